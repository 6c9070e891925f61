/*
 * Binds the three views of a bonus row holder by id and later clears them. The constructor must
 * run before the holder's fields are read, and unbind releases them.
 */
package dev.brasano.viralchannelpro.user_reward;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.viralchannelpro.R;

public class RewardBonusAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RewardBonusAdapter.ViewHolder target;

  public RewardBonusAdapter$ViewHolder_ViewBinding(RewardBonusAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardBonusAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumb = null;
    target.tvCount = null;
    target.tvIndex = null;
  }
}
