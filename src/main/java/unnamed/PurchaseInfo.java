/*
 * Immutable record of one store purchase, built once with all seven values. Only four of them have
 * getters; the others are read through the public final fields.
 */
package unnamed;

/**
 * A store purchase as sent to the server for verification.
 */
public class PurchaseInfo {
    public final String packageName;
    public final String productId;
    public final String token;
    public final String orderId;
    public final String purchaseTime;
    public final String signature;
    public final String payload;

    /**
     * All arguments are positional strings of the same type, so the compiler does not catch two of
     * them swapped at a call site.
     */
    public PurchaseInfo(String packageName, String productId, String token, String orderId, String purchaseTime,
            String signature, String payload) {
        this.packageName = packageName;
        this.productId = productId;
        this.token = token;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
        this.signature = signature;
        this.payload = payload;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProductId() {
        return productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }
}
