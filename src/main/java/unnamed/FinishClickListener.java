/*
 * Leaves the wizard for the login screen: it starts LoginActivity and then finishes
 * WizardActivity, so back from login does not return to the wizard.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import dev.brasano.viralchannelpro.LoginActivity;
import dev.brasano.viralchannelpro.show_wizard.WizardActivity;

/**
 * The wizard's Finish button: goes on to the login screen and closes the wizard.
 */
public class FinishClickListener implements View.OnClickListener {
    public final WizardActivity activity;

    public FinishClickListener(WizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
