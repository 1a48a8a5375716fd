/*
 * Launches through Phone.launch, which fails unless home starts, then draws the home window and
 * writes it as a PNG. The target directory must already exist, or FileOutputStream throws
 * FileNotFoundException. No Phone.reset runs first, so the singletons are in whatever state the
 * JVM gives them.
 */
package jargon.android.paint;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app the way a phone does, under Robolectric: the manifest's launcher activity, then
 * the load screen's wait. The screen it reaches is written to target/start.png. Run on its own
 * (README), not among the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        AHomeActivity home = Phone.launch().get();
        Bitmap screen = Phone.screenshot(home);
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + home.getClass().getSimpleName() + ": target/start.png");
    }
}
