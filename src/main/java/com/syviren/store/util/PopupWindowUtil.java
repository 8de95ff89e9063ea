package com.syviren.store.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.syviren.store.R;

/**
 * 底部弹出的选择窗口
 */
public class PopupWindowUtil {

    /**
     * 选择结果回调
     */
    public interface PopupWindowSelectListener {
        /**
         * @param position 1 从相册选取，2 拍照
         */
        void yes(int position);
    }

    /**
     * 选择图片来源的弹窗（布局中含 tv_album、tv_camera、tv_cancel），显示在parent底部
     */
    public static void customPhotoPopupWindow(Activity activity, int layoutId, View parent,
                                              final PopupWindowSelectListener listener) {
        View view = activity.getLayoutInflater().inflate(layoutId, null);
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                if (v.getId() == R.id.tv_album) {
                    listener.yes(1);
                } else if (v.getId() == R.id.tv_camera) {
                    listener.yes(2);
                }
            }
        };
        view.findViewById(R.id.tv_album).setOnClickListener(click);
        view.findViewById(R.id.tv_camera).setOnClickListener(click);
        view.findViewById(R.id.tv_cancel).setOnClickListener(click);
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
