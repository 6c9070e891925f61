/*
 * Result fields of subscribe/complete, all kept as strings.
 */
package unnamed;

/**
 * Answer to a subscribe: status "true" when credited, the coins and today's remaining subscribes.
 */
public class SubscribeResponse extends BaseResponse {
    public String status;
    public String point;
    public String remaining;
}
