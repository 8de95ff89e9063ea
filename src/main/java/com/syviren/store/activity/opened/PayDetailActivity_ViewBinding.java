/*
 * Binds PayDetailActivity's annotated fields to views under a root and routes clicks on the back
 * button, the submit button and both payment checkboxes to onViewClick. The constructor looks up
 * each view once and fails if a required id is missing or has the wrong type. It keeps the
 * clickable views so that unbind can detach their listeners. unbind clears the activity's fields
 * and these references, and it can succeed only once.
 */
package com.syviren.store.activity.opened;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syviren.store.R;

public class PayDetailActivity_ViewBinding implements Unbinder {
    private PayDetailActivity target;

    private View viewCbWx;
    private View viewCbZfb;
    private View viewImgBack;
    private View viewTvSubmit;

    @UiThread
    public PayDetailActivity_ViewBinding(PayDetailActivity target) {
        // Uses the activity's decor view as the root, so the layout must already be set, as
        // onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayDetailActivity_ViewBinding(final PayDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_days = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tv_days'", TextView.class);
        target.tv_use = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tv_use'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_years = Utils.findRequiredViewAsType(source, R.id.tv_years, "field 'tv_years'", TextView.class);
        target.tv_sum_price = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tv_sum_price'", TextView.class);
        target.tv_sum_price2 = Utils.findRequiredViewAsType(source, R.id.tv_sum_price2, "field 'tv_sum_price2'", TextView.class);
        // The checkbox ids are both a field and a click target, so each view is found untyped,
        // then cast into the field, then given its listener.
        view = Utils.findRequiredView(source, R.id.cb_wx, "field 'cb_wx' and method 'onViewClick'");
        target.cb_wx = Utils.castView(view, R.id.cb_wx, "field 'cb_wx'", CheckBox.class);
        viewCbWx = view;
        // DebouncingOnClickListener drops a click that comes within the same frame as an earlier
        // one, which keeps a double tap on submit from starting two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_zfb, "field 'cb_zfb' and method 'onViewClick'");
        target.cb_zfb = Utils.castView(view, R.id.cb_zfb, "field 'cb_zfb'", CheckBox.class);
        viewCbZfb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // img_back and tv_submit have only a click binding and no field.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
        viewTvSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayDetailActivity target = this.target;
        // Clearing target first makes any second unbind fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_days = null;
        target.tv_use = null;
        target.tv_price = null;
        target.tv_years = null;
        target.tv_sum_price = null;
        target.tv_sum_price2 = null;
        target.cb_wx = null;
        target.cb_zfb = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        viewCbWx.setOnClickListener(null);
        viewCbWx = null;
        viewCbZfb.setOnClickListener(null);
        viewCbZfb = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
    }
}
