/*
 * Butter Knife binding that assigns the activity's view fields from an inflated layout and clears
 * them again. The constructor looks up each field by resource id, and unbind sets every one of
 * them back to null.
 */
package dev.brasano.viralchannelpro.my_account.newcampaign;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.viralchannelpro.R;

public class CreateCp1Activity_ViewBinding implements Unbinder {
  public CreateCp1Activity target;

  /**
   * Each lookup requires the view to exist with the given type; the quoted field name is what the
   * error message reports when it does not.
   */
  public CreateCp1Activity_ViewBinding(CreateCp1Activity target, View source) {
    this.target = target;

    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.edValue = Utils.findRequiredViewAsType(source, R.id.edValue, "field 'edValue'", EditText.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
    target.tvSourceName = Utils.findRequiredViewAsType(source, R.id.tvSourceName, "field 'tvSourceName'", TextView.class);
    target.tvSourceId = Utils.findRequiredViewAsType(source, R.id.tvSourceId, "field 'tvSourceId'", TextView.class);
    target.tvInputEstimate = Utils.findRequiredViewAsType(source, R.id.tvInputEstimate, "field 'tvInputEstimate'", TextView.class);
    target.tvCoinConverted = Utils.findRequiredViewAsType(source, R.id.tvCoinConverted, "field 'tvCoinConverted'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.tvMaxMin = Utils.findRequiredViewAsType(source, R.id.tvMaxMin, "field 'tvMaxMin'", TextView.class);
    target.spnWatchTime = Utils.findRequiredViewAsType(source, R.id.spnWatchTime, "field 'spnWatchTime'", Spinner.class);
  }

  @Override
  public void unbind() {
    CreateCp1Activity target = this.target;
    // unbind works only once: target is cleared first, so a second call throws
    // IllegalStateException instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target and every view reference lets the activity and its views be released
    // after unbinding.
    this.target = null;
    target.btnSave = null;
    target.edValue = null;
    target.ivThumb = null;
    target.tvSourceName = null;
    target.tvSourceId = null;
    target.tvInputEstimate = null;
    target.tvCoinConverted = null;
    target.tvCoin = null;
    target.tvMaxMin = null;
    target.spnWatchTime = null;
  }
}
