/*
 * Recycles page views for a ViewPager the way a RecyclerView adapter does: views removed in
 * destroyItem are pooled per view type and reused by instantiateItem before any new holder is
 * created. Each item view carries its ViewHolder as its tag, which is how a pooled view is turned
 * back into a holder. setViews replaces the pool; otherwise instantiateItem creates one on first
 * use.
 */
package app.paging;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.LinkedList;

/**
 * Data SET Except!!! RecyclerView.Adapter + PagerAdapter = RecyclerPagerAdapter
 * Not Infinite Class
 */
public abstract class RecyclerPagerAdapter<VH extends RecyclerPagerAdapter.ViewHolder> extends PagerAdapter {

    /**
     * Detached item views keyed by view type; each list acts as a queue, appended at the end and
     * taken from the front.
     */
    private SparseArray<LinkedList<View>> views;

    protected abstract int getItemViewType(int position);

    protected abstract void bindView(VH viewHolder, int position);

    protected abstract VH createView(ViewGroup container, int viewType);

    public RecyclerPagerAdapter() {

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The type is looked up again from the position, so getItemViewType must answer the same
        // for a position at create and destroy time, or the view is pooled under another type.
        int itemViewType = getItemViewType(position);

        LinkedList<View> viewLinkedList = views.get(itemViewType);
        if (viewLinkedList == null) {
            viewLinkedList = new LinkedList<>();
        }
        viewLinkedList.add(view);
        // Needed because a newly created list is not yet stored in the array.
        views.put(itemViewType, viewLinkedList);
    }

    public void setViews(SparseArray<LinkedList<View>> views) {
        this.views = views;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (views == null) {
            views = new SparseArray<>();
        }
        int itemViewType = getItemViewType(position);


        ViewHolder viewHolder;
        LinkedList<View> viewLinkedList = views.get(itemViewType);
        if (viewLinkedList == null || viewLinkedList.isEmpty()) {
            viewHolder = createView(container, itemViewType);
            // The tag links the view back to its holder when it is taken from the pool later.
            viewHolder.itemView.setTag(viewHolder);
        } else {
            // The unchecked cast relies on the tag set when the holder was created.
            viewHolder = (VH) viewLinkedList.removeFirst().getTag();
        }


        // Binding runs on every instantiate, so a reused holder gets this position's data.
        bindView((VH) viewHolder, position);

        checkTag((VH) viewHolder);

        container.addView(viewHolder.itemView);

        return viewHolder.itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof View && object.equals(view);
    }

    // The item view's tag must still be its ViewHolder after binding.
    private void checkTag(VH viewHolder) {
        try {
            // A missing tag and a tag of another type both end in the same IllegalStateException.
            if((ViewHolder) viewHolder.itemView.getTag()==null) throw new ClassCastException();
        }
        catch (ClassCastException e) {
            throw new IllegalStateException("You must not call setTag() on itemView that RecyclerPagerAdaptor is using.");
        }
    }

    /**
     * Inner rather than static, so each holder needs an enclosing adapter instance to be created.
     */
    public class ViewHolder{
        public View itemView;
        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
