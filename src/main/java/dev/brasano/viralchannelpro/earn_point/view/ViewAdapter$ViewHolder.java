/*
 * A RecyclerView.ViewHolder subclass with only a protected no-argument constructor.
 */
package dev.brasano.viralchannelpro.earn_point.view;

import androidx.recyclerview.widget.RecyclerView;

public class ViewAdapter$ViewHolder extends RecyclerView.ViewHolder {
  protected ViewAdapter$ViewHolder() {
    super(null);
  }
}
