/*
 * Binds the login screen's views into an ActLogin instance and routes their clicks to its
 * onViewClick. The constructor looks up each view by id in a source view and stores it on the
 * activity where the activity has a field for it. It then attaches a debouncing click listener
 * that forwards to onViewClick, and keeps views bound only for clicks in private fields here.
 * unbind may run once after construction: it clears the activity's fields, removes each listener
 * and drops the stored views.
 */
package com.syviren.store.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syviren.store.R;

/**
 * Holds the activity and nine clicked views between construction and unbind; a null target marks a
 * binder that has already been unbound.
 */
public class ActLogin_ViewBinding implements Unbinder {
  private ActLogin target;

  private View viewTvUse;
  private View viewTvYinsi;
  private View viewImgMima;
  private View viewCbSelect;
  private View viewBtnLogin;
  private View viewTvKf;
  private View viewTvShiyong;
  private View viewBtnForget;
  private View viewTvPresent;

  /**
   * Uses the window's decor view as the lookup root, so it must run after setContentView;
   * otherwise the required lookups below fail.
   */
  public ActLogin_ViewBinding(ActLogin target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActLogin_ViewBinding(final ActLogin target, View source) {
    this.target = target;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // the wrong type; the quoted text names the field in that message.
    target.et_zhanghao = Utils.findRequiredViewAsType(source, R.id.et_zhanghao, "field 'et_zhanghao'", EditText.class);
    target.et_mima = Utils.findRequiredViewAsType(source, R.id.et_mima, "field 'et_mima'", EditText.class);
    View view;
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // kept in viewTvUse so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_use, "field 'tv_use' and method 'onViewClick'");
    target.tv_use = Utils.castView(view, R.id.tv_use, "field 'tv_use'", TextView.class);
    viewTvUse = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released, so rapid taps reach onViewClick once; each listener passes the clicked view so
    // onViewClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "field 'tv_yinsi' and method 'onViewClick'");
    target.tv_yinsi = Utils.castView(view, R.id.tv_yinsi, "field 'tv_yinsi'", TextView.class);
    viewTvYinsi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.et_zhanghao_domain = Utils.findRequiredViewAsType(source, R.id.et_zhanghao_domain, "field 'et_zhanghao_domain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_mima, "field 'img_mima' and method 'onViewClick'");
    target.img_mima = Utils.castView(view, R.id.img_mima, "field 'img_mima'", ImageView.class);
    viewImgMima = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_select, "field 'cb_select' and method 'onViewClick'");
    target.cb_select = Utils.castView(view, R.id.cb_select, "field 'cb_select'", CheckBox.class);
    viewCbSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // btn_login and the three views after it get no field on the activity; only their listener is
    // bound, and the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClick'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kf, "method 'onViewClick'");
    viewTvKf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shiyong, "method 'onViewClick'");
    viewTvShiyong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget, "method 'onViewClick'");
    viewBtnForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_present, "method 'onViewClick'");
    viewTvPresent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActLogin target = this.target;
    // A second unbind call fails here rather than hitting the views already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_zhanghao = null;
    target.et_mima = null;
    target.tv_use = null;
    target.tv_yinsi = null;
    target.et_zhanghao_domain = null;
    target.img_mima = null;
    target.cb_select = null;

    // Listeners are detached because each anonymous listener captures target; left in place, they
    // would keep the activity reachable from its views.
    viewTvUse.setOnClickListener(null);
    viewTvUse = null;
    viewTvYinsi.setOnClickListener(null);
    viewTvYinsi = null;
    viewImgMima.setOnClickListener(null);
    viewImgMima = null;
    viewCbSelect.setOnClickListener(null);
    viewCbSelect = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvKf.setOnClickListener(null);
    viewTvKf = null;
    viewTvShiyong.setOnClickListener(null);
    viewTvShiyong = null;
    viewBtnForget.setOnClickListener(null);
    viewBtnForget = null;
    viewTvPresent.setOnClickListener(null);
    viewTvPresent = null;
  }
}
