/*
 * One server page of campaign records, plus the cursor to ask for the following page.
 */
package unnamed;

import java.util.List;

/**
 * A page of campaigns and the cursor of the next page.
 */
public class CampaignListResponse extends BaseResponse {
    public List<CampaignRecord> campaigns;
    public String nextCursor;
}
