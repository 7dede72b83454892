/*
 * Adds vertical gaps around each row of a RecyclerView, giving the final row special treatment
 * when the adapter is a LoadMoreAdapter.
 */
package category;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import tw.com.jalnetix.shop.R;

import app.paging.LoadMoreAdapter;
import app.util.CommonUtils;

public class CategorySpacingDecoration extends RecyclerView.ItemDecoration {
    private int topSpacing;
    private int bottomSpacing;
    private int lastItemBottomSpacing;

    /**
     * Reads three dimension resources once, as pixel sizes, so getItemOffsets does no resource
     * lookups for each row.
     */
    public CategorySpacingDecoration(@NonNull Context context) {
        CommonUtils.checkNotNull(context, "context cannot be null");

        topSpacing = context.getResources().getDimensionPixelSize(R.dimen.dp_pixel_10);
        bottomSpacing = context.getResources().getDimensionPixelSize(R.dimen.dp_pixel_5);
        lastItemBottomSpacing = context.getResources().getDimensionPixelSize(R.dimen.dp_pixel_55);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        outRect.top = topSpacing;
        outRect.bottom = bottomSpacing;

        // With any other adapter, every row, the last one included, gets just the plain top and
        // bottom spacing.
        if (parent.getAdapter() instanceof LoadMoreAdapter) {
            LoadMoreAdapter adapter = (LoadMoreAdapter) parent.getAdapter();

            // The last row is either the load-more row (no top gap) or the last item (extra bottom gap)
            if (position == adapter.getItemCount() - 1) {
                if (adapter.isLoadMorePosition(position)) {
                    outRect.top = 0;
                } else {
                    outRect.bottom = lastItemBottomSpacing;
                }
            }
        }
    }
}
