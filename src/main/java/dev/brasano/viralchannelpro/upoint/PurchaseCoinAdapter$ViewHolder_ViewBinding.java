/*
 * Binds the five views of one coin package row onto a PurchaseCoinAdapter.ViewHolder: the name,
 * origin, bonus and total coin labels, plus the card. unbind clears all five once.
 */
package dev.brasano.viralchannelpro.upoint;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.viralchannelpro.R;

public class PurchaseCoinAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PurchaseCoinAdapter.ViewHolder target;

  public PurchaseCoinAdapter$ViewHolder_ViewBinding(PurchaseCoinAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in the row layout with the matching type, or the lookup fails while the
    // holder is being constructed.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvOriginCoin = Utils.findRequiredViewAsType(source, R.id.tvOriginCoin, "field 'tvOriginCoin'", TextView.class);
    target.tvBonusCoin = Utils.findRequiredViewAsType(source, R.id.tvBonusCoin, "field 'tvBonusCoin'", TextView.class);
    target.tvTotalCoin = Utils.findRequiredViewAsType(source, R.id.tvTotalCoin, "field 'tvTotalCoin'", TextView.class);
    // cardView is the view whose background the holder colors by position.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    PurchaseCoinAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
    target.tvOriginCoin = null;
    target.tvBonusCoin = null;
    target.tvTotalCoin = null;
    target.cardView = null;
  }
}
