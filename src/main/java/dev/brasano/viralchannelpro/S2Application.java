/*
 * Holds the application context and the login config values that LoginActivity.saveLoginConfig
 * writes into static fields, and keeps the YouTube user as JSON in ViralPrefs with an in-memory
 * copy.
 */
package dev.brasano.viralchannelpro;

import android.content.Context;

import com.google.gson.Gson;

import unnamed.BaseApplication;
import unnamed.ViralPrefs;
import unnamed.YoutubeUserEntity;

public class S2Application extends BaseApplication {

	/**
	 * Set in onCreate; LoginActivity uses it for the package manager and default preferences, so
	 * those calls need the application to exist first.
	 */
	public static Context appContext;
	//user point
	public static String userPoint;
	//config
	public static String createCampaignSub;
	public static String receiveCampaignSub;
	public static String createCampaignView;
	public static String receiveWatchAdsReward;
	public static String waitTimeSub;
	public static String quickMode;
	public static String todaySub;
	public static String checkSubLike;
	public static String checkSubSecondMode;

	//youtube user
	public static YoutubeUserEntity youtubeUser;

	/**
	 * Each call re-parses the stored JSON and replaces the cached youtubeUser. An empty stored
	 * string returns null and leaves the cache as it was.
	 */
	public static YoutubeUserEntity getYoutubeUser() {
		String userEntityString = ViralPrefs.getString("pref_youtube_user_entity");
		if (userEntityString.isEmpty())
			return null;
		Gson jsonConverter = new Gson();
		youtubeUser = jsonConverter.fromJson(userEntityString, YoutubeUserEntity.class);
		return youtubeUser;
	}

	/**
	 * Saves the JSON first and then updates the cache, so a later getYoutubeUser rebuilds the
	 * object from this same JSON.
	 */
	public static void setYoutubeUser(YoutubeUserEntity youtubeUser) {
		Gson jsonConverter = new Gson();
		String userEntityString = jsonConverter.toJson(youtubeUser);
		ViralPrefs.put("pref_youtube_user_entity", userEntityString);
		S2Application.youtubeUser = youtubeUser;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
	}
}
