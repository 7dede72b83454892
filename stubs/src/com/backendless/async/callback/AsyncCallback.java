// Stand-in for the Backendless SDK (not served): the answer to an asynchronous call.
package com.backendless.async.callback;

import com.backendless.exceptions.BackendlessFault;

public interface AsyncCallback<T> {
	void handleResponse(T response);

	void handleFault(BackendlessFault fault);
}
