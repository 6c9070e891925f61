/*
 * Chooses the first screen after launch and then closes itself. When the stored user e-mail is
 * null or empty it opens the wizard, otherwise the login screen.
 */
package dev.brasano.viralchannelpro.show_splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import dev.brasano.viralchannelpro.LoginActivity;
import dev.brasano.viralchannelpro.R;
import dev.brasano.viralchannelpro.show_wizard.WizardActivity;

import unnamed.BaseActivity;
import unnamed.ViralPrefs;

public class SplashActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No stored e-mail means a first launch: show the wizard, otherwise go to login
        if (TextUtils.isEmpty(ViralPrefs.getString("pref_user_email"))){
            startActivity(new Intent(this, WizardActivity.class));
            // Each branch finishes right after starting the next screen, which keeps the splash
            // off the back stack, so pressing back from the wizard or login does not return here.
            finish();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public boolean shouldShowDrawer() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}
