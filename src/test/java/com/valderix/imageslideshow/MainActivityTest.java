package com.valderix.imageslideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valderix.imageslideshow.data.SlideShowEntry;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {

    private static String titleAt(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.rv_slideshow_list);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    /** MainActivity's own drag and swipe callback, as the ItemTouchHelper calls it. */
    private static ItemTouchHelper.Callback touchCallback(MainActivity main) throws ReflectiveOperationException {
        RecyclerView list = main.findViewById(R.id.rv_slideshow_list);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        return (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(0));
    }

    @Test
    public void listShowsSavedRowsAndTheEmptyMessageOnlyWithoutRows() {
        MainActivity main = startMain(0);
        TextView empty = main.findViewById(R.id.tv_empty_message);
        assertEquals(View.VISIBLE, empty.getVisibility());

        save(entry("Holiday"), entry("Garden"));
        RecyclerView list = main.findViewById(R.id.rv_slideshow_list);
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals("Holiday", titleAt(main, 0));
        assertEquals("Garden", titleAt(main, 1));
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void swipeDeletesTheRowAndUndoPutsItBackAtItsPlace() throws ReflectiveOperationException {
        save(entry("First"), entry("Second"), entry("Third"));
        MainActivity main = startMain(3);
        RecyclerView list = main.findViewById(R.id.rv_slideshow_list);
        SlideShowEntry second = ((SlideshowListAdapter) list.getAdapter()).getSlideShowAt(1);

        touchCallback(main).onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.LEFT);
        waitForStored(2);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);

        main.findViewById(R.id.snackbar_action).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForStored(3);
        idleUntil(() -> list.getChildCount() == 3);
        assertEquals("Second", titleAt(main, 1));
        assertTrue(stored().stream().anyMatch(e -> e.getId() == second.getId() && e.getTitle().equals("Second")));
    }

    @Test
    public void dragMovesTheRowAndTheStoreKeepsTheNewOrder() throws ReflectiveOperationException {
        save(entry("First"), entry("Second"));
        MainActivity main = startMain(2);
        RecyclerView list = main.findViewById(R.id.rv_slideshow_list);
        ItemTouchHelper.Callback callback = touchCallback(main);
        RecyclerView.ViewHolder dragged = list.findViewHolderForAdapterPosition(0);

        assertTrue(callback.onMove(list, dragged, list.findViewHolderForAdapterPosition(1)));
        idleUntil(() -> "Second".equals(titleAt(main, 0)));
        assertEquals("First", titleAt(main, 1));
        SlideshowListAdapter adapter = (SlideshowListAdapter) list.getAdapter();
        assertEquals("Second", adapter.getSlideShowAt(0).getTitle());
        assertEquals("First", adapter.getSlideShowAt(1).getTitle());

        // The drag ends: the store takes the new order, so a restart shows it too.
        callback.clearView(list, dragged);
        idleUntil(() -> "Second".equals(stored().get(0).getTitle()));
        MainActivity restarted = startMain(2);
        assertEquals("Second", titleAt(restarted, 0));
        assertEquals("First", titleAt(restarted, 1));
    }

    @Test
    public void deleteAllAsksFirstAndEmptiesTheStoreOnlyOnYes() {
        save(entry("First"), entry("Second"));
        MainActivity main = startMain(2);

        shadowOf(main).clickMenuItem(R.id.action_delete_all);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, stored().size());

        shadowOf(main).clickMenuItem(R.id.action_delete_all);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForStored(0);
        idleUntil(() -> main.findViewById(R.id.tv_empty_message).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_slideshow_list)).getAdapter().getItemCount());
    }

    @Test
    public void tappingAnEntryWithNoFolderOffersToEditIt() {
        save(entry("No folder"));
        MainActivity main = startMain(1);
        RecyclerView list = main.findViewById(R.id.rv_slideshow_list);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.error_empty_folder),
                ((TextView) main.findViewById(R.id.snackbar_text)).getText().toString());
        main.findViewById(R.id.snackbar_action).performClick();

        Intent edit = nextStarted(main);
        assertEquals(EditSlideShowActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("No folder", ((SlideShowEntry) edit.getSerializableExtra(MainActivity.SLIDE_SHOW_EXTRA)).getTitle());
    }

    @Test
    public void defaultsFromTheMenuShowTheStoredPreferencesAndSaveWritesAllSeven() {
        SharedPreferences prefs = storeDefaults(false, true, 9, 2, false, false, true);
        MainActivity main = startMain(0);
        shadowOf(main).clickMenuItem(R.id.action_set_default);
        Intent intent = nextStarted(main);
        SetDefaultsActivity defaults = Robolectric.buildActivity(SetDefaultsActivity.class, intent).setup().get();

        int[] shown = {R.id.switch_subfolders, R.id.switch_auto, R.id.switch_scale, R.id.switch_fitfill,
                R.id.switch_repeat, R.id.switch_shuffle, R.id.switch_label};
        boolean[] stored = {false, true, true, true, false, false, true};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(stored[i], ((CompoundButton) defaults.findViewById(shown[i])).isChecked());
        }
        assertEquals(9, ((NumberPicker) defaults.findViewById(R.id.numberPicker)).getValue());

        // Every control turned over, auto scale off: all seven keys take the new values.
        for (int i = 0; i < shown.length; i++) {
            ((CompoundButton) defaults.findViewById(shown[i])).setChecked(!stored[i]);
        }
        ((NumberPicker) defaults.findViewById(R.id.numberPicker)).setValue(4);
        shadowOf(defaults).clickMenuItem(R.id.action_save);
        assertTrue(defaults.isFinishing());
        assertTrue(prefs.getBoolean(key(R.string.PREF_KEY_SUBFOLDERS), false));
        assertFalse(prefs.getBoolean(key(R.string.PREF_KEY_AUTO_TRANSITION), true));
        assertEquals(4, prefs.getInt(key(R.string.PREF_KEY_SLIDE_DELAY), 0));
        assertEquals(0, prefs.getInt(key(R.string.PREF_KEY_SCALE_TYPE), -1));
        assertTrue(prefs.getBoolean(key(R.string.PREF_KEY_REPEAT), false));
        assertTrue(prefs.getBoolean(key(R.string.PREF_KEY_SHUFFLE), false));
        assertFalse(prefs.getBoolean(key(R.string.PREF_KEY_LABEL), true));

        // With auto scale on, the toggle picks fit (1) or fill (2).
        for (int scaletype = 1; scaletype <= 2; scaletype++) {
            defaults = Robolectric.buildActivity(SetDefaultsActivity.class, intent).setup().get();
            ((CompoundButton) defaults.findViewById(R.id.switch_scale)).setChecked(true);
            ((CompoundButton) defaults.findViewById(R.id.switch_fitfill)).setChecked(scaletype == 2);
            shadowOf(defaults).clickMenuItem(R.id.action_save);
            assertEquals(scaletype, prefs.getInt(key(R.string.PREF_KEY_SCALE_TYPE), -1));
        }
    }

    @Test
    public void aboutFromTheMenuShowsWhatTheAppDoes() {
        MainActivity main = startMain(0);
        shadowOf(main).clickMenuItem(R.id.action_about);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, nextStarted(main)).setup().get();
        assertEquals(about.getString(R.string.about_text),
                ((TextView) about.findViewById(R.id.tv_about)).getText().toString());
    }
}
