// Stand-in for the PullToRefresh library (not served): a view with a loading strip above and below it; a refresh shows a loading view of its side and calls the refresh listener, until onRefreshComplete.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	public enum Mode {
		PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public enum State {
		RESET, REFRESHING, MANUAL_REFRESHING
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnPullEventListener<V extends View> {
		void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
	}

	private final Mode mode;
	private final T refreshableView;
	private final LoadingLayout headerLayout;
	private final LoadingLayout footerLayout;
	private State state = State.RESET;
	private Mode direction;
	private View refreshingView;
	private OnRefreshListener<T> onRefreshListener;
	private OnPullEventListener<T> onPullEventListener;

	public PullToRefreshBase(Context context, Mode mode) {
		super(context);
		this.mode = mode;
		setOrientation(VERTICAL);
		headerLayout = new LoadingLayout(context);
		footerLayout = new LoadingLayout(context);
		refreshableView = createRefreshableView(context);
		addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		headerLayout.setVisibility(GONE);
		footerLayout.setVisibility(GONE);
	}

	protected abstract T createRefreshableView(Context context);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final Mode getMode() {
		return mode;
	}

	protected final LoadingLayout getHeaderLayout() {
		return headerLayout;
	}

	protected final LoadingLayout getFooterLayout() {
		return footerLayout;
	}

	/**
	 * Sets labels and colour on both loading strips at once.
	 */
	public final ILoadingLayout getLoadingLayoutProxy() {
		return new ILoadingLayout() {
			public void setPullLabel(CharSequence pullLabel) {
				headerLayout.setPullLabel(pullLabel);
				footerLayout.setPullLabel(pullLabel);
			}

			public void setReleaseLabel(CharSequence releaseLabel) {
				headerLayout.setReleaseLabel(releaseLabel);
				footerLayout.setReleaseLabel(releaseLabel);
			}

			public void setTextColor(int color) {
				headerLayout.setTextColor(color);
				footerLayout.setTextColor(color);
			}
		};
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	public final void setOnPullEventListener(OnPullEventListener<T> listener) {
		onPullEventListener = listener;
	}

	public final boolean isRefreshing() {
		return state != State.RESET;
	}

	/**
	 * Starts a refresh as if pulled: from the end when the mode only pulls from the end, from the
	 * start otherwise. Does nothing while a refresh runs.
	 */
	public final void setRefreshing() {
		startRefresh(mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START, State.MANUAL_REFRESHING);
	}

	public final void onRefreshComplete() {
		if (isRefreshing()) {
			refreshingView.setVisibility(GONE);
			headerLayout.reset();
			footerLayout.reset();
			setState(State.RESET);
		}
	}

	/**
	 * The view shown while a refresh started by setRefreshing runs: here the loading strip of that
	 * side, as for a pull.
	 */
	protected View getManualRefreshingView(Mode side) {
		return side == Mode.PULL_FROM_START ? headerLayout : footerLayout;
	}

	/**
	 * Shows the loading view of the side (PULL_FROM_START or PULL_FROM_END) and calls the refresh
	 * listener, unless a refresh already runs or the mode does not pull from that side.
	 */
	protected final void startRefresh(Mode side, State refreshState) {
		if (isRefreshing() || (mode != Mode.BOTH && mode != side)) {
			return;
		}
		LoadingLayout layout = side == Mode.PULL_FROM_START ? headerLayout : footerLayout;
		layout.refreshing();
		refreshingView = refreshState == State.MANUAL_REFRESHING ? getManualRefreshingView(side) : layout;
		refreshingView.setVisibility(VISIBLE);
		direction = side;
		setState(refreshState);
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		}
	}

	private void setState(State newState) {
		state = newState;
		if (onPullEventListener != null) {
			onPullEventListener.onPullEvent(this, newState, direction);
		}
	}
}
