/*
 * Runs the app's sign-in flow. onCreate builds a Google sign-in client, then either logs in at
 * once with a stored email or reveals the sign-in button after two seconds. A button tap checks
 * Play services and connectivity and launches the sign-in intent; onActivityResult stores the
 * returned email and photo URL and calls loginWithEmail. loginWithEmail derives a checksum from
 * the signing certificate, a timestamp and the email, and sends it through SubscriptionApi.login.
 * On success, the server config is saved to ViralPrefs and S2Application's static fields before
 * MainActivity opens; error -2 refreshes certificate pins and retries, while other errors sign out
 * and clear preferences.
 */
package dev.brasano.viralchannelpro;

import android.accounts.Account;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.transition.TransitionManager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;

import dev.brasano.viralchannelpro.helper.NativeCodeHelper;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import unnamed.ApiCallback;
import unnamed.BaseActivity;
import unnamed.ApiCallbackWrapper;
import unnamed.BaseResponse;
import unnamed.CompatAlertDialog;
import unnamed.CertificateResponse;
import unnamed.GmsUtils;
import unnamed.GoogleAuthClient;
import unnamed.GoogleAuthResult;
import unnamed.LoginResponse;
import unnamed.PlayServicesChecker;
import unnamed.PlayServicesErrors;
import unnamed.PlayServicesVersion;
import unnamed.RewardInfo;
import unnamed.SessionHelper;
import unnamed.SignInIntentHelper;
import unnamed.SignInOptionsExtension;
import unnamed.SignInTypeMap;
import unnamed.SubscriptionApi;
import unnamed.TaskCompletion;
import unnamed.UserInfo;
import unnamed.ViralPrefs;

public class LoginActivity extends BaseActivity
		implements View.OnClickListener {

	/**
	 * Request code for the sign-in intent, matched in onActivityResult; it must stay distinct from
	 * REQUEST_ACCOUNT_PICKER or the two results would be confused.
	 */
	private static final int RC_SIGN_IN = 1004;
	/**
	 * Request code given to the Play services error dialog; for this code a non-OK result only
	 * shows a toast.
	 */
	private static final int REQUEST_ACCOUNT_PICKER = 1002;

	public Context context;
	public LinearLayout textContainer;
	public RelativeLayout mainLayout;
	public SignInButton signInButton;

	/**
	 * Built once in onCreate and read by onClick to create the sign-in intent, so onClick relies
	 * on onCreate having run first.
	 */
	public GoogleAuthClient signInClient;

	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public boolean shouldShowDrawer() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		signInButton = findViewById(R.id.sign_in_button);
		// Size 0 is the standard SignInButton size.
		signInButton.setSize(0);
		signInButton.setOnClickListener(this);
		// sign-in options built from the defaults with two additional scopes
		GoogleSignInOptions defaultOptions = GoogleSignInOptions.q;
		new HashSet<>();
		new HashMap<>();
		ViralPrefs.checkNotNull(defaultOptions);
		HashSet scopes = new HashSet<>(defaultOptions.c);
		Account account = defaultOptions.d;
		Map<Integer, SignInOptionsExtension> extensions = GoogleSignInOptions.h(defaultOptions.j);
		scopes.add(GoogleSignInOptions.m);
		scopes.add(GoogleSignInOptions.l);
		if (scopes.contains(GoogleSignInOptions.p) && scopes.contains(GoogleSignInOptions.o)) {
			scopes.remove(GoogleSignInOptions.o);
		}
		if (defaultOptions.e && (account == null || !scopes.isEmpty())) {
			scopes.add(GoogleSignInOptions.n);
		}
		// The options are rebuilt with the enlarged scope list, and every other value of the base
		// options is carried over unchanged.
		GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, defaultOptions.e,
				defaultOptions.f, defaultOptions.g, defaultOptions.h, defaultOptions.i, extensions, defaultOptions.k);
		signInClient = GmsUtils.getSignInClient(this, gso);
		textContainer = findViewById(R.id.lnrTextContainer);
		mainLayout = findViewById(R.id.activity_main);
		// A stored email means an earlier sign-in succeeded, so the server login is repeated
		// without showing the button. In that case the button appears only if an error path
		// reveals it.
		String savedEmail = ViralPrefs.getString("pref_user_email");
		if (!TextUtils.isEmpty(savedEmail)) {
			String avatarUrl = ViralPrefs.getString("pref_thumb_url");
			loginWithEmail(savedEmail, avatarUrl);
		} else {
			// The 2000 ms delay holds the bare screen briefly before the text and button animate
			// in.
			new Handler().postDelayed(this::showSignInButton, 2000);
		}
	}

	/**
	 * Animates the text container and button into view; the error and blocked paths in
	 * loginWithEmail repeat these same three steps inline.
	 */
	public void showSignInButton() {
		TransitionManager.beginDelayedTransition(mainLayout, null);
		textContainer.setVisibility(View.VISIBLE);
		signInButton.setVisibility(View.VISIBLE);
	}

	//request
	public final void loginWithEmail(final String email, final String thumburl){
		showLoading("", false);
		// The same timestamp string is both sent to the server and fed into the native checksum
		// key, so both sides hash with one value.
		final String timestamp = "" + System.currentTimeMillis();
		String appCheckSum = "";
		try {
			PackageManager pm = S2Application.appContext.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(S2Application.appContext.getPackageName(), PackageManager.GET_SIGNATURES);
			String signatureKey = "";
			// Only the first signature with a non-empty character string is used; the rest are
			// ignored.
			for (Signature sig : pi.signatures) {
				String hex = sig.toCharsString();
				if (!TextUtils.isEmpty(hex)) {
					// first and last 10 characters of the signing certificate
					signatureKey = hex.substring(0, 10) + hex.substring(hex.length() - 10);
					break;
				}
			}
			if (!TextUtils.isEmpty(signatureKey)) {
				NativeCodeHelper keyhashHelper = new NativeCodeHelper();
				String checkSumKey = keyhashHelper.getCheckSumKey(timestamp, signatureKey);
				if (!TextUtils.isEmpty(checkSumKey)) {
					// The email is appended to the native key before hashing, so the checksum
					// depends on timestamp, certificate and account together.
					String orgCheckSum = checkSumKey + email;
					MessageDigest md = MessageDigest.getInstance("MD5");
					md.update(orgCheckSum.getBytes());
					byte byteData[] = md.digest();
					StringBuilder sb = new StringBuilder();
					// Each byte becomes exactly two hex digits: adding 0x100 forces three digits
					// and substring(1) drops the leading 1. For example, byte 0x0a gives 0x10a,
					// then "10a", then "0a". A 16-byte MD5 digest yields 32 characters.
					for (byte aByteData : byteData) sb.append(Integer.toString((aByteData & 0xff) + 0x100, 16).substring(1));
					appCheckSum = sb.toString();
					appCheckSum = appCheckSum.toLowerCase();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Every failure above ends here with appCheckSum empty: no signature, an empty native key,
		// or any exception. In each case no request is sent.
		if (appCheckSum.isEmpty()) {
			showError(R.string.create_secure_email_err);
			hideLoading();
			return;
		}
		SubscriptionApi.login(email, thumburl, timestamp, appCheckSum, new ApiCallback() {
			@Override
			public void onError(String message, int errorCode) {
				hideLoading();
				// Error -2 triggers a certificate pin refresh followed by a full rerun of
				// loginWithEmail, which computes a fresh timestamp and checksum. If the refresh
				// itself fails, its message is shown and no retry happens.
				if (errorCode == -2) {
					showLoading("Updating certificate...", false);
					ApiCallback<CertificateResponse> certificateCallback = new ApiCallback<CertificateResponse>() {
						@Override
						public void onSuccess(CertificateResponse result) {
							// The new pins are kept for the next start; the login is sent again.
							hideLoading();
							SubscriptionApi.setCertPins(result.pins);
							loginWithEmail(email, thumburl);
						}

						@Override
						public void onError(String message, int errorCode) {
							hideLoading();
							showMessage(message);
						}
					};
					// The refresh goes through the shared apiService with commonParams, and the
					// wrapper delivers the typed result to certificateCallback.
					SubscriptionApi.apiService.updateCertificate(SubscriptionApi.commonParams()).enqueue(new ApiCallbackWrapper<>(certificateCallback));
				} else {
					//clear user emails
					GoogleSignInOptions defaultOptions = GoogleSignInOptions.q;
					new HashSet<>();
					new HashMap<>();
					ViralPrefs.checkNotNull(defaultOptions);
					HashSet scopes = new HashSet<>(defaultOptions.c);
					Account account = defaultOptions.d;
					Map<Integer, SignInOptionsExtension> extensions = GoogleSignInOptions.h(defaultOptions.j);
					scopes.add(GoogleSignInOptions.m);
					scopes.add(GoogleSignInOptions.l);
					if (scopes.contains(GoogleSignInOptions.p) && scopes.contains(GoogleSignInOptions.o)) {
						scopes.remove(GoogleSignInOptions.o);
					}
					if (defaultOptions.e && (account == null || !scopes.isEmpty())) {
						scopes.add(GoogleSignInOptions.n);
					}
					GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, defaultOptions.e,
							defaultOptions.f, defaultOptions.g, defaultOptions.h, defaultOptions.i, extensions, defaultOptions.k);
					// The whole default SharedPreferences file is cleared in the completion
					// listener. That listener fires whether sign-out succeeds or fails, so a later
					// start finds no stored email and shows the button instead of logging in.
					GmsUtils.getSignInClient(LoginActivity.this, gso)
					.signOut()
					.addCompleteListener(LoginActivity.this, task -> {
						SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(S2Application.appContext);
						SharedPreferences.Editor editor = pref.edit();
						editor.clear();
						editor.apply();
					})
					.addFailureListener(LoginActivity.this, this::onSignOutFailed);
					// The button is revealed right away; the UI does not wait for the sign-out
					// task to finish.
					TransitionManager.beginDelayedTransition(mainLayout, null);
					textContainer.setVisibility(View.VISIBLE);
					signInButton.setVisibility(View.VISIBLE);
					showMessage(message);
				}
			}

			@Override
			public void onSuccess(BaseResponse result) {
				LoginResponse loginResult = (LoginResponse) result;
				hideLoading();
				// Any non-null status other than "0" is treated as blocked; a null status takes
				// the normal path.
				String code = loginResult.user.status;
				if (code != null && !code.equals("0")){
					SessionHelper.handleBlockedUser(LoginActivity.this);
					TransitionManager.beginDelayedTransition(mainLayout, null);
					textContainer.setVisibility(View.VISIBLE);
					signInButton.setVisibility(View.VISIBLE);
					showBlockedDialog();
				}else {
					//save config
					saveLoginConfig(LoginActivity.this, loginResult);
					RewardInfo rewarded = loginResult.reward;
					// Status 1 shows a non-cancelable reward dialog whose agree button is the only
					// way on to MainActivity; any other status opens MainActivity directly.
					if (rewarded.status == 1){
						LoginActivity activity = LoginActivity.this;
						CompatAlertDialog.Builder builder = new CompatAlertDialog.Builder(activity.context);
						View dialogLayout = LayoutInflater.from(activity.context).inflate(R.layout.dialog_rewared, null);
						Button agree = dialogLayout.findViewById(R.id.agree);
						TextView content = dialogLayout.findViewById(R.id.content);
						content.setText(activity.getString(R.string.sub_rewarded_content_dialog));
						TextView tvRank = dialogLayout.findViewById(R.id.tvRankNumber);
						tvRank.setText(rewarded.rankNumber);
						TextView coin = dialogLayout.findViewById(R.id.coin);
						// For example, a coin value of 50 is shown as " + 50".
						coin.setText(String.format(" + %s", rewarded.coin));
						// The inflated layout is placed straight into the builder's params as the
						// dialog's custom view.
						builder.params.mView = dialogLayout;
						Dialog dialog = builder.create();
						dialog.setCancelable(false);
						dialog.show();
						agree.setOnClickListener(view -> {
							dialog.dismiss();
							Intent mainIntent = new Intent(activity, MainActivity.class);
							activity.startActivity(mainIntent);
							// Finishing removes the login screen so Back does not return to it;
							// the non-reward branch below does the same.
							activity.finish();
						});
					}else {
						Intent mainIntent = new Intent(LoginActivity.this, MainActivity.class);
						LoginActivity.this.startActivity(mainIntent);
						LoginActivity.this.finish();
					}
				}
			}

			// Called from the sign-out failure listener; it always shows the generic err_unknown
			// text rather than the exception message.
			public void onSignOutFailed(Exception exception) {
				String message = exception.getMessage();
				showError(R.string.err_unknown);

			}
		});
	}

	/**
	 * The Close button finishes the activity. Touching outside only dismisses the dialog, leaving
	 * the login screen with its button shown.
	 */
	public final void showBlockedDialog(){
		CompatAlertDialog.Builder builder = new CompatAlertDialog.Builder(LoginActivity.this);
		builder.setTitle(R.string.blocked_title);
		builder.setMessage(R.string.blocked_content);
		builder.setNegativeButton(R.string.close, (dialogInterface, which) -> LoginActivity.this.finish());
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Copies the login response into ViralPrefs and, for some values, into S2Application's static
	 * fields. Empty or null strings fall back to fixed defaults. Each static field receives the
	 * same defaulted value as its preference; for example, an empty timeWaitSub stores "60" in
	 * both places.
	 */
	public static void saveLoginConfig(LoginActivity activity, LoginResponse loginResult){
		UserInfo user = loginResult.user;
		ViralPrefs.put("pref_timer", loginResult.timer);
		ViralPrefs.put("pref_app_token", loginResult.appToken);
		ViralPrefs.put("pref_user_id", user.userId);
		ViralPrefs.put("pref_user_point", user.point);
		// userPoint is copied as is, with no fallback, unlike the config values below.
		S2Application.userPoint = user.point;
		ViralPrefs.put("pref_user_joint_at", user.jointAt);
		ViralPrefs.put("pref_app_user_is_updated", user.isUpdated);
		ViralPrefs.put("pref_search_mode", TextUtils.isEmpty(loginResult.searchMode) ? "1" : loginResult.searchMode);
		ViralPrefs.put("pref_config_campaign_min", TextUtils.isEmpty(loginResult.campaignMin) ? "1" : loginResult.campaignMin);
		ViralPrefs.put("pref_config_campaign_max", TextUtils.isEmpty(loginResult.campaignMax) ? "1000" : loginResult.campaignMax);
		ViralPrefs.put("pref_config_coin_create_campaign_sub", TextUtils.isEmpty(loginResult.coinCreateCampaignSub) ? "10" : loginResult.coinCreateCampaignSub);
		S2Application.createCampaignSub = TextUtils.isEmpty(loginResult.coinCreateCampaignSub) ? "10" : loginResult.coinCreateCampaignSub;
		ViralPrefs.put("pref_config_coin_receive_campaign_sub", TextUtils.isEmpty(loginResult.coinReceiveCampaignSub) ? "10" : loginResult.coinReceiveCampaignSub);
		S2Application.receiveCampaignSub = TextUtils.isEmpty(loginResult.coinReceiveCampaignSub) ? "10" : loginResult.coinReceiveCampaignSub;
		ViralPrefs.put("pref_config_coin_create_campaign_view", TextUtils.isEmpty(loginResult.coinCreateCampaignView) ? "10" : loginResult.coinCreateCampaignView);
		S2Application.createCampaignView = TextUtils.isEmpty(loginResult.coinCreateCampaignView) ? "10" : loginResult.coinCreateCampaignView;
		ViralPrefs.put("pref_config_coin_receive_campaign_view", TextUtils.isEmpty(loginResult.coinReceiveCampaignView) ? "10" : loginResult.coinReceiveCampaignView);
		ViralPrefs.put("pref_config_time_watch_video", TextUtils.isEmpty(loginResult.timeWatchVideo) ? "30" : loginResult.timeWatchVideo);
		ViralPrefs.put("pref_config_coin_receive_watch_ads", TextUtils.isEmpty(loginResult.coinReceiveWatchAds) ? "5" : loginResult.coinReceiveWatchAds);
		S2Application.receiveWatchAdsReward = TextUtils.isEmpty(loginResult.coinReceiveWatchAds) ? "5" : loginResult.coinReceiveWatchAds;
		ViralPrefs.put("pref_config_referapp", TextUtils.isEmpty(loginResult.referApp) ? "0" : loginResult.referApp);
		ViralPrefs.put("pref_config_time_wait_sub", TextUtils.isEmpty(loginResult.timeWaitSub) ? "60" : loginResult.timeWaitSub);
		S2Application.waitTimeSub = TextUtils.isEmpty(loginResult.timeWaitSub) ? "60" : loginResult.timeWaitSub;
		ViralPrefs.put("pref_config_quickmode", TextUtils.isEmpty(loginResult.quickMode) ? "1" : loginResult.quickMode);
		S2Application.quickMode = TextUtils.isEmpty(loginResult.quickMode) ? "1" : loginResult.quickMode;
		ViralPrefs.put("pref_config_boostquota", TextUtils.isEmpty(loginResult.boostQuota) ? "1" : loginResult.boostQuota);
		ViralPrefs.put("pref_config_update_app", TextUtils.isEmpty(loginResult.updateApp) ? "dev.example.viralchannelpro" : loginResult.updateApp);
		ViralPrefs.put("pref_config_today_sub", TextUtils.isEmpty(loginResult.todaySub) ? "50" : loginResult.todaySub);
		S2Application.todaySub = TextUtils.isEmpty(loginResult.todaySub) ? "50" : loginResult.todaySub;
		ViralPrefs.put("pref_config_check_sub_like", TextUtils.isEmpty(loginResult.checkSubLike) ? "1" : loginResult.checkSubLike);
		S2Application.checkSubLike = TextUtils.isEmpty(loginResult.checkSubLike) ? "1" : loginResult.checkSubLike;
		ViralPrefs.put("pref_config_check_sub_second_mode", TextUtils.isEmpty(loginResult.checkSubSecondMode) ? "1" : loginResult.checkSubSecondMode);
		S2Application.checkSubSecondMode = TextUtils.isEmpty(loginResult.checkSubSecondMode) ? "1" : loginResult.checkSubSecondMode;
		ViralPrefs.put("pref_config_webview_trial_mode", TextUtils.isEmpty(loginResult.webviewTrialMode) ? "1" : loginResult.webviewTrialMode);
		ViralPrefs.put("pref_config_show_video_ads", TextUtils.isEmpty(loginResult.showVideoAds) ? "0" : loginResult.showVideoAds);
	}

	/**
	 * Static entry point that only forwards to loginWithEmail on the given activity.
	 */
	public static void requestLogin(LoginActivity activity, String email, String thumbUrl) {
		activity.loginWithEmail(email, thumbUrl);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_ACCOUNT_PICKER) {
			if (resultCode != RESULT_OK) {
				Toast.makeText(context, getString(R.string.playservice_not_vailable), Toast.LENGTH_LONG).show();
			}
		}else if (requestCode == RC_SIGN_IN){
			// The raw result is turned into a completed task: it holds the account on success, or
			// an ApiException built from the status otherwise. getResult below therefore either
			// returns the account or throws.
			GoogleAuthResult result = SignInIntentHelper.getSignInResult(data);
			GoogleSignInAccount account = result.account;
			TaskCompletion<GoogleSignInAccount> task;
			// A null account counts as failure even when the status check passes.
			if (result.status.g() && account != null) {
				task = new TaskCompletion<>();
				task.setResult(account);
			} else {
				ApiException apiException = GmsUtils.toApiException(result.status);
				task = new TaskCompletion<>();
				task.setException(apiException);
			}
			try {
				GoogleSignInAccount signedInAccount = task.getResult(ApiException.class);
				String email = signedInAccount.e;
				// A null value is stored as an empty string.
				email = email == null ? "" : signedInAccount.e;
				// Email and thumbnail are saved before the server call, so the next start can log
				// in automatically even if this request fails.
				ViralPrefs.put("pref_user_email", email);
				String thumb = signedInAccount.g != null ? signedInAccount.g.toString() : "";
				ViralPrefs.put("pref_thumb_url", thumb);
				//send email to server
				loginWithEmail(email, thumb);
			} catch (ApiException e) {
				e.getStatusCode();
				// Every sign-in failure shows the same auth_fail message, whatever the status
				// code.
				showError(R.string.auth_fail);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.sign_in_button) {
			// Status 0 means Play services is usable. Otherwise the status is read again, and a
			// user-recoverable error shows the dialog with REQUEST_ACCOUNT_PICKER so its outcome
			// returns to onActivityResult. Non-recoverable errors do nothing.
			boolean hasPlayServices = PlayServicesChecker.instance.getAvailabilityStatus(this, PlayServicesVersion.VERSION_CODE) == 0;
			if (!hasPlayServices) {
				int errorCode = PlayServicesChecker.instance.getAvailabilityStatus(this, PlayServicesVersion.VERSION_CODE);
				if (PlayServicesErrors.isUserRecoverableError(errorCode)) {
					PlayServicesChecker.instance.getErrorDialog(this, errorCode, REQUEST_ACCOUNT_PICKER).show();
				}
			}else {
				//check internet connection
				ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = cm.getActiveNetworkInfo();
				// A null NetworkInfo counts as offline, so the sign-in intent is not launched.
				boolean isConnected = netInfo != null && netInfo.isConnected();
				if (!isConnected){
					Toast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
					return;
				}
				GoogleAuthClient signInClient = this.signInClient;
				Context appContext = signInClient.context;
				Intent intent;
				// getSignInType is 1-based, hence the -1 before indexing SignInTypeMap.ordinals.
				// All three cases build the same intent and differ only in the action set on it;
				// case 2 keeps the default action.
				switch (SignInTypeMap.ordinals[signInClient.getSignInType() - 1]) {
					case 1:
						SignInIntentHelper.logger.log("getFallbackSignInIntent()");
						intent = SignInIntentHelper.createSignInIntent(appContext, (GoogleSignInOptions) signInClient.apiOptions);
						intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
						break;
					case 2:
						intent = SignInIntentHelper.createSignInIntent(appContext, (GoogleSignInOptions) signInClient.apiOptions);
						break;
					default:
						SignInIntentHelper.logger.log("getNoImplementationSignInIntent()");
						intent = SignInIntentHelper.createSignInIntent(appContext, (GoogleSignInOptions) signInClient.apiOptions);
						intent.setAction("com.google.android.gms.auth.NO_IMPL");
						break;
				}
				// The result arrives in onActivityResult under RC_SIGN_IN, which continues the
				// login.
				startActivityForResult(intent, RC_SIGN_IN);
			}
		}
	}
}
