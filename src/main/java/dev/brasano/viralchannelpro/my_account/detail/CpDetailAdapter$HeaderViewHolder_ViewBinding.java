/*
 * Binds the ten header views of the campaign detail list to the fields of a
 * CpDetailAdapter.HeaderViewHolder, and clears them again. The constructor looks up each view by
 * id under the given root and stores it in the holder. unbind drops the holder reference first and
 * then nulls every field, so it can run only once per binding.
 */
package dev.brasano.viralchannelpro.my_account.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.viralchannelpro.R;

public class CpDetailAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it becomes null once unbind has run.
   */
  public CpDetailAdapter.HeaderViewHolder target;

  @UiThread
  public CpDetailAdapter$HeaderViewHolder_ViewBinding(CpDetailAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view is of
    // another type. A layout change must therefore keep all ten ids and their view types.
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
    target.tvSourceId = Utils.findRequiredViewAsType(source, R.id.tvSourceId, "field 'tvSourceId'", TextView.class);
    target.tvCreatedAt = Utils.findRequiredViewAsType(source, R.id.tvCreatedAt, "field 'tvCreatedAt'", TextView.class);
    target.tvFinishedAt = Utils.findRequiredViewAsType(source, R.id.tvFinishedAt, "field 'tvFinishedAt'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.pbState = Utils.findRequiredViewAsType(source, R.id.pbState, "field 'pbState'", ProgressBar.class);
    target.tvViewers = Utils.findRequiredViewAsType(source, R.id.tvViewers, "field 'tvViewers'", TextView.class);
  }

  @Override
  public void unbind() {
    CpDetailAdapter.HeaderViewHolder target = this.target;
    // A second unbind is an error, not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later call fail the check above.
    this.target = null;

    target.ivThumb = null;
    target.tvSourceId = null;
    target.tvCreatedAt = null;
    target.tvFinishedAt = null;
    target.tvState = null;
    target.ivState = null;
    target.tvProgress = null;
    target.tvTotal = null;
    target.pbState = null;
    target.tvViewers = null;
  }
}
