/*
 * Binds PurchaseCoinActivity's list, refresh layout and coin label to views found by id in the
 * source view, and releases all three on unbind.
 */
package dev.brasano.viralchannelpro.upoint;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.viralchannelpro.R;

public class PurchaseCoinActivity_ViewBinding implements Unbinder {
  public PurchaseCoinActivity target;

  public PurchaseCoinActivity_ViewBinding(PurchaseCoinActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the layout or the view has a different type, so
    // the activity layout must contain all three.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'tvCoin'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseCoinActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws IllegalStateException
    // rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvCoin = null;
  }
}
