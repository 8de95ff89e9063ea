/*
 * Connects InvoiceDetailActivity's @BindView fields and @OnClick method to views found under a
 * root view. The constructor assigns each field and routes clicks on tv_submit and img_back to
 * onViewClick through DebouncingOnClickListener. unbind clears those fields and listeners, and
 * calling it a second time throws.
 */
package com.syviren.store.activity.invoice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syviren.store.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  private InvoiceDetailActivity target;

  private View viewImgBack;

  private View viewTvSubmit;

  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
    // With no root given, the window's decor view is used, so views anywhere in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceDetailActivity_ViewBinding(final InvoiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted
    // description names the field in that exception.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", TextView.class);
    target.et_time = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'et_time'", TextView.class);
    target.et_use_time = Utils.findRequiredViewAsType(source, R.id.et_use_time, "field 'et_use_time'", TextView.class);
    target.et_sum = Utils.findRequiredViewAsType(source, R.id.et_sum, "field 'et_sum'", TextView.class);
    target.et_type = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'et_type'", TextView.class);
    // tv_submit is both a field and a click target. It is found once, cast for the field and kept
    // in viewTvSubmit so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    viewTvSubmit = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps starts
    // InvoiceSaveActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // img_back has no field. It is kept only so its listener can be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_date = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_time = null;
    target.et_use_time = null;
    target.et_sum = null;
    target.et_type = null;
    target.tv_submit = null;

    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
