// Stand-in for the Facebook SDK (not served): how a login is shown.
package com.facebook;

public enum SessionLoginBehavior {
	SSO_WITH_FALLBACK
}
