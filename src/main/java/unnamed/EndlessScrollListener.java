/*
 * Tracks a linear list's item count across scroll events to decide when to ask for the next page.
 * The loading flag blocks repeat requests until the count grows, and a shrinking count resets the
 * page number. Subclasses implement onLoadMore to fetch the given page and append it.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled down to within a few rows of its end. A new
 * request waits until the list has grown since the last one.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * How many rows between the last visible one and the end trigger loading.
     */
    public static final int VISIBLE_THRESHOLD = 3;

    public final LinearLayoutManager layoutManager;
    public int page = 0;
    public int previousTotal = 0;
    public boolean loading = false;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int page, int totalItemsCount);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int total = layoutManager.getItemCount();
        if (total < previousTotal) {
            // the list was cleared: start over
            page = 0;
            loading = false;
        }
        // Growth since the last event means the page arrived. A request that adds no rows keeps
        // loading true and blocks further pages.
        if (loading && total > previousTotal) {
            loading = false;
        }
        previousTotal = total;
        // Only downward scrolls count. With 20 rows and row 17 last visible, 17 + 3 = 20 reaches
        // the total, and page 1 is requested.
        if (!loading && dy > 0 && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= total) {
            page++;
            loading = true;
            onLoadMore(page, total);
        }
    }
}
