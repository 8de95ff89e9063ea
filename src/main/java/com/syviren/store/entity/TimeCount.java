/*
 * Runs a countdown on a TextView. Each tick disables the view and shows the seconds left, and
 * finishing re-enables it and restores its label. The inherited start() method begins the
 * countdown.
 */
package com.syviren.store.entity;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Time倒数计时
 *
 */
public class TimeCount extends CountDownTimer {
    private TextView btn_count;

    public TimeCount(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        btn_count = button;
    }

    @Override
    public void onFinish() {//计时完毕时触发
        btn_count.setEnabled(true);
        btn_count.setText("获取验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {//计时过程显示
        btn_count.setEnabled(false);
        // Integer division truncates, so 4999 ms left shows as 4秒.
        btn_count.setText(millisUntilFinished / 1000 + "秒");
    }
}
