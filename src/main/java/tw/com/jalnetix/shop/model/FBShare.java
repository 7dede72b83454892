/*
 * Mutable holder for one share's content: titles, links, icon, body text, app label and link
 * arrays, and an optional action. The analytics event name and parameters are set separately
 * through logEvent and addLogParam, which return this so calls can be chained after construction.
 */
package tw.com.jalnetix.shop.model;

import grandroid.action.Action;

import java.util.HashMap;

public class FBShare {


	private String title;
	private String stitle;
	private String title_link;
	private String text;
	private String icon_link;
	private String link;
	private Action afterShare;
	private String[] app_name;
	private String[] app_link;
	private String flurryEvent;
	private HashMap<String, String> flurryParams;

	/**
	 * Leaves flurryEvent and flurryParams null; the arrays are kept as the same references that
	 * were passed in.
	 */
	public FBShare(String title, String stitle, String title_link, String text, String icon_link, String link, String[] app_name, String[] app_link, Action afterShare) {
		this.title = title;
		this.stitle = stitle;
		this.title_link = title_link;
		this.text = text;
		this.icon_link = icon_link;
		this.link = link;
		this.afterShare = afterShare;
		this.app_name = app_name;
		this.app_link = app_link;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStitle() {
		return stitle;
	}

	public void setStitle(String stitle) {
		this.stitle = stitle;
	}

	public String getTitle_link() {
		return title_link;
	}

	public void setTitle_link(String title_link) {
		this.title_link = title_link;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getIcon_link() {
		return icon_link;
	}

	public void setIcon_link(String icon_link) {
		this.icon_link = icon_link;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}


	public Action getAfterShare() {
		return afterShare;
	}

	public void setAfterShare(Action afterShare) {
		this.afterShare = afterShare;
	}

	public String[] getApp_name() {
		return app_name;
	}

	public void setApp_name(String[] app_name) {
		this.app_name = app_name;
	}

	public String[] getApp_link() {
		return app_link;
	}

	public void setApp_link(String[] app_link) {
		this.app_link = app_link;
	}

	public String getFlurryEvent() {
		return flurryEvent;
	}

    /**
     * Returns null until addLogParam has been called at least once.
     */
    public HashMap<String, String> getFlurryParams(){
        return flurryParams;
    }

	public FBShare logEvent(String flurryEvent) {
		this.flurryEvent = flurryEvent;
		return this;
	}

	/**
	 * Creates the map on first use; putting a key that is already present replaces its earlier
	 * value.
	 */
	public FBShare addLogParam(String key, String value) {
		if (flurryParams==null)
			flurryParams = new HashMap<>();
		flurryParams.put(key,value);
		return this;
	}
}
