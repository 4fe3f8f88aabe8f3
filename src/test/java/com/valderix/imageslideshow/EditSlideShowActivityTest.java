package com.valderix.imageslideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.valderix.imageslideshow.data.SlideShowEntry;

import documents.LocalDocumentsProvider;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class EditSlideShowActivityTest extends AppTestBase {

    private static String rowTitle(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.rv_slideshow_list);
        idleUntil(() -> list.getChildCount() == 1);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void addFromTheFloatingButtonStartsFromTheDefaultsAndSavesTheTypedEntry() {
        storeDefaults(false, true, 7, 1, false, true, true);
        MainActivity main = startMain(0);
        main.findViewById(R.id.fab).performClick();
        Intent intent = nextStarted(main);
        assertNull(intent.getSerializableExtra(MainActivity.SLIDE_SHOW_EXTRA));
        EditSlideShowActivity editor = Robolectric.buildActivity(EditSlideShowActivity.class, intent).setup().get();

        ((EditText) editor.findViewById(R.id.et_title)).setText("Holiday");
        ((EditText) editor.findViewById(R.id.et_description)).setText("Summer pictures");
        editor.findViewById(R.id.btn_folder).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        Uri folder = LocalDocumentsProvider.treeUri(new File(editor.getFilesDir(), "pictures"));
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(folder));
        assertEquals(folder.getLastPathSegment(), ((TextView) editor.findViewById(R.id.tv_folder)).getText().toString());

        shadowOf(editor).clickMenuItem(R.id.action_save);
        assertTrue(editor.isFinishing());
        waitForStored(1);
        SlideShowEntry saved = stored().get(0);
        assertEquals("Summer pictures", saved.getDescription());
        assertEquals(Arrays.asList(folder.toString()), saved.getFolderlist());
        assertEquals(0, saved.getFoldertype());
        assertEquals(7, saved.getSlideshowdelay());
        assertEquals(1, saved.getImagefitfill());
        assertFalse(saved.isEnableloop());
        assertTrue(saved.isEnablerandom());
        assertTrue(saved.isShowfilename());
        assertEquals("Holiday", rowTitle(main));
    }

    @Test
    public void editFromTheRowsEditViewUpdatesTheSameRow() {
        SlideShowEntry old = entry("Old title", "content://documents.local/tree/pictures");
        old.setSlideshowdelay(5);
        old.setPin(3);
        save(old);
        int id = stored().get(0).getId();
        MainActivity main = startMain(1);
        ((RecyclerView) main.findViewById(R.id.rv_slideshow_list)).getChildAt(0).findViewById(R.id.btn_edit).performClick();
        EditSlideShowActivity editor = Robolectric.buildActivity(EditSlideShowActivity.class, nextStarted(main)).setup().get();

        EditText title = editor.findViewById(R.id.et_title);
        assertEquals("Old title", title.getText().toString());
        title.setText("New title");
        ((CompoundButton) editor.findViewById(R.id.switch_auto)).setChecked(false);
        shadowOf(editor).clickMenuItem(R.id.action_save);

        idleUntil(() -> stored().get(0).getTitle().equals("New title"));
        SlideShowEntry saved = stored().get(0);
        assertEquals(1, stored().size());
        assertEquals(id, saved.getId());
        assertEquals(0, saved.getSlideshowdelay());
        assertEquals(3, saved.getPin());
        assertEquals("New title", rowTitle(main));
    }
}
