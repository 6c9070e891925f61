/*
 * Implemented by the screen that holds a campaign list. Rows call back with their position, and
 * deletion also passes the campaign shown.
 */
package unnamed;

import dev.brasano.viralchannelpro.base_model.CampaignInfo;

/**
 * Row actions of a campaign list: open a campaign, or ask to delete it.
 */
public interface CampaignItemListener {
    void onItemClick(int position);

    void showDeleteDialog(int position, CampaignInfo info);
}
