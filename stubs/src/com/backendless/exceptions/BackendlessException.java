// Stand-in for the Backendless SDK (not served): the error thrown by blocking calls.
package com.backendless.exceptions;

public class BackendlessException extends RuntimeException {
	public BackendlessException(String message) {
		super(message);
	}
}
