/*
 * A code-entry dialog configured through setters: setTitle, setMessage and the two listener
 * setters only store values, and onCreate copies them into the layout when the dialog is first
 * shown, so they must be called before show.
 */
package com.belnoro.tyed.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belnoro.tyed.R;

/**
 * 输入设备编码的对话框：标题、提示、一个输入框，以及确定、取消按钮。
 */
public class SelfDialog extends Dialog {

    private String title, message, yesText, noText;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;
    private EditText editText;

    public SelfDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_self);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        editText = findViewById(R.id.et_code);
        Button yes = findViewById(R.id.bt_dialog_sure);
        yes.setText(yesText);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        Button no = findViewById(R.id.bt_dialog_cancel);
        no.setText(noText);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /**
     * Passing a String selects this overload over Dialog.setTitle(CharSequence), so the text goes
     * only to the layout's title view and not to a window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        yesText = text;
        yesOnclickListener = listener;
    }

    public void setNoOnclickListener(String text, onNoOnclickListener listener) {
        noText = text;
        noOnclickListener = listener;
    }

    //输入的编码
    public Editable getEditText() {
        // editText is assigned in onCreate, so this works only after the dialog has been shown; it
        // returns the live Editable, whose contents change as the user types.
        return editText.getText();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
