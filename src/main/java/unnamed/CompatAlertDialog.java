/*
 * Builds a platform AlertDialog from a settings object. The Builder's setters fill AlertParams,
 * and create() copies each filled field onto a new CompatAlertDialog. Unset fields are skipped, so
 * the platform dialog's defaults remain; only mCancelable is always applied, and it defaults to
 * true. Callers may write params directly for fields with no setter, such as the custom title
 * view, icon or view, and must do so before create().
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * An AlertDialog whose Builder keeps its settings in public params, so that callers can set a
 * custom view or title directly. create() applies them to a new dialog.
 */
public class CompatAlertDialog extends AlertDialog {

    public CompatAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * A null text or view and a zero icon id mean unset, and create() skips them.
     */
    public static class AlertParams {
        public CharSequence mTitle;
        public View mCustomTitleView;
        public CharSequence mMessage;
        public int mIconId;
        public View mView;
        public int mViewLayoutResId;
        public boolean mViewSpacingSpecified;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        /**
         * True unless changed, so back closes the dialog by default.
         */
        public boolean mCancelable = true;
    }

    public static class Builder {
        public final Context context;
        public final int themeResId;
        public final AlertParams params = new AlertParams();

        public Builder(Context context) {
            // Theme 0 lets the platform pick its default alert theme.
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Builder setTitle(int titleId) {
            // The text is read from resources at once, so the Builder's context decides the
            // language.
            params.mTitle = context.getText(titleId);
            return this;
        }

        public Builder setMessage(int messageId) {
            params.mMessage = context.getText(messageId);
            return this;
        }

        /**
         * A null listener still gives a button; tapping it just closes the dialog.
         */
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            params.mPositiveButtonText = context.getText(textId);
            params.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            params.mNegativeButtonText = context.getText(textId);
            params.mNegativeButtonListener = listener;
            return this;
        }

        public CompatAlertDialog create() {
            // Each create() makes a new dialog, so one Builder can give several; a shared custom
            // view can sit in only one of them at a time.
            CompatAlertDialog dialog = new CompatAlertDialog(context, themeResId);
            // A custom title view takes precedence: when both are set, the text title is ignored.
            if (params.mCustomTitleView != null) {
                dialog.setCustomTitle(params.mCustomTitleView);
            } else if (params.mTitle != null) {
                dialog.setTitle(params.mTitle);
            }
            if (params.mMessage != null) {
                dialog.setMessage(params.mMessage);
            }
            if (params.mIconId != 0) {
                dialog.setIcon(params.mIconId);
            }
            if (params.mView != null) {
                dialog.setView(params.mView);
            }
            if (params.mPositiveButtonText != null) {
                // Buttons are added with setButton because the dialog already exists; null text
                // means no button.
                dialog.setButton(BUTTON_POSITIVE, params.mPositiveButtonText, params.mPositiveButtonListener);
            }
            if (params.mNegativeButtonText != null) {
                dialog.setButton(BUTTON_NEGATIVE, params.mNegativeButtonText, params.mNegativeButtonListener);
            }
            // Always applied, so a Builder left untouched gives a cancelable dialog.
            dialog.setCancelable(params.mCancelable);
            return dialog;
        }
    }
}
