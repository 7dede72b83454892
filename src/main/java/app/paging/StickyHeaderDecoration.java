/*
 * Draws section headers over a RecyclerView and keeps the current section's header pinned at the
 * top until the next section's header pushes it up. A position starts a section when it is the
 * first one or its adapter id differs from the previous position's. getItemOffsets reserves header
 * height plus padding above each section start, and onDrawOver draws headers for those items and
 * for the topmost visible child. Header holders are created, bound, measured and laid out once per
 * id, then reused from a cache by every later request with that id.
 */
package app.paging;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private HeaderAdapter adapter;
    /**
     * One measured header holder per header id.
     */
    private Map<Long, RecyclerView.ViewHolder> headerCache;
    /**
     * Extra gap below each header, added both to the reserved space and to the pinned offset.
     */
    private int headerPadding;

    public StickyHeaderDecoration(HeaderAdapter adapter, int headerPadding) {
        this.adapter = adapter;
        this.headerCache = new HashMap<Long, RecyclerView.ViewHolder>();
        this.headerPadding = headerPadding;
    }

    private RecyclerView.ViewHolder getHeaderView(RecyclerView parent, int position) {
        RecyclerView.ViewHolder vh;
        long headerId = adapter.getItemId(position);

        if (headerCache.containsKey(headerId)) {
            vh = headerCache.get(headerId);
        } else {
            vh = adapter.createViewHolder(parent);

            View header = vh.itemView;
            // Bound with the position that first asked for this id.
            adapter.bindViewHolder(vh, position);

            if (header != null) {
                // Width is fixed to the list width and height left unbounded, then both are
                // narrowed by the list padding and the header's layout params, so a wrap_content
                // header measures to its content.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

                int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
                int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

                header.measure(childWidth, childHeight);

                // Laid out at the origin because it is never attached to the list; onDrawOver
                // places it by translating the canvas.
                header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            }

            headerCache.put(headerId, vh);
        }

        return vh;
    }

    private int getHeaderOffset(RecyclerView parent, View child, View header, int adapterPos, int childPos) {
        int headerHeight = header.getHeight() + headerPadding;
        // The header's natural place above its item, e.g. item at y 200 with a 48 header and 8
        // padding gives 144.
        int offset = (int) child.getY() - headerHeight;
        // Only the topmost child's header is sticky; others sit at their natural offset.
        if (childPos == 0) {
            final int count = parent.getChildCount();
            final long currentHeaderId = adapter.getItemId(adapterPos);

            // find next view with header and compute the offset
            for (int i = 1; i < count; i++) {

                int pos = parent.getChildAdapterPosition(parent.getChildAt(i));

                if (pos != RecyclerView.NO_POSITION) {
                    long nextHeaderId = adapter.getItemId(pos);
                    if (nextHeaderId != currentHeaderId) {
                        View next = parent.getChildAt(i);
                        RecyclerView.ViewHolder nextHeader = getHeaderView(parent, pos);
                        // E.g. 56 for the current header with padding, a next header of 48 and the
                        // next item at y 80 give 80 - 104 = -24, so the pinned header is drawn 24
                        // pixels above the top.
                        int nextOffset = (int) next.getY() - (headerHeight + nextHeader.itemView.getHeight());
                        if (nextOffset < 0) {
                            // the next header pushes the current one up
                            return nextOffset;
                        }
                        // Only the nearest following section matters, so the scan stops at the
                        // first id change.
                        break;
                    }
                }
            }

            // With no push, the pinned header stays at 0 even when its own item has scrolled
            // partly off the top.
            offset = Math.max(0, offset);
        }
        return offset;
    }

    private boolean isHeaderPosition(int pos) {
        if (pos == 0) {
            return true;
        } else {
            long current = adapter.getItemId(pos);
            long previous = adapter.getItemId(pos - 1);
            return current != previous;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int headerHeight = 0;
        if (pos != RecyclerView.NO_POSITION && isHeaderPosition(pos)) {
            headerHeight = getHeaderView(parent, pos).itemView.getHeight() + headerPadding;
        }

        // Only top space is reserved; items that continue a section get zero offsets.
        outRect.set(0, headerHeight, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int count = parent.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);

            if (pos != RecyclerView.NO_POSITION) {
                // The first child gets a header even mid-section, which is the pinned one.
                if ((i == 0) || isHeaderPosition(pos)) {

                    View header = getHeaderView(parent, pos).itemView;
                    // Save and restore keep each header's translation from shifting the headers
                    // drawn after it.
                    canvas.save();

                    float offset = getHeaderOffset(parent, child, header, pos, i);
                    canvas.translate(0, offset);
                    header.setTranslationY(offset);
                    header.draw(canvas);
                    canvas.restore();
                }
            }
        }
    }
}
