/*
 * Snaps a list laid out by a LinearLayoutManager so that an item's start edge lines up with the
 * padded start of the list, rather than its center; other layout managers fall back to the
 * superclass. findSnapView picks the first visible item, or the next one once less than half of it
 * remains visible, and calculateDistanceToFinalSnap returns how far that view's start is from the
 * padded start on each scrollable axis. Once the last item is completely visible no snap view is
 * chosen. The orientation helpers are created once and reused by both paths.
 */
package app.paging;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class StartSnapHelper extends LinearSnapHelper {
    /**
     * Created on first use and kept for every later call.
     */
    @Nullable
    private OrientationHelper verticalHelper;
    @Nullable
    private OrientationHelper horizontalHelper;

    public StartSnapHelper() {
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        // E.g. decorated start 40 with 16 of padding gives 24, the scroll that brings the view to
        // the start.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    @Nullable
    private View findStartSnapView(LinearLayoutManager lm, OrientationHelper helper) {
        int firstItemPosition = lm.findFirstVisibleItemPosition();
        int lastItemPosition = lm.findLastCompletelyVisibleItemPosition();

        // Returning null here means no snap, so the list can rest scrolled to its end instead of
        // being pulled back.
        boolean isLastItemShown = lastItemPosition == lm.getItemCount() - 1;
        if (firstItemPosition == RecyclerView.NO_POSITION || isLastItemShown) {
            return null;
        }

        //첫 번째 아이템 view
        View firstItemView = lm.findViewByPosition(firstItemPosition);
        // Compares the visible part of the first item with half its size, e.g. a 300-wide item
        // whose end sits 100 past the start: 100 < 150, so the next item is chosen.
        boolean shouldShowNextItem = helper.getDecoratedEnd(firstItemView) - helper.getStartAfterPadding() < helper.getDecoratedMeasurement(firstItemView) / 2;
        return shouldShowNextItem ? lm.findViewByPosition(firstItemPosition + 1) : firstItemView;
    }

    private boolean isLinearLayoutManager(RecyclerView.LayoutManager layoutManager) {
        return layoutManager instanceof LinearLayoutManager;
    }

    @NonNull
    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    @NonNull
    private OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (!isLinearLayoutManager(layoutManager)) {

            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }

        // Index 0 is the x distance and index 1 the y distance; an axis that cannot scroll gets 0.
        return new int[]{
                layoutManager.canScrollHorizontally() ? distanceToStart(targetView, getHorizontalHelper(layoutManager)) : 0,
                layoutManager.canScrollVertically() ? distanceToStart(targetView, getVerticalHelper(layoutManager)) : 0
        };
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!isLinearLayoutManager(layoutManager)) {
            return super.findSnapView(layoutManager);
        } else {
            // The horizontal helper is used when the list scrolls horizontally, the vertical one
            // otherwise.
            return findStartSnapView((LinearLayoutManager) layoutManager, layoutManager.canScrollHorizontally() ? getHorizontalHelper(layoutManager) : getVerticalHelper(layoutManager));
        }
    }
}
