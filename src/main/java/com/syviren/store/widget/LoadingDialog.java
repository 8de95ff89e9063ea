package com.syviren.store.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.syviren.store.R;

/**
 * 加载中对话框：转圈并显示提示文字
 */
public class LoadingDialog extends Dialog {

    /**
     * @param theme 对话框主题，0 使用默认主题
     * @param msg   提示文字
     */
    public LoadingDialog(Context context, int theme, String msg) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        ((TextView) findViewById(R.id.tv_loading_msg)).setText(msg);
    }

    /**
     * @param msgId 提示文字的资源ID
     */
    public LoadingDialog(Context context, int theme, int msgId) {
        this(context, theme, context.getString(msgId));
    }
}
