package com.syviren.store.widget.qianming;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.syviren.store.R;
import com.syviren.store.base.BaseActivity;
import com.syviren.store.util.FileUtil;
import com.syviren.store.util.UIUtil;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature pad. The user draws with a finger; save writes the drawing as qm.png into
 * FileUtil.getSDQianmingPath() (where ActWeb reads it) and returns result code 1; clear wipes it.
 */
public class QianmingActivity extends BaseActivity implements View.OnClickListener {
    private SignView signView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qianming);
        signView = new SignView(this);
        ((FrameLayout) findViewById(R.id.fl_sign)).addView(signView);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tv_clear).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_clear:
                signView.path.reset();
                signView.invalidate();
                break;
            case R.id.tv_save:
                if (signView.path.isEmpty()) {
                    UIUtil.doToast("请先签名");
                } else {
                    save();
                }
                break;
        }
    }

    private void save() {
        Bitmap bitmap = Bitmap.createBitmap(signView.getWidth(), signView.getHeight(), Bitmap.Config.ARGB_8888);
        signView.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(FileUtil.getSDQianmingPath() + "qm.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            setResult(1);
            finish();
        } catch (IOException e) {
            UIUtil.doToast("签名保存失败");
        }
    }

    @Override
    protected boolean initIsOpenKeyboardEvent() {
        return false;
    }

    /**
     * White pad that records the finger's strokes in one Path and draws it in black.
     */
    static class SignView extends View {
        final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SignView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(event.getX(), event.getY());
                    invalidate();
                    break;
            }
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(path, paint);
        }
    }
}
