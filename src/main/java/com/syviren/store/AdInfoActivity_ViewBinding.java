package com.syviren.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds videoview, the countdown label and its skip click onto AdInfoActivity. unbind() clears them again.
 */
public class AdInfoActivity_ViewBinding implements Unbinder {
  private AdInfoActivity target;

  private View viewStartSkipCountDown;

  public AdInfoActivity_ViewBinding(AdInfoActivity target) {
    // The decor view is the lookup root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AdInfoActivity_ViewBinding(final AdInfoActivity target, View source) {
    this.target = target;

    View view;
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.start_skip_count_down, "field 'mCountDownTextView' and method 'onViewClick'");
    target.mCountDownTextView = Utils.castView(view, R.id.start_skip_count_down, "field 'mCountDownTextView'", TextView.class);
    viewStartSkipCountDown = view;
    // The debouncing listener ignores rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AdInfoActivity target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoview = null;
    target.mCountDownTextView = null;

    viewStartSkipCountDown.setOnClickListener(null);
    viewStartSkipCountDown = null;
  }
}
