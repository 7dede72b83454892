// Stand-in for the grandroid framework (not served): an action that does its work with a Context.
package grandroid.action;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public abstract class ContextAction extends Action {

	protected Context context;

	public ContextAction(Context context) {
		this.context = context;
	}

	public ContextAction(Context context, String name) {
		super(name);
		this.context = context;
	}

	@Override
	public boolean execute() {
		boolean done = execute(context);
		if (done && next != null) {
			next.execute();
		}
		return done;
	}

	public abstract boolean execute(Context context);

	/** The Activity behind context, or null. */
	protected static Activity findActivity(Context context) {
		while (context instanceof ContextWrapper && !(context instanceof Activity)) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return (Activity) (context instanceof Activity ? context : null);
	}
}
