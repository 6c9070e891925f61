/*
 * Maps the two campaign kinds to string codes: SUBSCRIBE to "1" and VIEW to "2".
 */
package dev.brasano.viralchannelpro.app_utils;

import java.io.Serializable;

public enum AppConstant$CampaignType implements Serializable {
    SUBSCRIBE("1"), VIEW("2");
    public String value;
    AppConstant$CampaignType(String value) {
        this.value = value;
    }
}
