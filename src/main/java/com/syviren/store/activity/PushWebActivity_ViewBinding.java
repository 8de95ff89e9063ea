/*
 * Connects PushWebActivity to its layout: the constructor looks up the web view and title,
 * requires each to exist, and wires the back arrow to onViewClick through a debouncing listener.
 * unbind undoes this once, clearing the fields and the click listener, and a second call throws
 * IllegalStateException.
 */
package com.syviren.store.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syviren.store.R;

public class PushWebActivity_ViewBinding implements Unbinder {
  private PushWebActivity target;

  private View viewImgBack;

  public PushWebActivity_ViewBinding(PushWebActivity target) {
    // The single-argument form searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PushWebActivity_ViewBinding(final PushWebActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    viewImgBack = view;
    // DebouncingOnClickListener ignores a tap that comes right after another one, so a fast double
    // tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PushWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.tv_title = null;

    // Removing the listener drops its reference to the activity after unbinding.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
