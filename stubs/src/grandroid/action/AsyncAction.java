// Stand-in for the grandroid framework (not served): runs execute(Context) on a background thread, then afterExecution on the UI thread.
package grandroid.action;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ProgressBar;

/**
 * execute(): beforeExecution() on the calling (UI) thread, which may cancel; then execute(Context)
 * on a new thread, which hands its value over with setResult; then afterExecution(result) on the UI
 * thread, whatever execute(Context) returned (callers return false on a failed request and still
 * stop their pull indicator there); the chained next action runs only after true. A loading box
 * shows meanwhile: a titled progress dialog, a bare spinner after customizeLoadingBox(), none
 * after silence().
 */
public abstract class AsyncAction<T> extends ContextAction {

	protected T result;
	protected boolean silent;
	protected boolean customBox;
	protected ProgressDialog loadingBox;

	public AsyncAction(Context context) {
		super(context);
	}

	public AsyncAction(Context context, String name) {
		super(context, name);
	}

	public boolean beforeExecution() {
		return true;
	}

	public void afterExecution(T result) {
	}

	public void setResult(T result) {
		this.result = result;
	}

	public AsyncAction<T> silence() {
		silent = true;
		return this;
	}

	public AsyncAction<T> customizeLoadingBox() {
		customBox = true;
		return this;
	}

	@Override
	public boolean execute() {
		if (!beforeExecution()) {
			return false;
		}
		showLoadingBox();
		final Handler ui = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean done = false;
				try {
					done = execute(context);
				} catch (RuntimeException ex) {
					Log.e("AsyncAction", "background work failed", ex);
				}
				final boolean ok = done;
				ui.post(new Runnable() {
					@Override
					public void run() {
						if (loadingBox != null && loadingBox.isShowing()) {
							loadingBox.dismiss();
						}
						afterExecution(result);
						if (ok && next != null) {
							next.execute();
						}
					}
				});
			}
		}).start();
		return true;
	}

	protected void showLoadingBox() {
		Activity activity = findActivity(context);
		if (silent || activity == null || activity.isFinishing()) {
			return;
		}
		loadingBox = new ProgressDialog(context);
		loadingBox.setCancelable(false);
		if (customBox) {
			loadingBox.show();
			loadingBox.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			loadingBox.setContentView(new ProgressBar(context));
		} else {
			loadingBox.setMessage("讀取中...");
			loadingBox.show();
		}
	}
}
