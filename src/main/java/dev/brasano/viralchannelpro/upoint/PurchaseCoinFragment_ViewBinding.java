/*
 * Binds PurchaseCoinFragment's list and refresh layout to views found by id in the fragment's root
 * view, and releases both on unbind.
 */
package dev.brasano.viralchannelpro.upoint;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.viralchannelpro.R;

public class PurchaseCoinFragment_ViewBinding implements Unbinder {
  public PurchaseCoinFragment target;

  public PurchaseCoinFragment_ViewBinding(PurchaseCoinFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the fragment layout or the view has a different
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PurchaseCoinFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
