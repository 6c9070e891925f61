/*
 * A two-button confirmation dialog that takes a title, body text and a listener in its
 * constructor. onCreate inflates the layout, binds the views and fills in the texts. Each button
 * first calls its listener method and then dismisses, so the listener runs while the dialog is
 * still showing.
 */
package dev.brasano.viralchannelpro.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.viralchannelpro.R;

public class BaseDialog extends Dialog {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvContent)
    public TextView tvContent;
    @BindView(R.id.btnAgree)
    public Button btnAgree;
    @BindView(R.id.btnCancel)
    public Button btnCancel;

    public String title, content;
    public ConfirmListener listener;

    public BaseDialog(Context context, String title, String content, ConfirmListener listener) {
        super(context);
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        setContentView(R.layout.dialog_base_two_button);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // Stretches the window to full width, while the height follows the content.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // This must follow setContentView, because the views are looked up in the layout it
        // inflated.
        ButterKnife.bind(this);

        tvTitle.setText(title);
        tvContent.setText(content);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so a dialog built with a null listener throws when
                // either button is pressed.
                listener.onCancel();
                dismiss();
            }
        });

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAgree();
                dismiss();
            }
        });

    }

    public interface ConfirmListener {
        void onAgree();

        void onCancel();
    }
}
