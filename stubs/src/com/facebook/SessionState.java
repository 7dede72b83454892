// Stand-in for the Facebook SDK (not served): the states a Session goes through.
package com.facebook;

public enum SessionState {
	CREATED, OPENING, OPENED, CLOSED
}
