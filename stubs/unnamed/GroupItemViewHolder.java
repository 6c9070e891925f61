package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the expandable-RecyclerView library: holder of a group row; a click on the row
 * expands or collapses its group.
 */
public class GroupItemViewHolder extends RecyclerView.ViewHolder {
    public ExpandableGroupAdapter<?, ?> adapter;

    public GroupItemViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            if (adapter != null) {
                adapter.toggleGroup(getAdapterPosition());
            }
        });
    }
}
