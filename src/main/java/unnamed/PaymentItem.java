/*
 * One purchase, with its coin amount and date kept as strings.
 */
package unnamed;

/**
 * One coin purchase.
 */
public class PaymentItem {
    public String coin;
    public String purchaseDate;
}
