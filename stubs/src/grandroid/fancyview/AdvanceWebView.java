// Stand-in for the grandroid framework (not served): a WebView with JavaScript on that keeps its links inside itself.
package grandroid.fancyview;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdvanceWebView extends WebView {

	public AdvanceWebView(Context context) {
		super(context);
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		setWebViewClient(new WebViewClient());
	}

	/** Starts loading url at once. */
	public AdvanceWebView(Context context, String url) {
		this(context);
		loadUrl(url);
	}

	/** Lays pages out at their own width and zooms them out to fit the view. */
	public void enableWideViewPort() {
		getSettings().setUseWideViewPort(true);
		getSettings().setLoadWithOverviewMode(true);
	}
}
