/*
 * Finds the three views MainActivity uses by id under a root view, stores them in its fields, and
 * clears them again on unbind.
 */
package com.valderix.imageslideshow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing from the layout or has another
    // type.
    target.tv_empty_message = Utils.findRequiredViewAsType(source, R.id.tv_empty_message, "field 'tv_empty_message'", TextView.class);
    target.rv_slideshow_list = Utils.findRequiredViewAsType(source, R.id.rv_slideshow_list, "field 'rv_slideshow_list'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding works only once; target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_empty_message = null;
    target.rv_slideshow_list = null;
    target.fab = null;
  }
}
