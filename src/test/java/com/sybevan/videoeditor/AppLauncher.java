/*
 * Starts the app against a local server and waits until the start screen's more-apps grid shows
 * icons. It then lays out the window, prints every visible text and saves a PNG of the screen. The
 * server is opened before the activity is built, so the system properties it sets are in place
 * when the activity starts.
 */
package com.sybevan.videoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -q test -Dtest=AppLauncher): the host's part of starting the app. It runs
 * the app-server stand-in, launches StartActivity, prints the texts on its screen and writes
 * target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // The resources close in reverse order: the activity controller first, then the server
        // process is destroyed.
        try (AppServer server = new AppServer();
             ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup()) {
            GridView grid = (GridView) controller.get().findViewById(R.id.app_grid);
            // Polls up to 100 times with 100 ms sleeps, about ten seconds. Each sleep lets
            // background loads finish, and idle() runs what they posted to the main thread. If the
            // icons never appear, the screenshot is taken anyway.
            for (int i = 0; i < 100 && !iconsShown(grid); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View screen = controller.get().getWindow().getDecorView();
            // A fresh measure and layout at the window's own size places any views that changed
            // while waiting before the texts are read and drawn.
            screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, screen.getWidth(), screen.getHeight());
            printTexts(screen);
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            // the first draw starts the icons' fade-in; the second, a second later, shows them whole
            screen.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            screen.draw(new Canvas(bitmap));
            File out = new File("target/screenshots/start.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Screenshot: " + out.getAbsolutePath());
        }
    }

    /** Whether the grid lists the apps and each cell shows its icon. */
    private static boolean iconsShown(GridView grid) {
        // Only cells the grid has created are checked, not every adapter item.
        if (grid.getAdapter() == null || grid.getChildCount() == 0) return false;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.app_list_icon)).getDrawable() == null) return false;
        }
        return true;
    }

    private static void printTexts(View view) {
        // Walks the tree depth-first and prints only shown, non-empty texts, in view order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
