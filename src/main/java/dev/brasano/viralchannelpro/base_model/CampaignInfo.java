/*
 * Read-only, string-valued view of a campaign. It is Serializable so an instance can travel as an
 * Intent extra, as the overlay service and the list adapter both do.
 */
package dev.brasano.viralchannelpro.base_model;

import java.io.Serializable;

public interface CampaignInfo extends Serializable {
    String getCampagnId();


    String getCampagnType();


    String getProgress();


    String getSourceId();


    String getThumb();

    String getVideoId();

    String getVideoThumb();


    String getTimeCreate();


    String getTimeFinish();


    String getTotal();


    String getWatchTime();

    String getWatchTimeDisplay();
}
