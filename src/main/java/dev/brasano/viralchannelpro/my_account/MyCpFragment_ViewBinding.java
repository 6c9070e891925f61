/*
 * Connects MyCpFragment's four view fields to views found by id under a layout root, and clears
 * them on unbind. Each lookup requires the view to exist with the expected type, and the quoted
 * field name is used in the error if it does not.
 */
package dev.brasano.viralchannelpro.my_account;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import dev.brasano.viralchannelpro.R;

public class MyCpFragment_ViewBinding implements Unbinder {
    public MyCpFragment target;

    public MyCpFragment_ViewBinding(MyCpFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pbLoadMore, "field 'pbLoadMore'", ProgressBar.class);
        target.fabAdd = Utils.findRequiredViewAsType(source, R.id.fabAdd, "field 'fabAdd'", FloatingActionButton.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyCpFragment target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the fragment's references to the views of the old layout.
        target.recyclerView = null;
        target.pbLoadMore = null;
        target.fabAdd = null;
        target.swipeRefreshLayout = null;
    }
}
