/*
 * Connects CpDetailActivity's viewer list and bottom progress bar to views found by id under a
 * layout root, and clears them on unbind. Each lookup fails if the view is absent or of another
 * type.
 */
package dev.brasano.viralchannelpro.my_account.detail;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dev.brasano.viralchannelpro.R;

public class CpDetailActivity_ViewBinding implements Unbinder {
    public CpDetailActivity target;

    public CpDetailActivity_ViewBinding(CpDetailActivity target, View source) {
        this.target = target;

        target.rcvViewers = Utils.findRequiredViewAsType(source, R.id.rcvViewers, "field 'rcvViewers'", RecyclerView.class);
        target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pbLoadMore, "field 'pbLoadMore'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        CpDetailActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the activity's references to its old views.
        target.rcvViewers = null;
        target.pbLoadMore = null;
    }
}
