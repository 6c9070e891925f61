/*
 * Binds the thumb, videoId and container views of a SubApdapter.ViewHolder from its item view and
 * clears them again on unbind. Each lookup throws if its id is missing or its view has another
 * type, so the row layout must define all three. Only the first unbind clears the fields; a second
 * one throws.
 */
package dev.brasano.viralchannelpro.earn_point.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.viralchannelpro.R;

public class SubApdapter$ViewHolder_ViewBinding implements Unbinder {
  public SubApdapter.ViewHolder target;

  @UiThread
  public SubApdapter$ViewHolder_ViewBinding(SubApdapter.ViewHolder target, View source) {
    this.target = target;

    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.videoId = Utils.findRequiredViewAsType(source, R.id.videoId, "field 'videoId'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SubApdapter.ViewHolder target = this.target;
    // Clearing target first makes the binding single-use: any later unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.videoId = null;
    target.container = null;
  }
}
