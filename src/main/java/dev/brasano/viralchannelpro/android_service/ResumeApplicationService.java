/*
 * Runs a started service that puts a full-screen countdown overlay over other apps while a
 * campaign is watched. onCreate registers a receiver for system-dialog closes and prepares shared
 * window layout params. Each onStartCommand reads the campaign and a watch length, then attaches
 * the overlay and starts a one-second ticking timer. Pressing Home, opening Recents or the screen
 * saver starting records an end time and stops the service. onDestroy then cancels the timer and
 * detaches the overlay.
 */
package dev.brasano.viralchannelpro.android_service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.base_model.CampaignInfo;

import unnamed.ViralPrefs;

public class ResumeApplicationService extends Service {
    public CampaignInfo campaignInfo;
    public String orderBy;
    /**
     * Kept only when the campaign has no watch time and the "secondTime" extra is not positive.
     */
    public int watchSeconds = 30;
    public boolean dismissed = false;
    public CountDownTimer countDownTimer;
    public Context appContext;
    public WindowManager windowManager;
    public SystemDialogReceiver receiver;
    public IntentFilter iFilter;
    public RelativeLayout countDownView;
    public TextView countDownText;
    public RelativeLayout backgroundView;
    public ImageView icon;
    public int windowType;
    public WindowManager.LayoutParams layoutParams;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Registered on the application context, and onDestroy unregisters with that same context;
        // the pairing must stay matched or unregisterReceiver throws.
        iFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        receiver = new SystemDialogReceiver();
        if(receiver != null) {
            appContext.registerReceiver(receiver, iFilter);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        // Up to API 25 (N_MR1) the older phone-priority type is used; from API 26 apps may only
        // add overlays as TYPE_APPLICATION_OVERLAY.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1){
            windowType = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
        }else{
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        layoutParams = new WindowManager.LayoutParams();
        //Screen size
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        //get-setup view
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.type = windowType;
        // FLAG_NOT_FOCUSABLE keeps key input and the keyboard with the app underneath, and
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window's bounds go to windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Matters only while the size is WRAP_CONTENT; onStartCommand switches both dimensions to
        // MATCH_PARENT before adding the view.
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
    }

    @Override
    public void onDestroy() {
        if (receiver != null) appContext.unregisterReceiver(receiver);

        // The timer is cancelled before the views are removed, so no later tick or finish callback
        // writes to a text view that is no longer shown.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        try {
            // Removing a view that is not attached makes WindowManager throw, so each removal is
            // guarded; any other failure is only printed, so super.onDestroy still runs.
            if(countDownView != null && countDownView.isAttachedToWindow()){
                windowManager.removeViewImmediate(countDownView);
                countDownView = null;
            }

            if(backgroundView != null && backgroundView.isAttachedToWindow()){
                windowManager.removeViewImmediate(backgroundView);
                backgroundView = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent must carry a non-null "campaignInfo" extra. Its watch time must be empty or a
        // plain integer string, since parseInt throws on anything else, such as "30s".
        campaignInfo = (CampaignInfo) intent.getSerializableExtra("campaignInfo");
        orderBy = intent.getStringExtra("orderBy");
        String trackerTime = String.valueOf(intent.getIntExtra("secondTime", 0));
        // Precedence: the campaign value applies, and anything under 40 becomes 60. A positive
        // "secondTime" int extra overrides both. Example: campaign "30" with no extra gives 60; with
        // secondTime 45 it gives 45. A missing extra reads as 0 and changes nothing.
        String campSeconds = campaignInfo.getWatchTime();
        if(campSeconds != null && campSeconds.length() > 0) {
            watchSeconds = Integer.parseInt(campSeconds);
            if(watchSeconds < 40) watchSeconds = 60;
        }
        // String.valueOf on an int never yields null or an empty string, so this guard always
        // passes and only the t > 0 test decides.
        if(trackerTime != null && trackerTime.length() > 0) {
            int t = Integer.valueOf(trackerTime);
            if(t > 0) {
                watchSeconds = Integer.valueOf(trackerTime);
            }
        }

        // A repeated start command replaces the overlay and the timer of the previous one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countDownView != null && countDownView.isAttachedToWindow()) {
            windowManager.removeViewImmediate(countDownView);
        }
        // Inflated without a parent, so the root's own layout size is not applied. The
        // MATCH_PARENT params set just below decide the overlay's size.
        countDownView = (RelativeLayout) LayoutInflater.from(ResumeApplicationService.this)
                .inflate(R.layout.count_down_layout, null, false);
        countDownText = countDownView.findViewById(R.id.tvCount);

        RelativeLayout container = countDownView.findViewById(R.id.container);
        // The empty listener makes the container clickable, so taps on the overlay are consumed
        // and trigger nothing.
        container.setOnClickListener(view -> {
        });
        // These writes change the shared layoutParams object from onCreate, so every later addView
        // in this service also covers the full screen.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowManager.addView(countDownView, layoutParams);
        dismissed = false;
        // Total length is watchSeconds * 1000 ms with a tick each 1000 ms; for 60 seconds the
        // first tick shows "59" or "60" depending on timing and the text ends on the done string.
        countDownTimer = new CountDownTimer(watchSeconds * 1000, 1000) {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long leftTimeInMilliseconds) {
                // Whole seconds left, truncated and padded to two digits: 59500 ms gives "59",
                // 5000 ms gives "05", and 120000 ms gives "120".
                long seconds = leftTimeInMilliseconds / 1000;
                countDownText.setText(String.format("%02d", seconds));
            }

            @Override
            public void onFinish() {
                // Finishing only changes the text; the overlay stays attached until the service is
                // destroyed.
                countDownText.setText(getString(R.string.done_uppercase));
            }
        };
        countDownTimer.start();
        // If the process is killed, the system restarts the service with the last delivered
        // intent, so the campaign extra is available again on restart.
        return START_REDELIVER_INTENT;
    }

    /**
     * An inner class, so stopSelf acts on the enclosing service instance that registered it.
     */
    public class SystemDialogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    String str = "action:" + action + ",reason:" + reason;
                    // Only these three reasons end the session. The current time in milliseconds
                    // is stored as text under "endTime" before stopSelf, which leads to onDestroy
                    // removing the overlay; other reasons are ignored.
                    if (reason.equals("homekey") || reason.equals("dream") || reason.equals("recentapps")) {
                        ViralPrefs.put("endTime", "" + System.currentTimeMillis());
                        stopSelf();
                    }
                }
            }
        }
    }
}
