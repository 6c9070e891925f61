/*
 * Binds the search screen's six views from the source layout into Search1Activity's fields, and
 * unbind() clears them again.
 */
package dev.brasano.viralchannelpro.my_account.newcampaign;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.viralchannelpro.R;

public class Search1Activity_ViewBinding implements Unbinder {
  public Search1Activity target;

  public Search1Activity_ViewBinding(Search1Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so each of these six views must be present.
    target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pbLoadMore, "field 'pbLoadMore'", ProgressBar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tvGuide, "field 'tvGuide'", TextView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    target.rcvHistory = Utils.findRequiredViewAsType(source, R.id.rcvHistory, "field 'rcvHistory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Search1Activity target = this.target;
    // A second unbind() call fails here, because the target reference was cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first drops this object's reference to the activity before its view
    // fields are nulled.
    this.target = null;

    target.pbLoadMore = null;
    target.searchView = null;
    target.tvGuide = null;
    target.btnSearch = null;
    target.tvHistory = null;
    target.rcvHistory = null;
  }
}
