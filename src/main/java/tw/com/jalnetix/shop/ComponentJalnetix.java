/*
 * Base for the app's screen components. createLayoutMaker sets up state that subclasses share: a
 * scale factor from the screen width over 640 design units, an image cache and lazy loader, the
 * "Jalnetix" local database, the layout maker, and the signed-in user read from preferences.
 * Subclasses then build their views in onCreateView. The lifecycle hooks open and close an
 * analytics session and, on each resume, publish the subclass's UISetting as a PageChange event.
 */
package tw.com.jalnetix.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;

import grandroid.cache.ImageCacher;
import grandroid.cache.lazyloader.ImageLoader;
import grandroid.database.FaceData;
import grandroid.phone.DisplayAgent;
import grandroid.view.LayoutMaker;
import grandroid.view.fragment.Component;

import org.json.JSONException;
import org.json.JSONObject;

import tw.com.jalnetix.shop.util.Logger;
import tw.com.jalnetix.shop.view.UISetting;

public abstract class ComponentJalnetix extends Component {

	protected LayoutMaker maker;
	protected DisplayAgent da;
	protected float xratio;
	protected FaceData fd;
	protected JSONObject user;
	ImageCacher cacher;
	ImageLoader loader;
	UISetting uiSetting;

	@Override
	public LayoutMaker createLayoutMaker() {
		da = new DisplayAgent(getActivity());
		// For example, a screen 1080 pixels wide gives 1080 / 640 = 1.6875.
		xratio = (float) da.getWidth() / (float) 640;
		cacher = new ImageCacher(new FaceData(getActivity(), "JalnetixImage"),
				getActivity().getExternalCacheDir());
		loader = new ImageLoader(getActivity(), cacher, 10, 10, 0);

		fd = new FaceData(getActivity(), "Jalnetix");

		maker = super.createLayoutMaker();
		rootView = maker.getRootLayout();

		try {
			// A missing preference parses as "{}", and stored text that fails to parse falls back
			// to an empty object, so user is never null after this.
			user = new JSONObject(getData().getPreference("USER_OBJ", "{}"));
		} catch (JSONException e) {
			user = new JSONObject();
			Logger.loge(e);
		}

		return maker;
	}

	protected View addLine(LayoutMaker m) {
		return addLine(m, Color.rgb(200, 199, 204));
	}

	protected View addLine(LayoutMaker m, int color) {
		ImageView im = m.addImage(0, m.layAbsolute(0, 0, -1, 1));
		im.setBackgroundColor(color);
		return im;
	}

	/**
	 * Looks up a string resource by its name in this package. getIdentifier returns 0 when no
	 * string has that name.
	 */
	protected String getString(String aString) {
		String packageName = getActivity().getPackageName();
		int resId = getResources().getIdentifier(aString, "string", packageName);
		return getString(resId);
	}

	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(getActivity().getApplicationContext());
	}

	@Override
	public void onResume() {
		super.onResume();

		fireDataEvent(FrameMain.DataEventType.PageChange.name(), getUISetting());
	}

	@Override
	public void onStop() {
		// Ends the session before super.onStop, mirroring onStart, which starts it after
		// super.onStart.
		FlurryAgent.onEndSession(getActivity().getApplicationContext());
		super.onStop();
	}

	protected abstract UISetting getUISetting();

	@Override
	public abstract void onCreateView(LayoutMaker maker, Bundle savedInstanceState);
}
