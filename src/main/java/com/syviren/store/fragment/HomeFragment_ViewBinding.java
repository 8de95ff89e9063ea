/*
 * Wires HomeFragment's annotated fields to views found in the root by id. Click listeners on
 * tv_title, tv_pay and img_my all forward to onViewClick. unbind clears the fields and listeners
 * and may run once.
 */
package com.syviren.store.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syviren.store.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Holds the tv_title view so unbind can remove its click listener.
   */
  private View view7f090222;

  /**
   * Holds the tv_pay view so unbind can remove its click listener.
   */
  private View view7f090211;

  /**
   * Holds the img_my view, which has no field, only a click handler, so unbind can remove its
   * listener.
   */
  private View view7f0900ed;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field or method, when the id is absent; castView checks
    // that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onViewClick'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    view7f090222 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    target.ll_prompt = Utils.findRequiredViewAsType(source, R.id.ll_prompt, "field 'll_prompt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClick'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    view7f090211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_bm = Utils.findRequiredViewAsType(source, R.id.tv_bm, "field 'tv_bm'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.fragment_banner, "field 'mBanner'", Banner.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.fragment_rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_my, "method 'onViewClick'");
    view7f0900ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_prompt = null;
    target.ll_prompt = null;
    target.tv_pay = null;
    target.tv_name = null;
    target.tv_bm = null;
    target.mBanner = null;
    target.rv = null;

    // Listeners are removed so the views no longer call back into the fragment after unbinding.
    view7f090222.setOnClickListener(null);
    view7f090222 = null;
    view7f090211.setOnClickListener(null);
    view7f090211 = null;
    view7f0900ed.setOnClickListener(null);
    view7f0900ed = null;
  }
}
