/*
 * Connects an FAQAdapter.AnswerViewHolder to its row layout. The constructor finds the tvAnswer
 * TextView in the source view and stores it on the holder, and unbind releases that reference
 * once.
 */
package dev.brasano.viralchannelpro.terms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.viralchannelpro.R;

public class FAQAdapter$AnswerViewHolder_ViewBinding implements Unbinder {
  public FAQAdapter.AnswerViewHolder target;

  public FAQAdapter$AnswerViewHolder_ViewBinding(FAQAdapter.AnswerViewHolder target, View source) {
    this.target = target;

    // The lookup fails if tvAnswer is missing from the row layout or is not a TextView, so the
    // holder cannot be built without it.
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    FAQAdapter.AnswerViewHolder target = this.target;
    // target is cleared before the field, so a second unbind throws IllegalStateException instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnswer = null;
  }
}
