// Stand-in for the grandroid framework (not served): runs execute(Context) on its own thread after a delay.
package grandroid.action;

import android.content.Context;
import android.util.Log;

/**
 * Starts when constructed: waits delay ms on a new thread, then runs execute(Context) there.
 */
public abstract class ThreadAction extends ContextAction {

	protected long delay;

	public ThreadAction(Context context, long delay) {
		super(context);
		this.delay = delay;
		execute();
	}

	@Override
	public boolean execute() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(delay);
				} catch (InterruptedException ex) {
					Log.w("ThreadAction", ex);
				}
				execute(context);
			}
		}).start();
		return true;
	}
}
