/*
 * Sets the pager, the five indicator images and the finish button of a WizardActivity from a
 * source view, and clears all seven fields on unbind. Each lookup goes through
 * findRequiredViewAsType, so a layout that lacks one of these ids or holds another view type makes
 * the constructor throw instead of leaving a null field.
 */
package dev.brasano.viralchannelpro.show_wizard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.viralchannelpro.R;

public class WizardActivity_ViewBinding implements Unbinder {
  public WizardActivity target;

  public WizardActivity_ViewBinding(WizardActivity target, View source) {
    this.target = target;

    // The quoted field description is what the error message names when this lookup fails.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivIndicatorOne = Utils.findRequiredViewAsType(source, R.id.ivIndicatorOne, "field 'ivIndicatorOne'", ImageView.class);
    target.ivIndicatorTwo = Utils.findRequiredViewAsType(source, R.id.ivIndicatorTwo, "field 'ivIndicatorTwo'", ImageView.class);
    target.ivIndicatorThree = Utils.findRequiredViewAsType(source, R.id.ivIndicatorThree, "field 'ivIndicatorThree'", ImageView.class);
    target.ivIndicatorFour = Utils.findRequiredViewAsType(source, R.id.ivIndicatorFour, "field 'ivIndicatorFour'", ImageView.class);
    target.ivIndicatorFive = Utils.findRequiredViewAsType(source, R.id.ivIndicatorFive, "field 'ivIndicatorFive'", ImageView.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btnFinish, "field 'btnFinish'", Button.class);
  }

  @Override
  public void unbind() {
    WizardActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ivIndicatorOne = null;
    target.ivIndicatorTwo = null;
    target.ivIndicatorThree = null;
    target.ivIndicatorFour = null;
    target.ivIndicatorFive = null;
    target.btnFinish = null;
  }
}
