// Stand-in for the Backendless SDK (not served): the error handed to AsyncCallback.handleFault.
package com.backendless.exceptions;

public class BackendlessFault {
	private final String message;

	public BackendlessFault(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
