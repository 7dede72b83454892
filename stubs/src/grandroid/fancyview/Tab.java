// Stand-in for the grandroid framework (not served): one tab of a tab view: its images, title, button and content.
package grandroid.fancyview;

import android.widget.Button;

import grandroid.view.LayoutMaker;

/**
 * The tab view that holds the tab gives it its button and position; the button shows the up image,
 * and the down image while the tab is chosen. createContent fills the tab's page when chosen.
 */
public abstract class Tab {

	protected int tabUpImage;
	protected int tabDownImage;
	protected String title;
	protected Button tabButton;
	protected int position;

	public Tab(int tabUpImage, int tabDownImage, String title) {
		this.tabUpImage = tabUpImage;
		this.tabDownImage = tabDownImage;
		this.title = title;
	}

	public int getTabUpImage() {
		return tabUpImage;
	}

	public int getTabDownImage() {
		return tabDownImage;
	}

	public String getTitle() {
		return title;
	}

	public Button getTabButton() {
		return tabButton;
	}

	public void setTabButton(Button tabButton) {
		this.tabButton = tabButton;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/** Styles the new tab button (text colour, size...). */
	public void styliseButton(Button btn) {
	}

	public abstract void createContent(LayoutMaker lm);
}
