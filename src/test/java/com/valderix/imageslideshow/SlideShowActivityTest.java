package com.valderix.imageslideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valderix.imageslideshow.data.SlideShowEntry;

import documents.LocalDocumentsProvider;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideShowActivityTest extends AppTestBase {

    /** A folder with two images, a text file, and a subfolder holding one more image. */
    private static String folder() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pictures");
        new File(dir, "sub").mkdirs();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "b.png"));
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, "a.jpg"));
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "sub/c.png"));
        Files.write(new File(dir, "notes.txt").toPath(), "not an image".getBytes());
        return LocalDocumentsProvider.treeUri(dir).toString();
    }

    /** Taps the saved entry in MainActivity and returns what it asks to start. */
    private static Intent tap(SlideShowEntry slideshow) {
        save(slideshow);
        MainActivity main = startMain(1);
        ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.rv_slideshow_list))
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = nextStarted(main);
        assertEquals(SlideShowActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts what a tap on the saved entry asks for, once the scan has ended. */
    private static SlideShowActivity play(SlideShowEntry slideshow) throws Exception {
        Intent intent = tap(slideshow);
        PausedExecutorService scan = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(scan);
        SlideShowActivity player = Robolectric.buildActivity(SlideShowActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, player.findViewById(R.id.progressBar).getVisibility());
        scan.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, player.findViewById(R.id.progressBar).getVisibility());
        return player;
    }

    private static String shown(SlideShowActivity player) {
        return ((TextView) player.findViewById(R.id.tv_filename)).getText().toString();
    }

    @Test
    public void tappingARowPlaysTheFolderImagesInNameOrderAndLoopsOnTap() throws Exception {
        String folder = folder();
        SlideShowEntry slideshow = entry("Pictures", folder);
        slideshow.setEnableloop(true);
        slideshow.setImagefitfill(2);
        SlideShowActivity player = play(slideshow);

        Intent intent = player.getIntent();
        assertEquals(Arrays.asList(folder), intent.getStringArrayListExtra("pathname"));
        assertFalse(intent.getBooleanExtra("inclsubfolder", true));
        assertFalse(intent.getBooleanExtra("randomorder", true));
        assertTrue(intent.getBooleanExtra("showfilename", false));
        assertEquals(0, intent.getIntExtra("slideshowdelay", -1));

        ImageView image = player.findViewById(R.id.iv_image);
        assertEquals(ImageView.ScaleType.CENTER_CROP, image.getScaleType());
        assertNotNull(image.getDrawable());
        assertEquals("a.jpg", shown(player));
        image.performClick();
        assertEquals("b.png", shown(player));
        image.performClick();
        assertEquals("a.jpg", shown(player));
        assertFalse(player.isFinishing());
    }

    @Test
    public void subfoldersAreScannedWhenAskedAndTheTimerMovesOnUntilTheEnd() throws Exception {
        SlideShowEntry slideshow = entry("Pictures", folder());
        slideshow.setFoldertype(1);
        slideshow.setSlideshowdelay(3);
        SlideShowActivity player = play(slideshow);

        assertEquals("a.jpg", shown(player));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("b.png", shown(player));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("c.png", shown(player));
        assertFalse(player.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(player.isFinishing());
    }

    @Test
    public void aScanStillRunningAtARotationReportsToTheNewScreenAndLetsTheOldOneGo() throws Exception {
        Intent intent = tap(entry("Pictures", folder()));
        PausedExecutorService scan = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(scan);
        ActivityController<SlideShowActivity> controller =
                Robolectric.buildActivity(SlideShowActivity.class, intent).setup();
        WeakReference<SlideShowActivity> old = new WeakReference<>(controller.get());

        controller.recreate();
        SlideShowActivity player = controller.get();
        assertEquals(View.VISIBLE, player.findViewById(R.id.progressBar).getVisibility());
        for (int i = 0; i < 10 && old.get() != null; i++) {
            System.gc();
        }
        assertNull(old.get());

        scan.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, player.findViewById(R.id.progressBar).getVisibility());
        assertEquals("a.jpg", shown(player));
    }
}
