/*
 * Connects SettingActivity to its layout the way ButterKnife expects. The constructor looks up the
 * two TextViews and two LinearLayouts and stores them in the activity's fields. It also attaches a
 * DebouncingOnClickListener that forwards to OnViewClick on the two link rows, the back icon and
 * the exit text. Each clicked view is kept in its own field so unbind can detach its listener
 * later. unbind clears the target and every field, so it can run only once; a second call throws
 * IllegalStateException.
 */
package com.syviren.store.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syviren.store.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view7f09010a;

  private View view7f090115;

  private View view7f0900e9;

  private View view7f090202;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls fail with the quoted description if the id is missing or the view has
    // the wrong type, so a layout change shows up at bind time.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fuwu, "field 'll_fuwu' and method 'OnViewClick'");
    target.ll_fuwu = Utils.castView(view, R.id.ll_fuwu, "field 'll_fuwu'", LinearLayout.class);
    view7f09010a = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on a row opens one
    // page, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yinsi, "field 'll_yinsi' and method 'OnViewClick'");
    target.ll_yinsi = Utils.castView(view, R.id.ll_yinsi, "field 'll_yinsi'", LinearLayout.class);
    view7f090115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnViewClick'");
    view7f0900e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'OnViewClick'");
    view7f090202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Setting target to null first makes a repeated unbind throw instead of acting on views whose
    // fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_version = null;
    target.ll_fuwu = null;
    target.ll_yinsi = null;

    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
    view7f090115.setOnClickListener(null);
    view7f090115 = null;
    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
    view7f090202.setOnClickListener(null);
    view7f090202 = null;
  }
}
