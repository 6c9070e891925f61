/*
 * Shows a BaseDialog twice in a plain activity, pressing agree on the first and cancel on the
 * second. It checks that each button closes its own dialog and reaches the shared listener exactly
 * once, in order.
 */
package dev.brasano.viralchannelpro.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {

    @Test
    public void eachButtonTellsTheListenerAndClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        // The listener records each callback so the final check can tell which button fired and
        // how often.
        BaseDialog.ConfirmListener listener = new BaseDialog.ConfirmListener() {
            @Override
            public void onAgree() {
                heard.add("agree");
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        };
        BaseDialog agree = new BaseDialog(activity, "Delete history", "Remove every search from the history?", listener);
        agree.show();
        assertEquals("Remove every search from the history?", agree.tvContent.getText().toString());
        agree.btnAgree.performClick();
        assertFalse(agree.isShowing());

        BaseDialog cancel = new BaseDialog(activity, "Delete history", "Remove every search from the history?", listener);
        cancel.show();
        cancel.btnCancel.performClick();
        assertFalse(cancel.isShowing());
        // One entry per dialog, in this order, proves that neither button fires both callbacks.
        assertEquals(List.of("agree", "cancel"), heard);
    }
}
