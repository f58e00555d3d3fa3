/*
 * A two-button confirmation dialog built from constructor arguments; the texts and listeners are
 * kept in final fields and applied to the layout when Dialog runs onCreate on first show.
 */
package com.belnoro.tyed.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belnoro.tyed.R;

/**
 * 确认对话框：标题、内容、确定和取消两个按钮，按钮各自调用传入的监听。
 */
public class PfCustomDialog extends Dialog {

    private final String title, message, sureText, cancelText;
    private final View.OnClickListener sureListener, cancelListener;

    public PfCustomDialog(Context context, String title, String message, String sureText, String cancelText,
                          View.OnClickListener sureListener, View.OnClickListener cancelListener) {
        super(context, R.style.CommonDialogStyle);
        this.title = title;
        this.message = message;
        this.sureText = sureText;
        this.cancelText = cancelText;
        this.sureListener = sureListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pf_custom);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        Button sure = findViewById(R.id.bt_dialog_sure);
        sure.setText(sureText);
        // The listener is attached as given, so clicking does not dismiss the dialog; the caller's
        // listener must call dismiss if it should close, and a null listener leaves the button
        // without an action.
        sure.setOnClickListener(sureListener);
        Button cancel = findViewById(R.id.bt_dialog_cancel);
        cancel.setText(cancelText);
        cancel.setOnClickListener(cancelListener);
    }

    //返回键不关闭对话框
    public void setCannotBackPress() {
        // setCancelable(false) also stops a touch outside the window from cancelling it.
        setCancelable(false);
    }
}
