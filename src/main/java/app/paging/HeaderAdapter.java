/*
 * Maps item positions to header ids, and creates and binds the header holders drawn for them.
 */
package app.paging;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface HeaderAdapter<T extends RecyclerView.ViewHolder> {
    long getItemId(int position);
    T createViewHolder(ViewGroup parent);
    void bindViewHolder(T holder, int position);
}
