/*
 * Carries the user's coin balance as a string in point.
 */
package unnamed;

/**
 * Answer to a purchase verification: the user's coins after the credit.
 */
public class PurchaseResponse extends BaseResponse {
    public String point;
}
