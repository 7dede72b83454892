// Stand-in for the grandroid framework (not served): shows a page Fragment in a container, or starts an Activity.
package grandroid.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.io.Serializable;

/**
 * With a container id and a Fragment class, the new page replaces the one in the container and
 * the old one is kept on the back stack (back brings it again). With FLAG_ACTIVITY_CLEAR_TOP, a page
 * of the same class shown or kept is closed first, with all pages above it, as for an Activity;
 * forgetCurrentFace() keeps no entry for the page shown now. The
 * bundle becomes the page's arguments. Otherwise the class is an Activity, started with the bundle
 * as extras (for a result after setSubTask).
 */
public class GoAction extends ContextAction {

	protected Class<?> target;
	protected int containerId;
	protected Bundle bundle = new Bundle();
	protected int flags;
	protected boolean forget;
	protected int requestCode = -1;

	public GoAction(Context context, Class<?> target) {
		super(context);
		this.target = target;
	}

	public GoAction(Context context, Class<?> target, int containerId) {
		super(context);
		this.target = target;
		this.containerId = containerId;
	}

	public GoAction addBundleObject(String key, Object value) {
		if (value instanceof String) {
			bundle.putString(key, (String) value);
		} else if (value instanceof Integer) {
			bundle.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			bundle.putLong(key, (Long) value);
		} else if (value instanceof Boolean) {
			bundle.putBoolean(key, (Boolean) value);
		} else if (value instanceof Double) {
			bundle.putDouble(key, (Double) value);
		} else if (value instanceof int[]) {
			bundle.putIntArray(key, (int[]) value);
		} else if (value instanceof Parcelable) {
			bundle.putParcelable(key, (Parcelable) value);
		} else if (value instanceof Serializable) {
			bundle.putSerializable(key, (Serializable) value);
		} else if (value == null) {
			bundle.putString(key, null);
		} else {
			bundle.putString(key, value.toString());
		}
		return this;
	}

	public GoAction setFlag(int flag) {
		flags = flag;
		return this;
	}

	public GoAction forgetCurrentFace() {
		forget = true;
		return this;
	}

	/** The Activity is started for a result with this request code. */
	public GoAction setSubTask(int requestCode) {
		this.requestCode = requestCode;
		return this;
	}

	@Override
	public boolean execute(Context context) {
		Activity activity = findActivity(context);
		if (containerId != 0 && Fragment.class.isAssignableFrom(target)) {
			showPage((FragmentActivity) activity);
			return true;
		}
		Intent intent = new Intent(context, target);
		intent.putExtras(bundle);
		intent.addFlags(flags);
		if (activity == null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else if (requestCode >= 0) {
			activity.startActivityForResult(intent, requestCode);
		} else {
			activity.startActivity(intent);
		}
		if (forget && activity != null) {
			activity.finish();
		}
		return true;
	}

	protected void showPage(FragmentActivity activity) {
		Fragment page;
		try {
			page = (Fragment) target.getConstructor().newInstance();
		} catch (Exception ex) {
			throw new IllegalArgumentException("cannot create " + target.getName(), ex);
		}
		if (!bundle.isEmpty()) {
			page.setArguments(bundle);
		}

		FragmentManager fm = activity.getSupportFragmentManager();
		try {
			// earlier GoActions first, so the current page is known
			fm.executePendingTransactions();
		} catch (IllegalStateException ex) {
			// called while the manager runs them, e.g. from a page's onResume: they are applied
		}
		boolean clear = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
		int count = fm.getBackStackEntryCount();
		Fragment current = fm.findFragmentById(containerId);
		// the page that will lie under the new one
		String underTag = current == null ? null : current.getTag();
		// With CLEAR_TOP, a page of the target class shown or kept is closed with every page above
		// it, as for an Activity: k is the number of kept pages under it, -1 when there is none.
		int k = -1;
		if (clear && current != null && current.getClass() == target) {
			k = count;
		}
		for (int i = count - 1; clear && k < 0 && i >= 0; i--) {
			if (fm.getBackStackEntryAt(i).getName().startsWith(target.getName() + "@")) {
				k = i;
			}
		}
		if (k < 0 && forget) {
			k = count;
		}
		if (k > 0) {
			FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(k - 1);
			underTag = entry.getName();
			fm.popBackStack(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
		} else if (k == 0) {
			if (count > 0) {
				fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
			underTag = null;
		}
		Fragment under = underTag == null ? null : fm.findFragmentByTag(underTag);

		FragmentTransaction ft = fm.beginTransaction().setReorderingAllowed(true)
				.replace(containerId, page, target.getName() + "@" + System.nanoTime());
		if (under != null) {
			ft.addToBackStack(underTag);
		}
		ft.commitAllowingStateLoss();
	}
}
