// Stand-in for the PullToRefresh library (not served): the strip above or below the list that shows its label while a refresh runs.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;

public class LoadingLayout extends FrameLayout implements ILoadingLayout {
	private final TextView label;
	private CharSequence pullLabel = "";
	private CharSequence releaseLabel = "";

	public LoadingLayout(Context context) {
		super(context);
		label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		label.setPadding(0, padding, 0, padding);
		addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setPullLabel(CharSequence pullLabel) {
		this.pullLabel = pullLabel;
		label.setText(pullLabel);
	}

	public void setReleaseLabel(CharSequence releaseLabel) {
		this.releaseLabel = releaseLabel;
	}

	public void setTextColor(int color) {
		label.setTextColor(color);
	}

	/**
	 * The pull was released: the refresh runs.
	 */
	public void refreshing() {
		label.setText(releaseLabel);
	}

	public void reset() {
		label.setText(pullLabel);
	}
}
