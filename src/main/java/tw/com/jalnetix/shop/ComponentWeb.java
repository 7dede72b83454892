/*
 * Shows a web page inside a component: onCreateView builds an AdvanceWebView for the "URL"
 * argument, and the resume, pause and destroy callbacks pass on to that same webView field. On
 * each resume it sends the user back in two cases. The first is when the "type" argument is
 * "member" and JalnetixAPI.isLogon is false. The second is when there is no network, in which case
 * it goes back after the alert is confirmed.
 */
package tw.com.jalnetix.shop;

import android.os.Bundle;

import grandroid.action.Action;
import grandroid.action.AlertAction;
import grandroid.action.BackAction;
import grandroid.fancyview.AdvanceWebView;
import grandroid.phone.PhoneUtil;
import grandroid.view.LayoutMaker;

import tw.com.jalnetix.shop.api.JalnetixAPI;
import tw.com.jalnetix.shop.view.UISetting;

public class ComponentWeb extends ComponentJalnetix {

	AdvanceWebView webView;

	@Override
	public void onCreateView(LayoutMaker maker, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		String url = "";
		// If getArguments returned null, this call throws and the catch keeps url at its initial
		// value, so the view is still built.
		try {
			url = bundle.getString("URL");
		} catch (Exception e) {
		}
		webView = new AdvanceWebView(getActivity(), url);
		webView.enableWideViewPort();
		maker.add(webView, maker.layFF());
	}

	@Override
	protected UISetting getUISetting() {
		return new UISetting(false, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
		webView.resumeTimers();

		Bundle bundle = getArguments();
		if (bundle != null) {
			if (bundle.containsKey("type")) {
				// getString can return null if "type" maps to a non-string value, so this check
				// assumes the key always holds a string.
				if (bundle.getString("type").equals("member")) {
					if (!JalnetixAPI.isLogon(getActivity())) {
						new BackAction(getActivity()).execute();
					}
				}
			}
		}

		if (!PhoneUtil.hasNetwork(getActivity())) {
			new AlertAction(getActivity()).setData(null, "請檢查您的網路設定是否正常連線",
					null, new Action("確認") {

						@Override
						public boolean execute() {

							new BackAction(ComponentWeb.this.getActivity()).execute();
							return true;
						}
					}).execute();

		}
	}

	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
		webView.pauseTimers();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The blank page is loaded and the clients are cleared before destroy, and webView is then
		// set to null, so no callback may touch it after onDestroy.
		webView.loadUrl("about:blank");
		webView.stopLoading();
		webView.setWebChromeClient(null);
		webView.setWebViewClient(null);
		webView.destroy();
		webView = null;
	}

}
