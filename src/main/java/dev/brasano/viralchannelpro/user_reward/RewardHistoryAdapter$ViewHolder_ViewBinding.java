/*
 * Binds the five views of a history row holder by id and later clears them. Each lookup in the
 * constructor fails at once if the layout lacks that id or the view has another type, and the
 * quoted field name goes into the message.
 */
package dev.brasano.viralchannelpro.user_reward;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.viralchannelpro.R;

public class RewardHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RewardHistoryAdapter.ViewHolder target;

  public RewardHistoryAdapter$ViewHolder_ViewBinding(RewardHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tvChannelName, "field 'tvChannelName'", TextView.class);
    target.tvSubView = Utils.findRequiredViewAsType(source, R.id.tvSubView, "field 'tvSubView'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws above instead of nulling
    // the views twice.
    this.target = null;

    target.tvIndex = null;
    target.ivThumb = null;
    target.tvChannelName = null;
    target.tvSubView = null;
    target.tvCoin = null;
  }
}
