// Stand-in for the barcode scanner activity (the camera can't be had here): shows the capture layout and its tip, and ends with RESULT_CANCELED unless a decoded code is handed to handleDecode.
package cynevel.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import com.google.zxing.Result;

import cynevel.zxing.R;

public class CaptureActivity extends Activity {

	/**
	 * RES_ARRAY may give the layout and the ids of its viewfinder, status and preview views, in
	 * that order; MSG_TIP is shown in the status view when not empty.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int[] res = getIntent().getIntArrayExtra("RES_ARRAY");
		if (res == null) {
			res = new int[]{R.layout.capture, R.id.viewfinder_view, R.id.status_view, R.id.preview_view};
		}
		setContentView(res[0]);
		String tip = getIntent().getStringExtra("MSG_TIP");
		if (tip != null && tip.length() > 0) {
			((TextView) findViewById(res[2])).setText(tip);
		}
		setResult(RESULT_CANCELED);
	}

	/**
	 * A code was decoded: hands its text and format back to the caller and closes.
	 */
	public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
		Intent intent = new Intent();
		intent.putExtra("SCAN_RESULT", rawResult.getText());
		intent.putExtra("SCAN_RESULT_FORMAT", rawResult.getBarcodeFormat().toString());
		setResult(RESULT_OK, intent);
		finish();
	}
}
