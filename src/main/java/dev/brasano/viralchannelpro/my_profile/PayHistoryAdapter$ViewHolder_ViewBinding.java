/*
 * Binds the four views of one payment-history row to a PayHistoryAdapter.ViewHolder when the
 * holder's constructor calls ButterKnife.bind. It fails at once if the row layout lacks any of the
 * ids, and nulls the fields on unbind.
 */
package dev.brasano.viralchannelpro.my_profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.viralchannelpro.R;

public class PayHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PayHistoryAdapter.ViewHolder target;

  public PayHistoryAdapter$ViewHolder_ViewBinding(PayHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These ids are looked up inside the row view passed as source, so this tvCoin is distinct
    // from MyProfileActivity's tvCoin despite the shared id name.
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoin = null;
    target.tvDate = null;
    target.tvStatus = null;
    target.ivStatus = null;
  }
}
