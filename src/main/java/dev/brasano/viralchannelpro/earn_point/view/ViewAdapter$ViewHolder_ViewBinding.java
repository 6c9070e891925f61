/*
 * Unbinder for ViewAdapter$ViewHolder that looks up a required ImageView with id thumb in the
 * source view, in the ButterKnife style.
 */
package dev.brasano.viralchannelpro.earn_point.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.viralchannelpro.R;

public class ViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ViewAdapter$ViewHolder target;

  @UiThread
  public ViewAdapter$ViewHolder_ViewBinding(ViewAdapter$ViewHolder target, View source) {
    this.target = target;

    // The holder has no thumb field to assign the looked-up view to
    ImageView thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
