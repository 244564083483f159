package com.hjq.demo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.hjq.demo.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start, as a user's phone runs it: MyApplication, the launcher SplashActivity and
 * the first-run screens, then HomeActivity. Prints what the home screen shows and saves a
 * screenshot. Not a test (Surefire skips the name); RunApp runs it.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp extends AppDriver {

    @Test
    public void launch() throws Exception {
        HomeActivity home = firstRunToHome(!"brush".equals(System.getProperty("book")));
        View root = home.getWindow().getDecorView();
        System.out.println("LaunchApp: " + home.getApplication().getClass().getName() + " started, backend "
                + server.baseUrl() + ", now on " + home.getClass().getSimpleName());
        System.out.println("LaunchApp: the home screen shows " + texts(root));
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("shot.file", "home.png"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("LaunchApp: screenshot saved to " + out.getAbsolutePath());
    }
}
