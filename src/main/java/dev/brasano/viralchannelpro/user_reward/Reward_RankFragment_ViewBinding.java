/*
 * Binds the rank fragment's recyclerView and tvGuide by id and clears both on unbind. Each lookup
 * fails in the constructor if its id is missing or the view has another type. A second unbind
 * throws because the target is nulled first.
 */
package dev.brasano.viralchannelpro.user_reward;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.viralchannelpro.R;

public class Reward_RankFragment_ViewBinding implements Unbinder {
  public Reward_RankFragment target;

  public Reward_RankFragment_ViewBinding(Reward_RankFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tvGuide, "field 'tvGuide'", TextView.class);
  }

  @Override
  public void unbind() {
    Reward_RankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvGuide = null;
  }
}
