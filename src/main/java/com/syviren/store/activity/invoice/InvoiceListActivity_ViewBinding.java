/*
 * Attaches the invoice list screen's views to fields of InvoiceListActivity and sends clicks on
 * four views to its single onViewClick method, then undoes both in unbind. The one-argument
 * constructor only picks the lookup root and hands off to the two-argument one, which does all the
 * work. The private View fields exist so unbind can detach the listeners later. unbind may run
 * once per binding: it clears target first, so a second call throws.
 */
package com.syviren.store.activity.invoice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syviren.store.R;

public class InvoiceListActivity_ViewBinding implements Unbinder {
  private InvoiceListActivity target;

  private View rightView;

  private View imgBackView;

  private View rbNoView;

  private View rbYesView;

  public InvoiceListActivity_ViewBinding(InvoiceListActivity target) {
    // The decor view is the root of the whole window, so every id is searched across the
    // activity's full layout; the layout must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceListActivity_ViewBinding(final InvoiceListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // tv_right is fetched once as a plain View and then cast, so the same instance serves both as
    // the right field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'right' and method 'onViewClick'");
    target.right = Utils.castView(view, R.id.tv_right, "field 'right'", TextView.class);
    rightView = view;
    // The debouncing listener drops rapid repeat clicks, so onViewClick is not run twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRvList'", RecyclerView.class);
    // img_back, rb_no and rb_yes get no field on the activity; they are looked up only to attach
    // click listeners.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_no, "method 'onViewClick'");
    rbNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_yes, "method 'onViewClick'");
    rbYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceListActivity target = this.target;
    // Nulling target before anything else is what makes a repeated unbind fail here instead of
    // touching already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right = null;
    target.ll_nodata = null;
    target.mRvList = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // activity after unbinding.
    rightView.setOnClickListener(null);
    rightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rbNoView.setOnClickListener(null);
    rbNoView = null;
    rbYesView.setOnClickListener(null);
    rbYesView = null;
  }
}
