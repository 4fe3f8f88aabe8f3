package com.valderix.imageslideshow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valderix.imageslideshow.data.Database;
import com.valderix.imageslideshow.data.InjectorUtils;
import com.valderix.imageslideshow.data.Repository;
import com.valderix.imageslideshow.data.SlideShowEntry;

import documents.LocalDocumentsProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs each test on a fresh store, with the stand-in document provider registered. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void freshStoreAndProvider() throws Exception {
        for (Class<?> singleton : new Class<?>[] {Database.class, Repository.class}) {
            Field instance = singleton.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Robolectric.setupContentProvider(LocalDocumentsProvider.class, LocalDocumentsProvider.AUTHORITY);
    }

    static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue(condition.getAsBoolean());
    }

    static Repository repository() {
        return InjectorUtils.provideRepository(RuntimeEnvironment.getApplication());
    }

    /** What the store holds now, read through the app's own DAO. */
    static List<SlideShowEntry> stored() {
        LiveData<List<SlideShowEntry>> live = repository().loadSlideShow();
        AtomicReference<List<SlideShowEntry>> rows = new AtomicReference<>();
        Observer<List<SlideShowEntry>> observer = rows::set;
        live.observeForever(observer);
        idleUntil(() -> rows.get() != null);
        live.removeObserver(observer);
        return rows.get();
    }

    static void waitForStored(int count) {
        idleUntil(() -> stored().size() == count);
    }

    static SlideShowEntry entry(String title, String... folders) {
        return new SlideShowEntry(title, title + " description", new ArrayList<>(Arrays.asList(folders)),
                0, 0, false, false, 0, true, 0);
    }

    /** Saves the entries through the repository, as the editor does, and waits until they are stored. */
    static void save(SlideShowEntry... entries) {
        int before = stored().size();
        for (SlideShowEntry e : entries) {
            repository().insertSlideShow(e);
        }
        waitForStored(before + entries.length);
    }

    static MainActivity startMain(int rows) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_slideshow_list);
        View empty = main.findViewById(R.id.tv_empty_message);
        idleUntil(() -> list.getChildCount() == rows && (empty.getVisibility() == View.VISIBLE) == (rows == 0));
        return main;
    }

    static String key(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Stores the seven defaults that SetDefaultsActivity writes. */
    static SharedPreferences storeDefaults(boolean subfolders, boolean autotransition, int slidedelay,
            int scaletype, boolean repeat, boolean shuffle, boolean filenames) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean(key(R.string.PREF_KEY_SUBFOLDERS), subfolders)
                .putBoolean(key(R.string.PREF_KEY_AUTO_TRANSITION), autotransition)
                .putInt(key(R.string.PREF_KEY_SLIDE_DELAY), slidedelay)
                .putInt(key(R.string.PREF_KEY_SCALE_TYPE), scaletype)
                .putBoolean(key(R.string.PREF_KEY_REPEAT), repeat)
                .putBoolean(key(R.string.PREF_KEY_SHUFFLE), shuffle)
                .putBoolean(key(R.string.PREF_KEY_LABEL), filenames)
                .commit();
        return prefs;
    }

    static Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
