// Stand-in for the grandroid framework (not served): the styling hook LayoutMaker applies to the edit fields it creates.
package grandroid.view;

import android.widget.EditText;

/**
 * LayoutMaker.createEditText/createStyledEdit pass each new EditText through stylise; screens
 * override it for their own look.
 */
public class ViewDesigner {

	public EditText stylise(EditText et) {
		return et;
	}
}
