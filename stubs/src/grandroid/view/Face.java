// Stand-in for the grandroid framework (not served): the base activity holding data events, button actions, preferences and back handling.
package grandroid.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.SmsMessage;
import android.view.View;

import grandroid.action.Action;
import grandroid.action.AlertAction;
import grandroid.action.BackAction;
import grandroid.action.ContextAction;
import grandroid.data.DataAgent;
import grandroid.view.fragment.Component;
import grandroid.view.fragment.DataEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class Face extends FragmentActivity {

	protected DataAgent dataAgent;
	protected boolean notifyLeaving;
	protected Map<String, EventSource> events = new HashMap<String, EventSource>();
	protected List<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();

	/** Delivers a DataEvent to the observers of one key. */
	protected static class EventSource extends Observable {
		void fire(DataEvent event) {
			setChanged();
			notifyObservers(event);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getData();
	}

	public DataAgent getData() {
		if (dataAgent == null) {
			dataAgent = new DataAgent(this);
		}
		return dataAgent;
	}

	/** observer.update(observable, dataEvent) runs for every notifyEvent with this key. */
	public void registerDataEvent(String key, Observer observer) {
		EventSource source = events.get(key);
		if (source == null) {
			source = new EventSource();
			events.put(key, source);
		}
		source.addObserver(observer);
	}

	public void unregisterDataEvent(String key, Observer observer) {
		EventSource source = events.get(key);
		if (source != null) {
			source.deleteObserver(observer);
		}
	}

	public void notifyEvent(DataEvent event) {
		EventSource source = events.get(event.getKey());
		if (source != null) {
			source.fire(event);
		}
	}

	/** A click on view runs action. */
	public <T extends View> T setButtonEvent(T view, final Action action) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				action.execute();
			}
		});
		return view;
	}

	/** When set, back on the first page asks before leaving. */
	public void setNotifyLeaving(boolean notifyLeaving) {
		this.notifyLeaving = notifyLeaving;
	}

	/**
	 * Runs action (its args set to the message text for an SMS, else to the intent) whenever a
	 * broadcast of intentAction arrives while this Face lives.
	 */
	public void registerBundledAction(final String intentAction, final ContextAction action) {
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intentAction)) {
					StringBuilder body = new StringBuilder();
					for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
						body.append(sms.getMessageBody());
					}
					action.setArgs(body.toString());
				} else {
					action.setArgs(intent);
				}
				action.execute();
			}
		};
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, new IntentFilter(intentAction), Context.RECEIVER_EXPORTED);
		} else {
			registerReceiver(receiver, new IntentFilter(intentAction));
		}
		receivers.add(receiver);
	}

	/** The Component now shown, or null. */
	protected Component getCurrentComponent() {
		for (Fragment f : getSupportFragmentManager().getFragments()) {
			if (f instanceof Component && f.isVisible()) {
				return (Component) f;
			}
		}
		return null;
	}

	/**
	 * The shown Component may keep the key (its onBackPressed returns false). Otherwise the previous
	 * page comes back, or the Face closes, after asking when setNotifyLeaving(true).
	 */
	@Override
	public void onBackPressed() {
		Component current = getCurrentComponent();
		if (current != null && !current.onBackPressed()) {
			return;
		}
		if (BackAction.popPage(getSupportFragmentManager())) {
			return;
		}
		if (notifyLeaving) {
			new AlertAction(this).setData(null, "確定要離開嗎？", new Action("取消"), new Action("確定") {
				@Override
				public boolean execute() {
					finish();
					return true;
				}
			}).execute();
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		for (BroadcastReceiver receiver : receivers) {
			unregisterReceiver(receiver);
		}
		receivers.clear();
		super.onDestroy();
	}
}
