// Stand-in for the grandroid framework (not served): goes back to the previous page, or closes the activity.
package grandroid.action;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import grandroid.view.fragment.Component;

public class BackAction extends ContextAction {

	public BackAction(Context context) {
		super(context);
	}

	public BackAction(Context context, String name) {
		super(context, name);
	}

	@Override
	public boolean execute(Context context) {
		Activity activity = findActivity(context);
		if (activity instanceof FragmentActivity
				&& popPage(((FragmentActivity) activity).getSupportFragmentManager())) {
			return true;
		}
		if (activity != null) {
			activity.finish();
		}
		return true;
	}

	/**
	 * Pops the back stack to the latest page that can resume (see Component.canResume). Each entry
	 * GoAction adds is named by the tag of the page it covers. False when the stack is empty.
	 */
	public static boolean popPage(FragmentManager fm) {
		int count = fm.getBackStackEntryCount();
		for (int i = count - 1; i >= 0; i--) {
			FragmentManager.BackStackEntry entry = fm.getBackStackEntryAt(i);
			Fragment page = fm.findFragmentByTag(entry.getName());
			if (i == 0 || !(page instanceof Component) || ((Component) page).canResume()) {
				fm.popBackStack(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
				return true;
			}
		}
		return false;
	}
}
