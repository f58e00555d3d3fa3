/*
 * Wraps an Android Dialog that shows the dialog_search layout with one message TextView, sized to
 * three quarters of the default display's width. The constructor only stores the context and
 * display. builder() must be called before show, hide, setTime, isShowing or cancel, because those
 * methods use the dialog and text view that it creates.
 */
package com.belnoro.tyed.SPUtils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnoro.tyed.R;

public class SearchDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout ll_parrent;
    private TextView tv_time;
    private Display display;

    public SearchDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public SearchDialog builder() {
        //获取布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_search, null);
        ll_parrent = view.findViewById(R.id.ll_parrent);
        tv_time = view.findViewById(R.id.tv_message);
        //定义Dialog的布局和样式
        dialog = new Dialog(context, R.style.CommonDialogStyle);
        dialog.setContentView(view);
        //调整Dialog的大小
        ll_parrent.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * 显示Dialog
     */
    public void show() {
        dialog.show();
    }

    /**
     * 隐藏Dialog
     */
    public void hide() {
        dialog.hide();
    }

    public void setTime(String time) {
        // Null or empty text leaves the previous message on screen.
        if (!TextUtils.isEmpty(time)) {
            tv_time.setText(time);
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void cancel() {
        dialog.cancel();
    }
}
