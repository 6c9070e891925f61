/*
 * Gives every screen the same setup in onCreate: the subclass's layout, toolbar, action bar
 * visibility and up button, chosen by the overridable getLayoutId, hasToolbar, shouldShowDrawer
 * and hasBackButton. A static field tracks the resumed screen, so ApiCallbackWrapper can route
 * server errors through dispatchApiError to that screen's onApiErrorEvent. Subclasses that
 * override onCreate, onResume, onPause or onDestroy must call super, or the layout, error routing
 * or dialog cleanup is skipped.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import dev.brasano.viralchannelpro.R;

/**
 * Base of every screen: sets the layout that getLayoutId names, the toolbar or action bar, the up
 * button, a loading dialog and messages, and receives the server's error events while in front.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The activity in front, which receives ApiErrorEvents.
     */
    public static BaseActivity current;

    /**
     * Whatever view has R.id.toolbar in the layout, or null. It is looked up even when hasToolbar
     * is false, but is then not made the action bar.
     */
    public Toolbar toolbar;
    /**
     * Created on the first showLoading and reused after that, so each screen has at most one
     * loading dialog.
     */
    public ProgressDialog loadingDialog;

    /**
     * 0 leaves the content view unset, so lookups in onCreate find nothing unless the subclass
     * sets the view itself.
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * False hides the action bar.
     */
    public boolean shouldShowDrawer() {
        return true;
    }

    /**
     * True shows the up button, which closes the screen.
     */
    public boolean hasBackButton() {
        return false;
    }

    /**
     * True when the layout brings its own toolbar (R.id.toolbar) to use as the action bar.
     */
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Looked up after setContentView, so the layout must already be set for this to find
        // anything.
        toolbar = findViewById(R.id.toolbar);
        if (hasToolbar() && toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // With hasToolbar false, this acts on the theme's own action bar, if the theme has
            // one.
            if (!shouldShowDrawer()) {
                actionBar.hide();
            }
            actionBar.setDisplayHomeAsUpEnabled(hasBackButton());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the screen only when hasBackButton is true; otherwise the item goes
        // to the default handling.
        if (item.getItemId() == android.R.id.home && hasBackButton()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The last resumed screen wins, so during a switch the new screen takes over as soon as it
        // resumes.
        current = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared only if no other screen has taken its place, so a late pause cannot remove the
        // new screen's registration.
        if (current == this) {
            current = null;
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before destruction so the dialog does not outlive its window.
        hideLoading();
        super.onDestroy();
    }

    /**
     * Hands a server error to the activity in front, if any.
     */
    public static void dispatchApiError(ApiErrorEvent event) {
        // With no screen resumed, such as while the app is in the background, the event is
        // dropped.
        if (current != null) {
            current.onApiErrorEvent(event);
        }
    }

    /**
     * Does nothing by default; screens that react to server errors override it.
     */
    public void onApiErrorEvent(ApiErrorEvent event) {
    }

    public void showLoading(String message, boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        // Showing is skipped for a finishing screen, but the message and cancel flag are still
        // applied to the kept dialog.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showError(int messageId) {
        showError(getString(messageId));
    }

    public void showError(CharSequence message) {
        // No dialog is built for a finishing screen, which could no longer show it.
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.error)
                .setMessage(message)
                .setPositiveButton(R.string.str_ok, null)
                .show();
    }

    public void showMessage(int messageId) {
        showMessage(getString(messageId));
    }

    public void showMessage(CharSequence message) {
        // showMessage and showToast differ only in toast length, long versus short.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showToast(int messageId) {
        showToast(getString(messageId));
    }

    public void showToast(CharSequence message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
