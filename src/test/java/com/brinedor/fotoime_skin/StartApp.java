package com.brinedor.fotoime_skin;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test (the default test run leaves it out): runs the app on Robolectric the way
 * Android does, from the manifest's application through the splash screen to the screen it opens,
 * prints that screen and the themes that it lists, and saves it as target/screenshot.png.
 * <p>
 * mvn test -Dtest=StartApp [-Dkeyboard.version=N] [-Dthemes.file=FILE]
 * <p>
 * keyboard.version installs the keyboard at that version code (else it is not installed);
 * themes.file is served at the theme list's address for the splash screen to fetch (else the
 * fetch fails and the bundled list shows).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String version = System.getProperty("keyboard.version");
        // Installs before the splash is built so that the splash finds the keyboard; a version
        // that is not a number throws.
        if (version != null) {
            Screens.install(app, Screens.KEYBOARD, Integer.parseInt(version));
        }
        String themes = System.getProperty("themes.file");
        HttpServer server = themes == null ? null : Screens.serveThemeList(Files.readAllBytes(Paths.get(themes)), 200);
        try {
            LoadActivity splash = Robolectric.buildActivity(LoadActivity.class).setup().get();
            // Gives the splash three seconds to fetch the list and start the next screen; if it
            // starts none, next is null and the following line throws.
            Screens.run(3000);
            Intent next = shadowOf(splash).getNextStartedActivity();
            // asSubclass throws if the opened screen is not a MainActivity.
            Class<? extends MainActivity> type = Class.forName(next.getComponent().getClassName()).asSubclass(MainActivity.class);
            MainActivity screen = Robolectric.buildActivity(type, next).setup().get();
            Screens.run(1000);
            System.out.println("Open: " + type.getSimpleName());
            System.out.println("Themes: " + Screens.themeNames(screen));

            View root = screen.getWindow().getDecorView();
            // createBitmap throws on a zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Throws if there is no target folder.
            FileOutputStream out = new FileOutputStream("target/screenshot.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Screenshot: target/screenshot.png");
        } finally {
            // Stopped in finally so that port 80 is freed even when a step throws.
            if (server != null) {
                server.stop(0);
            }
        }
    }
}
