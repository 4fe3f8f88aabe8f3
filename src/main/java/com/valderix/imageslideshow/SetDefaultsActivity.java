/*
 * Edits app-wide slideshow defaults held in the default SharedPreferences. onCreate reads each
 * value, with built-in fallbacks, and sets the controls. Its listeners only show or hide dependent
 * controls. Nothing is written until the save menu action runs saveSettings. That method reads the
 * controls back, writes every key in one commit and closes the screen. Leaving any other way
 * discards the changes.
 */
package com.valderix.imageslideshow;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SetDefaultsActivity extends AppCompatActivity {

    private static final String LOG_TAG = SetDefaultsActivity.class.getSimpleName();

    /**
     * Range and fallback, in seconds, for the delay picker.
     */
    public final static int MIN_SLIDE_DELAY_SEC = 1;
    public final static int MAX_SLIDE_DELAY_SEC = 15;
    public final static int DEFAULT_SLIDE_DELAY_SEC = 5;

    @BindView(R.id.switch_subfolders) AppCompatCheckBox switch_subfolders;
    @BindView(R.id.numberPicker) NumberPicker numberpicker;
    @BindView(R.id.switch_repeat) SwitchCompat switch_repeat;
    @BindView(R.id.switch_shuffle) SwitchCompat switch_shuffle;
    @BindView(R.id.switch_scale) SwitchCompat switch_auto_scale;
    @BindView(R.id.switch_fitfill) ToggleButton switch_fitfill;
    @BindView(R.id.group_fitfill) ConstraintLayout group_fitfill;
    @BindView(R.id.switch_label) SwitchCompat switch_filenames;
    @BindView(R.id.switch_auto) SwitchCompat switch_auto;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setdefaults_activity);
        ButterKnife.bind(this);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Get the default preferences
        final boolean stored_subfolders = sharedPref.getBoolean(getString(R.string.PREF_KEY_SUBFOLDERS), true);
        final boolean stored_transitiontype = sharedPref.getBoolean(getString(R.string.PREF_KEY_AUTO_TRANSITION), false);
        final int stored_slide_delay = sharedPref.getInt(getString(R.string.PREF_KEY_SLIDE_DELAY), DEFAULT_SLIDE_DELAY_SEC);

        final int stored_scaletype = sharedPref.getInt(getString(R.string.PREF_KEY_SCALE_TYPE), 0);

        boolean stored_repeat = sharedPref.getBoolean(getString(R.string.PREF_KEY_REPEAT), true);
        boolean stored_shuffle = sharedPref.getBoolean(getString(R.string.PREF_KEY_SHUFFLE), true);
        boolean stored_filenames = sharedPref.getBoolean(getString(R.string.PREF_KEY_LABEL), false);


        switch_subfolders.setChecked(stored_subfolders);
        switch_repeat.setChecked(stored_repeat);
        switch_shuffle.setChecked(stored_shuffle);

        // auto scale type: 0 = off, 1 = fit, 2 = fill
        switch_fitfill.setChecked(stored_scaletype == 2);
        // For example, a stored 1 turns scaling on, leaves the fill toggle unchecked (fit) and
        // shows the fit/fill group.
        group_fitfill.setVisibility(stored_scaletype > 0 ? View.VISIBLE : View.GONE);
        switch_auto_scale.setChecked(stored_scaletype > 0);

        switch_auto_scale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Hiding the group leaves the toggle's state alone; saveSettings ignores it while
                // scaling is off.
                group_fitfill.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        switch_filenames.setChecked(stored_filenames);

        // set up the number picker
        numberpicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // For example, a value of 5 is shown as "5 sec".
                if( value > 0 ) {
                    return String.valueOf(value) + " sec";
                } else {
                    return "OFF";
                }
            }
        });

        // The range is set before the value so that the stored delay is not clamped to the
        // picker's initial range.
        numberpicker.setMinValue(MIN_SLIDE_DELAY_SEC);
        numberpicker.setMaxValue(MAX_SLIDE_DELAY_SEC);
        numberpicker.setValue(stored_slide_delay);
        // The picker is shown only with auto transition on, but its value is saved either way.
        numberpicker.setVisibility(stored_transitiontype ? View.VISIBLE : View.GONE);

        // Auto transition
        switch_auto.setChecked(stored_transitiontype);

        switch_auto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                numberpicker.setVisibility( isChecked ? View.VISIBLE : View.GONE);
             }
        });

    }

    private void saveSettings() {

        boolean subfolders = switch_subfolders.isChecked();
        boolean repeat = switch_repeat.isChecked();
        boolean shuffle = switch_shuffle.isChecked();
        int scaletype;

        // Packs two controls into one int: scaling on with fill checked gives 2, scaling on
        // without fill gives 1, and scaling off gives 0.
        if ( switch_auto_scale.isChecked()) {

            scaletype = switch_fitfill.isChecked() ?              // if fill is checked
                    2 :     // scaletype=2 (fill)
                    1;    // scaletype=1 (fit)
        } else {
            scaletype = 0;
        }

        boolean filenames = switch_filenames.isChecked();
        int slidedelay = numberpicker.getValue();
        boolean autotransition = switch_auto.isChecked();

        // Get the default preferences
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putBoolean(getString(R.string.PREF_KEY_SUBFOLDERS), subfolders);
        editor.putBoolean(getString(R.string.PREF_KEY_REPEAT), repeat);
        editor.putBoolean(getString(R.string.PREF_KEY_SHUFFLE), shuffle);
        editor.putInt(getString(R.string.PREF_KEY_SCALE_TYPE), scaletype);
        editor.putBoolean(getString(R.string.PREF_KEY_LABEL), filenames);
        editor.putInt(getString(R.string.PREF_KEY_SLIDE_DELAY), slidedelay);
        editor.putBoolean(getString(R.string.PREF_KEY_AUTO_TRANSITION), autotransition);
        // commit writes synchronously on this thread, so the values are stored before the screen
        // closes.
        editor.commit();

        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the save action is handled here; every item then goes on to super.
        switch (item.getItemId()) {
            case R.id.action_save:
                saveSettings();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
