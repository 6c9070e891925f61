/*
 * Server answer to creating a campaign, giving the new coin balance as text.
 */
package unnamed;

/**
 * Answer to a new campaign: the user's coins after paying for it.
 */
public class CampaignCreateResponse extends BaseResponse {
    public String point;
}
