/*
 * Binds the campaign list, load-more progress bar and swipe refresh layout by view id, throwing if
 * a view is missing or has the wrong type, and clears them on unbind.
 */
package dev.brasano.viralchannelpro.my_account;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.viralchannelpro.R;

public class MyCampaignActivity_ViewBinding implements Unbinder {
  public MyCampaignActivity target;

  public MyCampaignActivity_ViewBinding(MyCampaignActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pbLoadMore, "field 'pbLoadMore'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCampaignActivity target = this.target;
    // A second unbind throws, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.pbLoadMore = null;
    target.swipeRefreshLayout = null;
  }
}
