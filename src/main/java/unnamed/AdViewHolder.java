/*
 * Holds the AdView found in an ad row, so the adapter can reach it without searching the row
 * again.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import dev.brasano.viralchannelpro.R;

/**
 * Row holder of an ad in a list.
 */
public class AdViewHolder extends RecyclerView.ViewHolder {
    public final AdView adView;

    public AdViewHolder(View itemView) {
        super(itemView);
        // Null when the row layout has no view with this id.
        adView = itemView.findViewById(R.id.adView);
    }
}
