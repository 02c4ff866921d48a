package com.elvelin.mall.phone.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (see README): plays the host's part only. It launches the manifest's launcher
 * activity against the API server replacement, lets the splash run, prints the texts of the
 * screen the app ends on and writes its picture to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTest {

    @Test
    public void launch() throws Exception {
        System.out.println("API server replacement at " + server.baseUrl());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch);
        // Five seconds of looper time lets the splash's delayed work run, so next() finds the
        // activity the splash starts.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity main = next();
        // About two seconds of wall time, with the looper idled in between, so that server answers
        // arriving off the main thread reach the screen.
        for (int i = 0; i < 100; i++) {
            idle();
            Thread.sleep(20);
        }
        System.out.println("Screen of " + main.getClass().getSimpleName() + ": " + texts(main));
        View root = main.getWindow().getDecorView();
        // createBitmap throws when either size is zero, so the decor view must already have been
        // laid out here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/start.png");
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Picture: target/start.png");
    }
}
