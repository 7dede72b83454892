// Stand-in for the grandroid framework (not served): a group of image buttons of which one at a time is selected.
package grandroid.fancyview;

import android.view.View;
import android.widget.ImageView;

import grandroid.data.DataAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Each button has a value and two images, addButton(iv, value, unselectedImage, selectedImage): the
 * button whose value is the controller's value shows its selected image, the others their
 * unselected one. A tap selects the button and calls onSelectButton; a tap on the selected button
 * sets the unselect value instead, once one is given. setValue changes the selection without
 * calling onSelectButton. Made with a DataAgent and key, the value is kept in that preference.
 */
public class ToggleImageButtonController {

	protected DataAgent data;
	protected String key;
	protected String value;
	protected String unselectValue;
	protected boolean lock;
	protected List<Button> buttons = new ArrayList<Button>();

	protected static class Button {
		ImageView iv;
		String value;
		int unselectedImage;
		int selectedImage;
	}

	public ToggleImageButtonController() {
	}

	public ToggleImageButtonController(DataAgent data, String key) {
		this.data = data;
		this.key = key;
		value = data.getPreference(key, null);
	}

	public void addButton(ImageView iv, String value, int unselectedImage, int selectedImage) {
		addButton(iv, value, unselectedImage, selectedImage, false);
	}

	/** With selected the button starts selected (onSelectButton is not called). */
	public void addButton(final ImageView iv, final String value, int unselectedImage, int selectedImage, boolean selected) {
		Button b = new Button();
		b.iv = iv;
		b.value = value;
		b.unselectedImage = unselectedImage;
		b.selectedImage = selectedImage;
		buttons.add(b);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (lock) {
					return;
				}
				if (value.equals(getValue()) && unselectValue != null) {
					setValue(unselectValue);
				} else {
					setValue(value);
					onSelectButton(iv, value);
				}
			}
		});
		if (selected) {
			this.value = value;
		}
		refresh();
	}

	/** A button was tapped and is now selected. */
	public void onSelectButton(ImageView iv, String value) {
	}

	/** The selected value, or the unselect value when none is selected. */
	public String getValue() {
		return value != null ? value : unselectValue;
	}

	public void setValue(String value) {
		this.value = value;
		if (data != null) {
			data.putPreference(key, value);
		}
		refresh();
	}

	public void setUnselectValue(String unselectValue) {
		this.unselectValue = unselectValue;
	}

	/** While locked, taps change nothing. */
	public void setLock(boolean lock) {
		this.lock = lock;
	}

	protected void refresh() {
		for (Button b : buttons) {
			b.iv.setImageResource(b.value.equals(value) ? b.selectedImage : b.unselectedImage);
		}
	}
}
