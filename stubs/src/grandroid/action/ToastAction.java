// Stand-in for the grandroid framework (not served): shows a short toast.
package grandroid.action;

import android.content.Context;
import android.widget.Toast;

public class ToastAction extends ContextAction {

	protected String message;

	public ToastAction(Context context) {
		super(context);
	}

	public ToastAction setMessage(String message) {
		this.message = message;
		return this;
	}

	@Override
	public boolean execute(Context context) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		return true;
	}
}
