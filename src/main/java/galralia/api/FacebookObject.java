/*
 * Describes content publishable to the Graph API: target path and parameter Bundle.
 */
package galralia.api;

import android.os.Bundle;

public interface FacebookObject {
	public String getGraphPath();

	public Bundle createBundleForGraph();
}
