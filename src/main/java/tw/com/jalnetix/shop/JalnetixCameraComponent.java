/*
 * Base camera component that holds shared layout, display, cache and user fields. On each resume
 * it fires a PageChange data event carrying the UISetting from getUISetting, which subclasses may
 * override; by default that is new UISetting(false, false).
 */
package tw.com.jalnetix.shop;

import grandroid.cache.ImageCacher;
import grandroid.cache.lazyloader.ImageLoader;
import grandroid.camera.CameraComponent;
import grandroid.database.FaceData;
import grandroid.phone.DisplayAgent;
import grandroid.view.LayoutMaker;

import org.json.JSONObject;

import tw.com.jalnetix.shop.view.UISetting;

public abstract class JalnetixCameraComponent extends CameraComponent {

	protected DisplayAgent da;
	protected float xratio;
	protected JSONObject user;
	protected LayoutMaker maker;
	protected FaceData fd;
	ImageCacher cacher;
	ImageLoader loader;
	UISetting uiSetting;

	protected UISetting getUISetting() {
		return new UISetting(false, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		fireDataEvent(FrameMain.DataEventType.PageChange.name(), getUISetting());
	}

}
