/*
 * Robolectric run of a first start. It launches from the manifest, follows the splash to home,
 * walks the welcome slides with Next, counts the visible home-grid rows and draws the home page
 * into a PNG under target. Each screen's visible texts are printed as it is reached. No settings
 * are preset, unlike AppDriver.home, so the welcome slides do appear.
 */
package com.finance.emi.calculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.finance.emi.calculate.financial.calculator.model.IntRange;
import com.finance.emi.calculate.financial.calculator.ui.HomePageActivity;
import com.finance.emi.calculate.financial.calculator.ui.WelcomeActivity;
import com.finance.emi.calculate.paid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The start command: runs the app from the manifest's launcher, prints each screen it opens and writes a PNG of the home page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity splash = AppDriver.launch();
        print(splash);
        Activity home = AppDriver.follow(splash);
        assertEquals(HomePageActivity.class, home.getClass());
        print(home);
        // A first run opens the welcome slides over the home page; Next goes through them back home.
        WelcomeActivity welcome = AppDriver.follow(home);
        // At most four taps. The loop stops once the activity is finishing, and the assertion
        // after it fails if four taps were not enough.
        for (int slide = 0; slide < 4 && !welcome.isFinishing(); slide++) {
            print(welcome);
            AppDriver.tap(welcome, R.id.btn_next);
        }
        assertTrue(welcome.isFinishing());
        print(home);
        int rows = 0;
        for (View view : AppDriver.views(home.getWindow().getDecorView())) {
            // isShown excludes tagged rows that are hidden, or whose parent is hidden.
            if (view.getTag() instanceof IntRange && view.isShown()) {
                rows++;
            }
        }
        // 18 matches the rows HomePageActivityTest opens one by one.
        assertEquals(18, rows);

        View screen = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels come only from the native graphics mode set on the class; the bitmap size
        // follows the window set by the @Config qualifiers.
        screen.draw(new Canvas(bitmap));
        File png = new File("target", "start-home.png");
        // Creates the target folder if it is missing; the result of mkdirs is not checked.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        for (View view : AppDriver.views(activity.getWindow().getDecorView())) {
            // Hidden and empty texts are skipped, so the line lists only what a user would see.
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
                texts.append(" | ").append(((TextView) view).getText());
            }
        }
        // Example: "[StartApp] Title | Next | Skip", with the class name first, then the title,
        // then each text after a bar.
        System.out.println("[" + activity.getClass().getSimpleName() + "] " + activity.getTitle() + texts);
    }
}
