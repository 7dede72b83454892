package app.category;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import tw.com.jalnetix.shop.R;

import app.paging.LoadMoreAdapter;

import static app.util.CommonUtils.checkNotNull;

/**
 * Item spacing for the two-column category grid.
 */
public class CategorySpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixel sizes are resolved once in the constructor, so they follow the density of the context
     * it was given.
     */
    private int topSpacing;
    private int sideSpacing;
    // Bottom spacing of the last item, used only when it is not the load-more item
    private int bottomSpacing;

    /**
     * Fails fast on a null context, because every spacing value comes from its resources.
     */
    public CategorySpacingDecoration(@NonNull Context context) {
        checkNotNull(context, "context cannot be null");
        final Resources resources = context.getResources();
        topSpacing = resources.getDimensionPixelSize(R.dimen.dp_pixel_15);
        sideSpacing = resources.getDimensionPixelSize(R.dimen.dp_pixel_6);
        bottomSpacing = resources.getDimensionPixelSize(R.dimen.dp_pixel_50);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Default top spacing for every item
        outRect.top = topSpacing;
        // Parity picks the column: even positions sit left and get right spacing, odd ones sit
        // right and get left spacing, so two items in one row are 2 * sideSpacing apart.
        final int position = parent.getChildAdapterPosition(view);
        // Apply side spacing between the 2 column grids
        if ((position & 1) == 0) { // is left
            outRect.right = sideSpacing;
        } else { // is right
            outRect.left = sideSpacing;
        }
        // Last item: no top spacing for the load-more item, otherwise bottom spacing
        if ((parent.getAdapter() instanceof LoadMoreAdapter)) {
            final LoadMoreAdapter adapter = (LoadMoreAdapter) parent.getAdapter();
            // Only the final adapter position is adjusted, and only for a LoadMoreAdapter. Any
            // other adapter type gets no bottom spacing.
            if (position == adapter.getItemCount() - 1) {
                if (adapter.isLoadMorePosition(position)) {
                    outRect.top = 0;
                } else {
                    outRect.bottom = bottomSpacing;
                }
            }
        }
    }
}
