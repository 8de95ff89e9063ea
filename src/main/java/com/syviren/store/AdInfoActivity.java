package com.syviren.store;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syviren.store.activity.GetAllProjectActivity;
import com.syviren.store.base.BaseActivity;
import com.syviren.store.common.handler.LoadingDialogHandler;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.util.Constant;
import com.syviren.store.util.FileUtil;
import com.syviren.store.webservice.service.WSOResponse;
import com.syviren.store.webservice.service.tryout.WSOGetAppAdvertisementNew;
import com.syviren.store.widget.download.AndroidDownloadManager;
import com.syviren.store.widget.download.AndroidDownloadManagerListener;

/**
 * Shows a splash ad image for a countdown, then opens MainActivity when the type extra is 1 or
 * GetAllProjectActivity otherwise. The duration and image URL come from the shared Constant.info.
 * The image is read from the SD ad cache when present, or downloaded. A CountDownTimer updates the
 * skip label each second. A separate runnable on tmpHandler does the actual jump. The skip tap and
 * onDestroy both remove that runnable and cancel the timer, so only one jump happens.
 */
public class AdInfoActivity extends BaseActivity {
    @BindView(R.id.videoview)
    ImageView videoview;
    @BindView(R.id.start_skip_count_down)
    TextView mCountDownTextView;
    private MyCountDownTimer mCountDownTimer;
    private int isfirstlogin;
    private Handler tmpHandler;
    private Intent intent;
    private Runnable runnable;
    private int type;
    private String url;
    private int time = 45;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_info);
        App.addActivity(this);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            isfirstlogin = getIntent().getIntExtra("isfirstlogin", 0);
            type = getIntent().getIntExtra("type", 0);
            // time and url are overwritten from Constant.info, so the default of 45 only survives
            // when there is no intent.
            time = Constant.info.getSort();
            url = Constant.info.getImg_url();
        }
        // initView must run first: it creates tmpHandler, which postDelayed below needs.
        initView();
        // The cache path is the ad directory plus the file name taken from the URL, the same file
        // a finished download leaves for the next start.
        String adPath = FileUtil.getSDAdPath() + FileUtil.getFileNameByUrl(url);
        if (FileUtil.isExist(adPath)) {
            Glide.with(this)
                    .load(adPath)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .into(videoview);
        } else {
            loadView();
        }
        // The label is set before the timer starts, so the full count shows at once. For time 5 it
        // reads "5s 跳过".
        mCountDownTextView.setText(time + "s 跳过");
        // For time 5 this is 5000 ms in total with a tick each 1000 ms.
        mCountDownTimer = new MyCountDownTimer(time * 1000, 1000);
        mCountDownTimer.start();
        runnable = new Runnable() {
            @Override
            public void run() {
                tmpHandler.sendEmptyMessage(1);
            }
        };
        // The jump is scheduled here and not in the timer's onFinish, which only writes "0s"; both
        // use the same time * 1000 delay.
        tmpHandler.postDelayed(runnable, time * 1000);
    }

    private void loadView() {
        new AndroidDownloadManager(this, url)
                .setListener(new AndroidDownloadManagerListener() {
                    @Override
                    public void onPrepare() {
                    }

                    @Override
                    public void onSuccess(String path) {
                        // Left (Back) while downloading: the file stays cached for the next start.
                        if (isDestroyed()) {
                            return;
                        }
                        Glide.with(AdInfoActivity.this)
                                .load(path)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .dontAnimate()
                                .into(videoview);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                    }

                }).download();
    }

    private void initView() {
        // Built with no looper argument, the handler binds to the thread running onCreate, so
        // handleMessage runs on the UI thread.
        tmpHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    // Only type 1 leads to MainActivity; any other value, including the default 0,
                    // leads to the project list. isfirstlogin is forwarded either way.
                    if (type == 1) {
                        intent = new Intent(AdInfoActivity.this, MainActivity.class);
                        intent.putExtra("isfirstlogin", isfirstlogin);
                    } else {
                        intent = new Intent(AdInfoActivity.this, GetAllProjectActivity.class);
                        intent.putExtra("isfirstlogin", isfirstlogin);
                    }
                    startActivity(intent);
                    finish();
                }
            }
        };
    }

    @Override
    protected void onRestart() {
        // The handler from onCreate is kept: the pending runnable was posted on it, so skip and
        // destroy can still remove it there.
        if (tmpHandler == null) {
            initView();
        }
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Leaving (Back) before the countdown ends drops the pending jump to the next screen.
        tmpHandler.removeCallbacks(runnable);
        // Cancelling stops onTick from writing to the label of a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.start_skip_count_down})
    public void onViewClick(View view) {
        // A second tap before the screen is gone finds the timer already dropped and does nothing.
        if (view.getId() == R.id.start_skip_count_down && mCountDownTimer != null) {
            tmpHandler.removeCallbacks(runnable);
            // onFinish is called directly so the label shows "0s" before the screen closes.
            mCountDownTimer.onFinish();
            mCountDownTimer.cancel();
            mCountDownTimer = null;
            if (type == 1) {
                intent = new Intent(AdInfoActivity.this, MainActivity.class);
                intent.putExtra("isfirstlogin", isfirstlogin);
            } else {
                intent = new Intent(AdInfoActivity.this, GetAllProjectActivity.class);
                intent.putExtra("isfirstlogin", isfirstlogin);
            }
            startActivity(intent);
            finish();

        }
    }

    /**
     * Sends the advertisement request with argument 1; the success callback is empty, so no field
     * here changes.
     */
    private void getAppAd() {
        WSOGetAppAdvertisementNew wsogaan = new WSOGetAppAdvertisementNew();
        wsogaan.setHandler(new SimpleHandler(new LoadingDialogHandler(this, wsogaan) {

            @Override
            protected void doSuccess(WSOResponse<?> response) {
            }

        }));
        wsogaan.reqData(1);
    }

    @Override
    protected boolean initIsOpenKeyboardEvent() {
        return false;
    }

    /**
     * An inner class, so its callbacks write to the outer activity's mCountDownTextView.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            /**
             *参数 millisInFuture 表示以毫秒为单位 倒计时的总数
             *
             *参数 countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
             */
        }

        @Override
        public void onFinish() {
            mCountDownTextView.setText("0s 跳过");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds are shown by integer division: 3400 ms left reads "3s 跳过" and 999 ms
            // reads "0s 跳过".
            mCountDownTextView.setText((millisUntilFinished / 1000) + "s 跳过");

        }
    }

}
