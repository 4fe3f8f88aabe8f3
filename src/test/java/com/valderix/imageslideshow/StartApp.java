package com.valderix.imageslideshow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, run on request with `mvn test -Dtest=StartApp`: creates MainActivity as the launcher
 * does, prints what the first screen shows and draws the window into target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_slideshow_list);
        TextView empty = main.findViewById(R.id.tv_empty_message);
        idleUntil(() -> list.getChildCount() > 0 || empty.getVisibility() == View.VISIBLE);

        System.out.println("== " + main.getTitle());
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("row: " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText());
        }
        if (empty.getVisibility() == View.VISIBLE) {
            System.out.println(empty.getText());
        }

        View window = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("drawn into " + png.getAbsolutePath());
    }
}
