package tw.com.jalnetix.shop.util;

/**
 * Thrown by PatternChecker: the message is ready to show, and getField names the checked input.
 */
public class PatternException extends Exception {

	protected String field;

	public PatternException(String message, String field) {
		super(message);
		this.field = field;
	}

	public String getField() {
		return field;
	}
}
