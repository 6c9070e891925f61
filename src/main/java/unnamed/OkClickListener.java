/*
 * A stateless click handler that only dismisses its dialog; the single INSTANCE can be shared by
 * any number of dialogs.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * An OK button that only closes its dialog.
 */
public final class OkClickListener implements DialogInterface.OnClickListener {
    public static final OkClickListener INSTANCE = new OkClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
