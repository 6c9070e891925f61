/*
 * Connects an FAQAdapter.QuestionViewHolder to its row layout. The constructor finds the
 * tvQuestion TextView in the source view and stores it on the holder, and unbind releases that
 * reference once.
 */
package dev.brasano.viralchannelpro.terms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.viralchannelpro.R;

public class FAQAdapter$QuestionViewHolder_ViewBinding implements Unbinder {
  public FAQAdapter.QuestionViewHolder target;

  public FAQAdapter$QuestionViewHolder_ViewBinding(FAQAdapter.QuestionViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails if tvQuestion is missing from the row layout or is not a TextView, so the
    // holder cannot be built without it.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    FAQAdapter.QuestionViewHolder target = this.target;
    // target is cleared before the field, so a second unbind throws IllegalStateException instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
  }
}
