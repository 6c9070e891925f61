package unnamed;

/**
 * Answer to the campaign removal request.
 */
public class CampaignRemoveResponse extends BaseResponse {
}
