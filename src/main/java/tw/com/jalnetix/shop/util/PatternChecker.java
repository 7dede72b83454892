package tw.com.jalnetix.shop.util;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * Checks one input value. Each check returns this, so they chain, and throws PatternException at
 * the first failure, with the alert format filled with the field name, e.g.
 * new PatternChecker(text, "密碼").alert("您填寫的%s資料錯誤").min(4).max(13).
 */
public class PatternChecker {

	protected String value;
	protected String field;
	protected String alert = "%s";

	public PatternChecker(String value, String field) {
		this.value = value == null ? "" : value;
		this.field = field;
	}

	/**
	 * The message of a failure; %s stands for the field name.
	 */
	public PatternChecker alert(String format) {
		this.alert = format;
		return this;
	}

	/**
	 * Exactly n characters.
	 */
	public PatternChecker length(int n) throws PatternException {
		if (value.length() != n)
			fail();
		return this;
	}

	/**
	 * At least n characters.
	 */
	public PatternChecker min(int n) throws PatternException {
		if (value.length() < n)
			fail();
		return this;
	}

	/**
	 * At most n characters.
	 */
	public PatternChecker max(int n) throws PatternException {
		if (value.length() > n)
			fail();
		return this;
	}

	/**
	 * Digits 0-9 only, and at least one.
	 */
	public PatternChecker numerical() throws PatternException {
		if (!value.matches("[0-9]+"))
			fail();
		return this;
	}

	/**
	 * A real, past date written yyyy{separator}MM{separator}dd, e.g. 1980/02/29 with "/".
	 */
	public PatternChecker birthdate(String separator) throws PatternException {
		String sep = Pattern.quote(separator);
		if (!value.matches("[0-9]{4}" + sep + "[0-9]{2}" + sep + "[0-9]{2}"))
			fail();
		String[] parts = value.split(sep);
		Calendar date = Calendar.getInstance();
		date.clear();
		date.setLenient(false);
		date.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
		long time = 0;
		try {
			time = date.getTimeInMillis();
		} catch (IllegalArgumentException e) {
			// a day or month that does not exist
			fail();
		}
		if (time > System.currentTimeMillis())
			fail();
		return this;
	}

	protected void fail() throws PatternException {
		throw new PatternException(String.format(alert, field), field);
	}
}
