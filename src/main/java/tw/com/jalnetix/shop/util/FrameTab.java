/*
 * Abstract Tab base built from up and down image resources and a title, holding an image view and
 * text view for subclasses.
 */
package tw.com.jalnetix.shop.util;

import android.widget.ImageView;
import android.widget.TextView;

import grandroid.fancyview.Tab;

abstract public class FrameTab extends Tab {
	ImageView bg;
	TextView tv;

	public FrameTab(int tabUpImage, int tabDownImage, String title) {
		super(tabUpImage, tabDownImage, title);
	}
}
