/*
 * Finds the nine controls SetDefaultsActivity uses by id under a root view, stores them in its
 * fields, and clears them again on unbind.
 */
package com.valderix.imageslideshow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SetDefaultsActivity_ViewBinding implements Unbinder {
  private SetDefaultsActivity target;

  @UiThread
  public SetDefaultsActivity_ViewBinding(SetDefaultsActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetDefaultsActivity_ViewBinding(SetDefaultsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // has another type.
    target.switch_subfolders = Utils.findRequiredViewAsType(source, R.id.switch_subfolders, "field 'switch_subfolders'", AppCompatCheckBox.class);
    // The field name in the message differs from the id's spelling; the id is what must match the
    // layout.
    target.numberpicker = Utils.findRequiredViewAsType(source, R.id.numberPicker, "field 'numberpicker'", NumberPicker.class);
    target.switch_repeat = Utils.findRequiredViewAsType(source, R.id.switch_repeat, "field 'switch_repeat'", SwitchCompat.class);
    target.switch_shuffle = Utils.findRequiredViewAsType(source, R.id.switch_shuffle, "field 'switch_shuffle'", SwitchCompat.class);
    // The ids switch_scale and switch_label feed fields with other names: switch_auto_scale and
    // switch_filenames.
    target.switch_auto_scale = Utils.findRequiredViewAsType(source, R.id.switch_scale, "field 'switch_auto_scale'", SwitchCompat.class);
    target.switch_fitfill = Utils.findRequiredViewAsType(source, R.id.switch_fitfill, "field 'switch_fitfill'", ToggleButton.class);
    target.group_fitfill = Utils.findRequiredViewAsType(source, R.id.group_fitfill, "field 'group_fitfill'", ConstraintLayout.class);
    target.switch_filenames = Utils.findRequiredViewAsType(source, R.id.switch_label, "field 'switch_filenames'", SwitchCompat.class);
    target.switch_auto = Utils.findRequiredViewAsType(source, R.id.switch_auto, "field 'switch_auto'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetDefaultsActivity target = this.target;
    // Unbinding works only once; target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switch_subfolders = null;
    target.numberpicker = null;
    target.switch_repeat = null;
    target.switch_shuffle = null;
    target.switch_auto_scale = null;
    target.switch_fitfill = null;
    target.group_fitfill = null;
    target.switch_filenames = null;
    target.switch_auto = null;
  }
}
