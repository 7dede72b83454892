// Stand-in for the PullToRefresh library (not served): a ListView that refreshes when asked, or from its end when a scroll stops at the last row.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
	// Set by createRefreshableView, which runs inside the base constructor, so no initialisers.
	private ProgressBar startProgress;
	private ProgressBar endProgress;

	public PullToRefreshListView(Context context, Mode mode) {
		super(context, mode);
	}

	/**
	 * The list's first and last rows hold a spinner for setRefreshing, as the library's list does,
	 * so item positions start at 1.
	 */
	@Override
	protected ListView createRefreshableView(Context context) {
		ListView listView = new ListView(context);
		startProgress = addProgressRow(listView, true);
		endProgress = addProgressRow(listView, false);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
					startRefresh(Mode.PULL_FROM_END, State.REFRESHING);
				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		return listView;
	}

	private static ProgressBar addProgressRow(ListView listView, boolean header) {
		FrameLayout row = new FrameLayout(listView.getContext());
		ProgressBar progress = new ProgressBar(listView.getContext());
		progress.setVisibility(View.GONE);
		row.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		if (header) {
			listView.addHeaderView(row, null, false);
		} else {
			listView.addFooterView(row, null, false);
		}
		return progress;
	}

	@Override
	protected View getManualRefreshingView(Mode side) {
		return side == Mode.PULL_FROM_START ? startProgress : endProgress;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}
}
