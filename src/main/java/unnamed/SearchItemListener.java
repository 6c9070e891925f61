/*
 * Links the search screen's rows to Search1Activity and removes history entries through that
 * activity's database.
 */
package unnamed;

import dev.brasano.viralchannelpro.my_account.newcampaign.Search1Activity;

/**
 * The search screen's row listener: the adapter reaches the screen through it, and it deletes
 * history entries from the database.
 */
public class SearchItemListener implements OnSearchItemListener {
    public final Search1Activity activity;

    public SearchItemListener(Search1Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs on a background thread, as Room asks.
     */
    public void deleteHistory(SearchHistory item) {
        // Deletes by searchId through SubDao, so the item must be a stored entry with its id
        // filled in; call this off the main thread.
        activity.database.getSubDao().delete(item);
    }
}
