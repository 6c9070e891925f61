/*
 * A page of purchases, with the lastIndex string that came with it.
 */
package unnamed;

import java.util.List;

/**
 * A page of the user's purchases.
 */
public class PayHistoryResponse extends BaseResponse {
    public List<PaymentItem> items;
    public String lastIndex;
}
