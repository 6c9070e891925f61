/*
 * Adapts a list to RecyclerView. onCreateViewHolder inflates the row layout the subclass names for
 * each view type and wraps it in the subclass's holder, and onBindViewHolder hands each item and
 * its position to that holder. The edit methods change the list in place and send matching
 * fine-grained notifications, so rows animate.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of items, each shown by a holder made from the row layout that getItemLayoutId names.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder<T>> {
    /**
     * Null until setItems. The item count then reads 0, but addItems, removeItem and clearItems
     * need a list first.
     */
    public List<T> items;

    /**
     * Row holder: shows one item.
     */
    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * position is the adapter position at bind time.
         */
        public abstract void bindData(T item, int position);
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract BaseViewHolder<T> createViewHolder(View view);

    /**
     * The given list is kept, not copied, so later outside changes need a notify call. It must
     * also be mutable for the other edit methods.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<T> newItems) {
        int start = items.size();
        items.addAll(newItems);
        // start is the old size: with 5 rows and 3 new ones, rows 5 to 7 are announced as
        // inserted.
        notifyItemRangeInserted(start, newItems.size());
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row after the removed one, so holders that show their position refresh;
        // removing row 2 of 6 rebinds rows 2 to 4.
        notifyItemRangeChanged(position, items.size() - position);
    }

    public void clearItems() {
        int size = items.size();
        items.clear();
        // The size is taken before clear, since afterwards it would be 0 and no removal would be
        // announced.
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        holder.bindData(items.get(position), position);
    }
}
