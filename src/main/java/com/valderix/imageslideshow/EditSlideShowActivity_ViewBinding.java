package com.valderix.imageslideshow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EditSlideShowActivity_ViewBinding implements Unbinder {
  private EditSlideShowActivity target;

  @UiThread
  public EditSlideShowActivity_ViewBinding(EditSlideShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSlideShowActivity_ViewBinding(EditSlideShowActivity target, View source) {
    this.target = target;

    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_description = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'et_description'", EditText.class);
    target.btn_folder = Utils.findRequiredViewAsType(source, R.id.btn_folder, "field 'btn_folder'", Button.class);
    target.tv_folder = Utils.findRequiredViewAsType(source, R.id.tv_folder, "field 'tv_folder'", TextView.class);
    target.switch_subfolders = Utils.findRequiredViewAsType(source, R.id.switch_subfolders, "field 'switch_subfolders'", AppCompatCheckBox.class);
    target.numberpicker = Utils.findRequiredViewAsType(source, R.id.numberPicker, "field 'numberpicker'", NumberPicker.class);
    target.switch_repeat = Utils.findRequiredViewAsType(source, R.id.switch_repeat, "field 'switch_repeat'", SwitchCompat.class);
    target.switch_shuffle = Utils.findRequiredViewAsType(source, R.id.switch_shuffle, "field 'switch_shuffle'", SwitchCompat.class);
    target.switch_auto_scale = Utils.findRequiredViewAsType(source, R.id.switch_scale, "field 'switch_auto_scale'", SwitchCompat.class);
    target.switch_fitfill = Utils.findRequiredViewAsType(source, R.id.switch_fitfill, "field 'switch_fitfill'", ToggleButton.class);
    target.group_fitfill = Utils.findRequiredViewAsType(source, R.id.group_fitfill, "field 'group_fitfill'", ConstraintLayout.class);
    target.switch_filenames = Utils.findRequiredViewAsType(source, R.id.switch_label, "field 'switch_filenames'", SwitchCompat.class);
    target.switch_auto = Utils.findRequiredViewAsType(source, R.id.switch_auto, "field 'switch_auto'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSlideShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_title = null;
    target.et_description = null;
    target.btn_folder = null;
    target.tv_folder = null;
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
