// Stand-in for the grandroid framework (not served): a dialog whose content is laid out with a LayoutMaker.
package grandroid.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

import grandroid.view.LayoutMaker;

/**
 * A subclass lays the content out in onCreateView; show() puts it in a dialog of the given style.
 */
public abstract class GDialog {

	public enum DialogStyle {
		/** The platform's own dialog frame. */
		Android
	}

	protected Context context;
	protected Dialog dialog;

	public GDialog(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/** Builds the content; the maker's layout is a vertical LinearLayout. */
	protected abstract void onCreateView(LayoutMaker maker);

	public void show(DialogStyle style) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		LayoutMaker maker = new LayoutMaker(context, layout, false);
		onCreateView(maker);
		dialog = new AlertDialog.Builder(context).setView(maker.getRootLayout()).create();
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
