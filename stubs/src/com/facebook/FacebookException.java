// Stand-in for the Facebook SDK (not served): an error from the sign-in service.
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
