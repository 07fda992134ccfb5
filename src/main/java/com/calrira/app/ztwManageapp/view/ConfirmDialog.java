/*
 * Builds a titleless message dialog from a fixed layout and forwards its button presses to one
 * DialogListener. The constructor wires every listener at once, and each reads the listener field
 * at click time, so setDialogListener may be called before or after show. The buttons never close
 * the dialog themselves, so the listener must dismiss it.
 */
package com.calrira.app.ztwManageapp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.calrira.app.ztwManageapp.R;

/**
 * A message with one button (confirm) or two (confirm and cancel). Cancelling the dialog with back
 * counts as the cancel button, so the forced update's onCancel still starts the download.
 */
public class ConfirmDialog extends Dialog {
    public enum DialogType { ONE_BUTTON, TWO_BUTTON }

    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    private TextView tvMessage;
    private Button btnConfirm;
    private Button btnCancel;
    private DialogListener listener;

    public ConfirmDialog(Context context, DialogType type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content view must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.dialog_confirm);
        tvMessage = findViewById(R.id.tv_message);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnCancel = findViewById(R.id.btn_cancel);
        // In ONE_BUTTON mode the cancel button is only hidden, so setButtonTexts still sets its
        // text.
        btnCancel.setVisibility(type == DialogType.TWO_BUTTON ? View.VISIBLE : View.GONE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onConfirm();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button does not cancel the dialog, so the cancel listener below does
                // not also fire and onCancel runs only once.
                if (listener != null) listener.onCancel();
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) listener.onCancel();
            }
        });
    }

    public void setButtonTexts(String confirm, String cancel) {
        btnConfirm.setText(confirm);
        btnCancel.setText(cancel);
    }

    public void setButtonText(String text) {
        btnConfirm.setText(text);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }
}
