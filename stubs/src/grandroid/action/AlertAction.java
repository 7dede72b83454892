// Stand-in for the grandroid framework (not served): an alert dialog whose buttons run actions.
package grandroid.action;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertAction extends ContextAction {

	protected String title, message;
	protected Action left, right;

	public AlertAction(Context context) {
		super(context);
	}

	/**
	 * Title may be null. Each non-null action is a button named by its name: left is the negative
	 * button (e.g. cancel), right the positive one (e.g. confirm).
	 */
	public AlertAction setData(String title, String message, Action left, Action right) {
		this.title = title;
		this.message = message;
		this.left = left;
		this.right = right;
		return this;
	}

	@Override
	public boolean execute(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (title != null) {
			builder.setTitle(title);
		}
		builder.setMessage(message);
		builder.setCancelable(false);
		if (left != null) {
			builder.setNegativeButton(left.getName(), clickRuns(left));
		}
		if (right != null) {
			builder.setPositiveButton(right.getName(), clickRuns(right));
		}
		builder.show();
		return true;
	}

	protected DialogInterface.OnClickListener clickRuns(final Action action) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				action.execute();
			}
		};
	}
}
