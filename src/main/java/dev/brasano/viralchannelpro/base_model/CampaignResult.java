/*
 * Holds a campaign's fields as strings and implements CampaignInfo over them. The main constructor
 * copies every field from a CampaignRecord. The two-argument constructor builds a minimal entry
 * from a video id and thumbnail. getWatchTimeDisplay turns the seconds value into a label taken
 * from a string-array resource.
 */
package dev.brasano.viralchannelpro.base_model;

import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.S2Application;

import unnamed.CampaignRecord;
import unnamed.StringUtil;

public class CampaignResult implements CampaignInfo {
    public String userName;
    public String campaignType;
    public String sourceId;
    public String sourceName;
    public String thumbURL;
    public String total;
    public String progress;
    public String timeCreate;
    public String timeFinish;
    public String userId;
    public String campaignId;
    public String videoId;
    public String watchTime; // s
    public String videoName;
    public String videoDesc;
    public String videoThumb;
    /**
     * A field-by-field copy; the record's thumb lands in thumbURL, which getThumb returns.
     */
    public CampaignResult(CampaignRecord tourRelation) {
        this.userName = tourRelation.userName;
        this.campaignType = tourRelation.campaignType;
        this.sourceId = tourRelation.sourceId;
        this.sourceName = tourRelation.sourceName;
        this.thumbURL = tourRelation.thumb;
        this.total = tourRelation.total;
        this.progress = tourRelation.progress;
        this.timeCreate = tourRelation.timeCreate;
        this.timeFinish = tourRelation.timeFinish;
        this.userId = tourRelation.userId;
        this.campaignId = tourRelation.campaignId;
        this.videoId = tourRelation.videoId;
        this.watchTime = tourRelation.watchTime;
        this.videoName = tourRelation.videoName;
        this.videoDesc = tourRelation.videoDesc;
        this.videoThumb = tourRelation.videoThumb;
    }

    @Override
    public String getCampagnId() {
        return campaignId;
    }

    @Override
    public String getCampagnType() {
        return campaignType;
    }

    @Override
    public String getProgress() {
        return progress;
    }

    @Override
    public String getSourceId() {
        return sourceId;
    }

    @Override
    public String getThumb() {
        return thumbURL;
    }

    @Override
    public String getTimeCreate() {
        return timeCreate;
    }

    @Override
    public String getTimeFinish() {
        return timeFinish;
    }

    @Override
    public String getTotal() {
        return total;
    }

    @Override
    public String getWatchTime() {
        return watchTime;
    }

    @Override
    public String getWatchTimeDisplay() {
        // Null or empty watch time gives an empty label. Any other value must be an integer
        // string, or parseInt throws NumberFormatException.
        if(!StringUtil.isNotEmpty(watchTime)) return "";
        int timeInSeconds = Integer.parseInt(watchTime);
        // Labels start at 60 seconds in 30-second steps: 60 gives 0, 90 gives 1, and 75 also gives
        // 0. Java division truncates toward zero, so 45 gives (-15)/30 = 0 as well, while 30 gives
        // -1 and falls to the message below.
        int index = (timeInSeconds - 60)/30;
        // Reads resources through the application-wide context, which must be set before any label
        // is asked for.
        String[] watchTimeArray = S2Application.appContext.getResources().getStringArray(R.array.video_watchtime_arrays);
        if(index >= watchTimeArray.length || index < 0) {
            return "Incorrect time (maybe test data): " + watchTime+ " s";
        }

        return watchTimeArray[index];
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    @Override
    public String getVideoId() {
        return videoId;
    }

    @Override
    public String getVideoThumb() {
        return videoThumb;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVideoName() {
        return videoName;
    }

    /**
     * sourceId also takes the video id, and the thumbnail goes to thumbURL while videoThumb stays
     * null. The adapter's bindData therefore falls back to getThumb for the image.
     */
    public CampaignResult(String videoId, String videoThumb) {
        this.videoId = videoId;
        this.sourceId = videoId;
        this.thumbURL = videoThumb;
    }

    public CampaignResult() {

    }

    /**
     * Always 0, whatever the field values.
     */
    public int getItemViewType() {
        return 0;
    }

}
