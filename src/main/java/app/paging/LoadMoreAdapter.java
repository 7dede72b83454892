/*
 * Base RecyclerView adapter that adds one loading footer row after the data rows while load-more
 * is enabled. A scroll listener, registered in the constructor, calls the listener once the last
 * visible position nears the end. It then sets loadingMore, so no further call happens until
 * onDataLoaded or resetLoadMore clears it. Subclasses supply the data count, data view holders and
 * binding; view type 0 marks data rows and 1 the footer, which is shown as a LoadingView. A custom
 * item animator changes how change animations move the footer.
 */
package app.paging;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tw.com.jalnetix.shop.R;
import tw.com.jalnetix.shop.components.LoadingView;

import app.util.CommonUtils;

public abstract class LoadMoreAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Blocks repeated onLoadMore calls while one load is still pending.
     */
    private boolean loadingMore = false;
    private RecyclerView recyclerView;
    private OnLoadMoreListener loadMoreListener;
    private int visibleThreshold = 1; // default to 1
    private boolean loadMoreEnabled;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreAdapter(@NonNull RecyclerView recyclerView, @NonNull OnLoadMoreListener listener) {
        this(recyclerView, listener, false);
    }

    public LoadMoreAdapter(@NonNull RecyclerView recyclerView, @NonNull OnLoadMoreListener listener,boolean enable) {
        this.recyclerView = CommonUtils.checkNotNull2(recyclerView, "RecyclerView cannot be null");
        this.loadMoreListener = CommonUtils.checkNotNull2(listener, "OnLoadMoreListener cannot be null");
        this.loadMoreEnabled = enable;
        // Each adapter instance adds its own scroll listener to the given RecyclerView and
        // replaces its item animator.
        this.recyclerView.addOnScrollListener(new LoadMoreScrollListener());
        this.recyclerView.setItemAnimator(new ChangeAnimator());
    }

    private class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (!loadMoreEnabled)
                return;

            if(loadingMore)
                return;

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int lastVisiblePosition = findLastVisiblePosition(layoutManager);
            int totalItemCount = recyclerView.getAdapter().getItemCount();
            // totalItemCount includes the footer. With 20 data rows plus the footer (21 items) and
            // threshold 1, loading starts once position 19 or later is visible. A position of -1
            // never triggers.
            if (lastVisiblePosition >= 0
                    && lastVisiblePosition >= totalItemCount - 1 - visibleThreshold) { //Load more offset
                loadingMore = true;
                loadMoreListener.onLoadMore();
            }
        }
    }

    private int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager){
        int lastVisibleItemPosition = -1;
        // Layout managers other than the linear and grid ones yield -1.
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        return lastVisibleItemPosition;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer row, present only while load-more is enabled.
        return loadMoreEnabled ? getDataItemCount() + 1 : getDataItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position, and only while enabled, is the footer, so every position below
        // getDataItemCount() is a data row.
        return (loadMoreEnabled && position == getItemCount() - 1) ? 1 : 0 ;
    }

    protected abstract int getDataItemCount();

    public boolean isLoadMorePosition(int position) {
        return getItemViewType(position) == 1;
    }

    public void resetLoadMore(boolean enable) {
        this.loadMoreEnabled = enable;
        this.notifyDataSetChanged();
        // loadingMore is cleared after the refresh is requested, so the next scroll can ask for
        // more.
        loadingMore = false;
    }

    public void onDataLoaded (int startPosition , boolean enable) {
        this.loadMoreEnabled = enable;

        // A start of 0 means a fresh list, announced as an insert of every row, footer included.
        if(startPosition == 0) {
            this.notifyItemRangeInserted(0 , getItemCount());
        } else {
            // The last visible position is captured now and compared inside the posted runnable.
            // If it equals startPosition, only the rows from there to the end are refreshed;
            // otherwise the whole list is. loadingMore is cleared right away, before that posted
            // refresh runs.
            final int lastVisible = findLastVisiblePosition(recyclerView.getLayoutManager());
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (lastVisible >= 0 && lastVisible == startPosition)
                        LoadMoreAdapter.this.notifyItemRangeChanged(startPosition, getItemCount() - startPosition);
                    else
                        LoadMoreAdapter.this.notifyDataSetChanged();
                }
            });
        }
        loadingMore = false;
    }

    protected abstract VH createDataViewHolder(ViewGroup parent, int viewType);
    protected abstract void bindDataViewHolder(VH holder, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has nothing to bind; the cast relies on createDataViewHolder having made
        // every type-0 holder.
        if(getItemViewType(position) == 0)
            bindDataViewHolder((VH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
            return createDataViewHolder(parent, viewType);
        } else {
            RelativeLayout loadMoreView = new LoadingView(parent.getContext());
            // The footer fills the parent's width and takes its height from a dimension resource.
            int height = parent.getResources().getDimensionPixelSize(R.dimen.dp_percent_32);
            loadMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return new LoadingViewHolder(loadMoreView);
        }

    }

    public void setVisibleThreshold(int visibleThreshold) {
        // Negative values are ignored; 0 starts loading only when the footer itself is visible.
        if(visibleThreshold < 0)
            return;
        this.visibleThreshold = visibleThreshold;
    }

    private class ChangeAnimator extends DefaultItemAnimator{
        @Override
        public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
            // For a change on the footer row, the target is forced to 20 pixels below its starting
            // top with no horizontal move, whatever its real new position.
            if(oldHolder instanceof LoadingViewHolder) {
                toTop = fromTop + 20;
                toLeft = fromLeft;
            }
            return super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }

    }
}
