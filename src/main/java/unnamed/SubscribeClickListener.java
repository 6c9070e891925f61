/*
 * Handles a tap on a view owned by the resume service. Once the service is marked dismissed, the
 * tap opens the subscribe screen with the service's campaign and ordering, saves the current time
 * as endTime and stops the service.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import dev.brasano.viralchannelpro.android_service.ResumeApplicationService;
import dev.brasano.viralchannelpro.earn_point.SubscribeActivity;

public class SubscribeClickListener implements View.OnClickListener {
    public final ResumeApplicationService service;

    public SubscribeClickListener(ResumeApplicationService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // Taps that come before the service sets dismissed do nothing.
        if (service.dismissed) {
            Intent intent = new Intent(service, SubscribeActivity.class);
            intent.putExtra("campaignInfo", service.campaignInfo);
            intent.putExtra("orderBy", service.orderBy);
            intent.putExtra("isSubscribe", true);
            intent.putExtra("isFirstStart", false);
            // NEW_TASK is needed because the activity is started from a service rather than from
            // an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(intent);
            ViralPrefs.put("endTime", "" + System.currentTimeMillis());
            service.stopSelf();
        }
    }
}
