package unnamed;

/**
 * Answer to the campaign removal request.
 */
public class CampaignDetailResponse extends BaseResponse {
}
