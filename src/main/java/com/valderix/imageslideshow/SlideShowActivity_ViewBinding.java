package com.valderix.imageslideshow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SlideShowActivity_ViewBinding implements Unbinder {
  private SlideShowActivity target;

  @UiThread
  public SlideShowActivity_ViewBinding(SlideShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SlideShowActivity_ViewBinding(SlideShowActivity target, View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_filename = Utils.findRequiredViewAsType(source, R.id.tv_filename, "field 'tv_filename'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.tv_filename = null;
    target.progressBar = null;
  }
}
