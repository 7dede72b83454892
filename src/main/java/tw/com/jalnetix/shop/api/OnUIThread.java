/*
 * Callback that ProductAPI actions call from afterExecution with the result they fetched.
 */
package tw.com.jalnetix.shop.api;

public interface OnUIThread<T>
	{
		boolean execute(T result);

	}
