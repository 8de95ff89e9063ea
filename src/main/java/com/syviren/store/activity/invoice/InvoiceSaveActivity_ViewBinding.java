/*
 * Attaches the invoice form's views to fields of InvoiceSaveActivity and sends clicks on tv_type,
 * img_back, tv_submit and ll_contact to its onViewClick method, which tells them apart by view id.
 * The one-argument constructor searches from the window's decor view, and the two-argument one
 * does the lookups. unbind nulls the activity's fields, removes the four listeners and may be
 * called only once.
 */
package com.syviren.store.activity.invoice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syviren.store.R;

public class InvoiceSaveActivity_ViewBinding implements Unbinder {
  private InvoiceSaveActivity target;

  private View typeView;

  private View backView;

  private View submitView;

  private View contactView;

  public InvoiceSaveActivity_ViewBinding(InvoiceSaveActivity target) {
    // The whole window is searched, so the activity's layout must already be set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceSaveActivity_ViewBinding(final InvoiceSaveActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_type is looked up once and then cast, so the same view is both the tv_type field and the
    // control that opens the picker.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onViewClick'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The text fields and ll_content are only assigned to fields; taps on them are not routed to
    // onViewClick.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_name2 = Utils.findRequiredViewAsType(source, R.id.et_name2, "field 'et_name2'", EditText.class);
    target.et_no = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'et_no'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_address2 = Utils.findRequiredViewAsType(source, R.id.et_address2, "field 'et_address2'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_phone2 = Utils.findRequiredViewAsType(source, R.id.et_phone2, "field 'et_phone2'", EditText.class);
    target.et_bank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'et_bank'", EditText.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // img_back, tv_submit and ll_contact have no field on the activity; they are looked up only to
    // receive click listeners.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact, "method 'onViewClick'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceSaveActivity target = this.target;
    // target is cleared first, so a second unbind throws here instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_type = null;
    target.et_name = null;
    target.et_name2 = null;
    target.et_no = null;
    target.et_address = null;
    target.et_address2 = null;
    target.et_phone = null;
    target.et_phone2 = null;
    target.et_bank = null;
    target.et_number = null;
    target.et_content = null;
    target.ll_content = null;

    // The listeners are removed so the views no longer hold anonymous listeners that reference the
    // activity.
    typeView.setOnClickListener(null);
    typeView = null;
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
