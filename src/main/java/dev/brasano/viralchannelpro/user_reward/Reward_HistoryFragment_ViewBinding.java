/*
 * Binds the history fragment's recyclerView by id and releases it on unbind. A missing or mistyped
 * view fails in the constructor, and calling unbind twice throws since the target is cleared
 * first.
 */
package dev.brasano.viralchannelpro.user_reward;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.viralchannelpro.R;

public class Reward_HistoryFragment_ViewBinding implements Unbinder {
  public Reward_HistoryFragment target;

  public Reward_HistoryFragment_ViewBinding(Reward_HistoryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Reward_HistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
