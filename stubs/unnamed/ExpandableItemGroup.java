package unnamed;

import java.util.List;

/**
 * Stand-in for the expandable-RecyclerView library (not served by any registry): a group row
 * with a title and the child items shown under it when it is expanded.
 */
public class ExpandableItemGroup<T> {
    public final String title;
    public final List<T> items;

    public ExpandableItemGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
