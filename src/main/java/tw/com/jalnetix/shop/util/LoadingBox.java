/*
 * Wraps one cancelable ProgressDialog, created on the first show and reused afterwards, so later
 * contexts are ignored; a flag is set by show and cleared by dismiss.
 */
package tw.com.jalnetix.shop.util;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingBox
{
	ProgressDialog progress;
	boolean showon;

	public void show(Context context)
	{
		showon = true;
		if (progress == null)
			progress = new ProgressDialog(context);
		progress.setCancelable(true);
		progress.setMessage("GPS定位中...");
		progress.show();
	}

	public void dismiss()
	{
		showon = false;
		progress.dismiss();
	}

	public boolean isShowon()
	{
		return showon;
	}
}
