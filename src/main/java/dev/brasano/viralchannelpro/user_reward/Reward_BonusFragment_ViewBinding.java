/*
 * Binds the fragment's recyclerView by id and clears it again. The lookup fails at once if the
 * layout has no matching RecyclerView, and a second unbind throws because the target is already
 * null.
 */
package dev.brasano.viralchannelpro.user_reward;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.viralchannelpro.R;

public class Reward_BonusFragment_ViewBinding implements Unbinder {
  public Reward_BonusFragment target;

  public Reward_BonusFragment_ViewBinding(Reward_BonusFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Reward_BonusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
