/*
 * Carries a list of viewers and lastViewerId, both read from the server's JSON.
 */
package unnamed;

import java.util.List;

/**
 * A page of a campaign's viewers.
 */
public class ViewerListResponse extends BaseResponse {
    public List<ViewerInfo> viewers;
    public String lastViewerId;
}
