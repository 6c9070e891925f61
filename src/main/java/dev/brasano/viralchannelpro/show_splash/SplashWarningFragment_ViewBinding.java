/*
 * Sets and clears the single tvGuide field of a SplashWarningFragment, looking it up in the
 * fragment's inflated view passed as source.
 */
package dev.brasano.viralchannelpro.show_splash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.viralchannelpro.R;

public class SplashWarningFragment_ViewBinding implements Unbinder {
  public SplashWarningFragment target;

  public SplashWarningFragment_ViewBinding(SplashWarningFragment target, View source) {
    this.target = target;

    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tvGuide, "field 'tvGuide'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashWarningFragment target = this.target;
    // A second unbind throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGuide = null;
  }
}
