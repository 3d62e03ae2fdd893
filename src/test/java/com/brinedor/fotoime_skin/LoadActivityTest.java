/*
 * Robolectric tests for the splash screen's theme list fetch, answered by a local HTTP server from
 * Screens. A 200 response is parsed into NewMainActivity.themeSorts, saved as jsonData.txt, and
 * the splash then opens NewMainActivity. A 500 response leaves both the parsed list and the saved
 * file as they were, and with the keyboard installed the splash opens MainActivity.
 */
package com.brinedor.fotoime_skin;

import android.app.Application;
import android.content.Intent;

import com.brinedor.plugin.prefix.FileCache;
import com.brinedor.plugin.prefix.JsonFileReader;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // themeSorts is static, so it is cleared to make the wait below depend on this test's own
        // response.
        NewMainActivity.themeSorts = null;
    }

    @Test
    public void fetchedListIsParsedCachedAndTheNewMainScreenOpens() throws Exception {
        // Swapping the keyboard package shows that the parsed entry came from this response.
        String json = Screens.themeList(2).replace(Screens.KEYBOARD, "com.other.keyboard");
        HttpServer server = Screens.serveThemeList(json.getBytes(StandardCharsets.UTF_8), 200);
        try {
            LoadActivity splash = Robolectric.buildActivity(LoadActivity.class).setup().get();
            // The request completes asynchronously, so the loop runs scheduled work in 100 ms
            // steps, up to 50 steps or 5 seconds, until the list is parsed.
            for (int i = 0; i < 50 && NewMainActivity.themeSorts == null; i++) {
                Screens.run(100);
            }
            assertEquals("com.other.keyboard", NewMainActivity.themeSorts.get(0).getName());
            // The saved file equals the response text exactly.
            assertEquals(json, new JsonFileReader(app).readFile("jsonData.txt"));
            // A further 3000 ms let the splash's delay pass before it starts the next screen.
            Screens.run(3000);
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }

    /**
     * True once the splash has logged a failure with status 500.
     */
    private static boolean failureLogged() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LoadActivity")) {
            if (item.msg.equals("loadData -- onFailure --  statusCode: 500")) return true;
        }
        return false;
    }

    @Test
    public void failedFetchKeepsTheCacheAndInstalledKeyboardOpensMainScreen() throws Exception {
        // The earlier saved text must survive a failed fetch, and the keyboard installed at 250
        // makes MainActivity the next screen.
        new FileCache(app).save("jsonData.txt", "earlier");
        Screens.install(app, Screens.KEYBOARD, 250);
        // A failure's body is a theme list too, and must still be neither parsed nor cached.
        HttpServer server = Screens.serveThemeList(Screens.themeList(1).getBytes(StandardCharsets.UTF_8), 500);
        try {
            LoadActivity splash = Robolectric.buildActivity(LoadActivity.class).setup().get();
            for (int i = 0; i < 50 && !failureLogged(); i++) {
                Screens.run(100);
            }
            assertTrue(failureLogged());
            Screens.run(3000);
            // Neither parsed nor cached: themeSorts stays null and the file still holds the
            // earlier text.
            assertNull(NewMainActivity.themeSorts);
            assertEquals("earlier", new JsonFileReader(app).readFile("jsonData.txt"));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }
}
