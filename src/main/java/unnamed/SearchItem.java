/*
 * One row of the campaign search, built either from a server result or from a stored history
 * entry, so the list can show both the same way.
 */
package unnamed;

import dev.brasano.viralchannelpro.base_model.CampaignResult;

/**
 * A row of the new-campaign search: a looked-up video or a history entry.
 */
public class SearchItem {
    public String channelId;
    public String channelThumb;
    public String channelTitle;
    public String videoId;
    public String videoThumb;
    public String videoTitle;
    public String videoDesc;

    /**
     * From a server result, the single thumbnail fills both channelThumb and videoThumb, and the
     * source fields stand for the channel.
     */
    public SearchItem(CampaignResult result) {
        channelId = result.getSourceId();
        channelThumb = result.getThumb();
        channelTitle = result.getSourceName();
        videoId = result.getVideoId();
        videoThumb = result.getThumb();
        videoTitle = result.getVideoName();
        videoDesc = result.getVideoDesc();
    }

    /**
     * From history, each field is copied one for one; searchId is not carried over.
     */
    public SearchItem(SearchHistory history) {
        channelId = history.channelId;
        channelThumb = history.channelThumb;
        channelTitle = history.channelTitle;
        videoId = history.videoId;
        videoThumb = history.videoThumb;
        videoTitle = history.videoTitle;
        videoDesc = history.videoDesc;
    }
}
