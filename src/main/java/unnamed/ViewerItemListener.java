/*
 * Adds nothing to CpDetailPresenter; its constructor only passes the activity up.
 */
package unnamed;

import dev.brasano.viralchannelpro.my_account.detail.CpDetailActivity;

/**
 * The viewer-row listener that CpDetailActivity gives its adapter.
 */
public class ViewerItemListener extends CpDetailPresenter {
    public ViewerItemListener(CpDetailActivity activity) {
        super(activity);
    }
}
