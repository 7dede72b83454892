// Stand-in for the PullToRefresh library (not served): the texts and colour of a loading layout.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
	void setPullLabel(CharSequence pullLabel);

	void setReleaseLabel(CharSequence releaseLabel);

	void setTextColor(int color);
}
