// Stand-in for the grandroid framework (not served): chained styling of a TextView or EditText made by LayoutMaker.
package grandroid.view;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

public class StyledText {

	/** Text size units; Px to Mm have the ordinals of TypedValue.COMPLEX_UNIT_*. Auto is design units. */
	public enum Unit {
		Px, Dip, Sp, Pt, In, Mm, Auto
	}

	/** Input kinds of an edit field. */
	public enum Format {
		Number, Phone, Password, English
	}

	protected LayoutMaker maker;
	protected TextView tv;

	public StyledText(LayoutMaker maker, TextView tv) {
		this.maker = maker;
		this.tv = tv;
	}

	/** Size in sp. */
	public StyledText size(float size) {
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		return this;
	}

	public StyledText size(Unit unit, float size) {
		if (unit == Unit.Auto) {
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, maker.getMatrix().mapRadius(size));
		} else {
			tv.setTextSize(unit.ordinal(), size);
		}
		return this;
	}

	public StyledText color(int color) {
		tv.setTextColor(color);
		return this;
	}

	public StyledText bold() {
		tv.setTypeface(tv.getTypeface(), Typeface.BOLD);
		return this;
	}

	public StyledText underline() {
		tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		return this;
	}

	public StyledText center() {
		return gravity(Gravity.CENTER);
	}

	public StyledText right() {
		return gravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
	}

	public StyledText gravity(int gravity) {
		tv.setGravity(gravity);
		return this;
	}

	/** Padding in design units. */
	public StyledText padding(int left, int top, int right, int bottom) {
		maker.setScalablePadding(tv, left, top, right, bottom);
		return this;
	}

	public StyledText bg(int resId) {
		tv.setBackgroundResource(resId);
		return this;
	}

	public StyledText bgc(int color) {
		tv.setBackgroundColor(color);
		return this;
	}

	public StyledText tag(Object tag) {
		tv.setTag(tag);
		return this;
	}

	public StyledText nowrap() {
		tv.setSingleLine();
		return this;
	}

	public StyledText hint(String hint) {
		tv.setHint(hint);
		return this;
	}

	/** Typed characters outside the character class chars (e.g. "A-Za-z0-9") are dropped. */
	public StyledText allowChars(String chars) {
		final Pattern allowed = Pattern.compile("[" + chars + "]");
		tv.setFilters(new InputFilter[] { new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				StringBuilder sb = new StringBuilder();
				for (int i = start; i < end; i++) {
					if (allowed.matcher(String.valueOf(source.charAt(i))).matches()) {
						sb.append(source.charAt(i));
					}
				}
				return sb.length() == end - start ? null : sb;
			}
		} });
		return this;
	}

	public StyledText format(Format format) {
		tv.setInputType(inputType(format));
		return this;
	}

	/** A locked field shows its text but takes no typing; clicks still arrive. */
	public StyledText lock(boolean locked) {
		if (locked && tv instanceof EditText) {
			lock((EditText) tv);
		}
		return this;
	}

	public TextView get() {
		return tv;
	}

	public static void lock(EditText et) {
		et.setFocusable(false);
		et.setFocusableInTouchMode(false);
		et.setCursorVisible(false);
	}

	public static void unlock(EditText et, Format format) {
		et.setFocusable(true);
		et.setFocusableInTouchMode(true);
		et.setCursorVisible(true);
		et.setInputType(inputType(format));
	}

	protected static int inputType(Format format) {
		switch (format) {
		case Number:
			return InputType.TYPE_CLASS_NUMBER;
		case Phone:
			return InputType.TYPE_CLASS_PHONE;
		case Password:
			return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		default:
			return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
		}
	}
}
