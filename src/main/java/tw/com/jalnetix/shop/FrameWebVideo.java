/*
 * Builds a black FrameLayout holding one WebView and loads the URL extra into it. When the page
 * asks for full screen, the WebView is hidden and the page's own view is laid over it. customView
 * and customViewCallback are set together in onShowCustomView and cleared together in
 * onHideCustomView, which back also calls. The WebView is paused and resumed with the activity,
 * and destroyed after it is removed from root.
 */
package tw.com.jalnetix.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import grandroid.view.Face;

/**
 * Plays the video page given as extra "URL" (e.g. a YouTube link) full screen in a WebView. Links
 * stay inside the view; a video's own full-screen button shows its view over the page, and back
 * leaves that full-screen view first, then this screen.
 */
public class FrameWebVideo extends Face {

	protected FrameLayout root;
	protected WebView webView;
	protected View customView;
	protected WebChromeClient chromeClient;
	protected WebChromeClient.CustomViewCallback customViewCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before any content is set, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		webView = new WebView(this);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// Lets the video start without a tap.
		settings.setMediaPlaybackRequiresUserGesture(false);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		// A plain client makes tapped links load in this WebView instead of being handed to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		chromeClient = new WebChromeClient() {
			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				// A second request while one view is already showing is refused by reporting it
				// hidden at once.
				if (customView != null) {
					callback.onCustomViewHidden();
					return;
				}
				customView = view;
				customViewCallback = callback;
				root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				webView.setVisibility(View.GONE);
			}

			@Override
			public void onHideCustomView() {
				if (customView == null)
					return;
				root.removeView(customView);
				customView = null;
				webView.setVisibility(View.VISIBLE);
				// The page is told only after its view is gone and the WebView is back, so it can
				// restore its own player.
				customViewCallback.onCustomViewHidden();
				customViewCallback = null;
			}
		};
		webView.setWebChromeClient(chromeClient);
		root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(root);

		String url = getIntent().getStringExtra("URL");
		// A missing or empty extra leaves the black page blank.
		if (url != null && url.length() > 0)
			webView.loadUrl(url);
	}

	@Override
	public void onBackPressed() {
		if (customView != null)
			chromeClient.onHideCustomView();
		else
			finish();
	}

	@Override
	protected void onPause() {
		webView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	protected void onDestroy() {
		// Detached from root before destroy, so the view tree no longer holds a destroyed WebView.
		root.removeView(webView);
		webView.destroy();
		super.onDestroy();
	}
}
