/*
 * Binds the five views of one viewer row to a CpDetailAdapter.ViewHolder by id when constructed,
 * and nulls them on unbind. The stored holder is cleared before the fields, and a second unbind
 * throws instead of doing nothing.
 */
package dev.brasano.viralchannelpro.my_account.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.viralchannelpro.R;

public class CpDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CpDetailAdapter.ViewHolder target;

  @UiThread
  public CpDetailAdapter$ViewHolder_ViewBinding(CpDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // If the row layout lacks an id, or holds a view of another type, this lookup throws and the
    // message names the field.
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tvChannelName, "field 'tvChannelName'", TextView.class);
    target.tvViewAt = Utils.findRequiredViewAsType(source, R.id.tvViewAt, "field 'tvViewAt'", TextView.class);
    target.tvChannelId = Utils.findRequiredViewAsType(source, R.id.tvChannelId, "field 'tvChannelId'", TextView.class);
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
    target.ivOptions = Utils.findRequiredViewAsType(source, R.id.ivOptions, "field 'ivOptions'", ImageView.class);
  }

  @Override
  public void unbind() {
    CpDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once this is null, any later unbind fails the check above.
    this.target = null;

    target.tvChannelName = null;
    target.tvViewAt = null;
    target.tvChannelId = null;
    target.ivThumb = null;
    target.ivOptions = null;
  }
}
