package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the expandable-RecyclerView library: holder of a child row.
 */
public class ChildItemViewHolder extends RecyclerView.ViewHolder {
    public ChildItemViewHolder(View itemView) {
        super(itemView);
    }
}
