package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Play Billing (the store is not rebuilt here): a purchase as the store reports it, its JSON and signature.
 */
public final class StorePurchase {
    public final JSONObject json;
    public final String signature;

    public StorePurchase(String originalJson, String signature) throws JSONException {
        this.json = new JSONObject(originalJson);
        this.signature = signature;
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }
}
