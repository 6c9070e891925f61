/*
 * Binds the five views of a rank row holder by id and later clears them. Each lookup fails at once
 * if the layout has no view with that id or the view has another type.
 */
package dev.brasano.viralchannelpro.user_reward;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.viralchannelpro.R;

public class RewardRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RewardRankAdapter.ViewHolder target;

  public RewardRankAdapter$ViewHolder_ViewBinding(RewardRankAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tvChannelName, "field 'tvChannelName'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardRankAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind throw. The holder's five fields are then set
    // to null so the row views can be released.
    this.target = null;

    target.ivThumb = null;
    target.tvIndex = null;
    target.tvCount = null;
    target.tvUnit = null;
    target.tvChannelName = null;
  }
}
