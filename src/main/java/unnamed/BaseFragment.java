/*
 * Passes loading-dialog requests to the host activity, so one dialog serves the screen and all its
 * fragments. When the fragment is detached or the host is not a BaseActivity, the calls do
 * nothing.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments; the loading dialog is the host activity's.
 */
public class BaseFragment extends Fragment {

    public void showLoading(String message, boolean cancelable) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading(message, cancelable);
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }
}
