/*
 * Robolectric tests for activating the theme and for the theme rows and the keyboard info window.
 * Most tests install a keyboard package at a chosen version, can also mark its process as running
 * or give it a launcher activity, then open MainActivity and tap Activate on the header row. They
 * check the broadcasts recorded on the application and the activities started, which Robolectric
 * returns newest first. Screens supplies the shared helpers for installing packages, running
 * scheduled work and reaching grid rows.
 */
package com.brinedor.fotoime_skin;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.brinedor.keyboard.black.purple.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Activating the theme from the main screen's header, tapping a theme, and the keyboard info
 * window.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivateThemeTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds the activity through its whole lifecycle, then lets 300 ms of scheduled work run, so
     * that the rows are ready before any of them is read.
     */
    private MainActivity openMainScreen() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.run(300);
        return activity;
    }

    /**
     * Row 0 is the header row, which holds the Activate button.
     */
    private static void tapActivate(MainActivity activity) {
        Screens.row(activity, 0).findViewById(R.id.btn_active).performClick();
    }

    /**
     * Robolectric records each broadcast sent through the application, so this list holds every
     * theme intent sent so far in the test.
     */
    private List<Intent> themeBroadcasts() {
        return shadowOf(app).getBroadcastIntents();
    }

    /**
     * Opens the main screen with the keyboard installed at versionCode and running, and taps
     * Activate.
     */
    private MainActivity activateWithRunningKeyboard(int versionCode) throws InterruptedException {
        Screens.install(app, Screens.KEYBOARD, versionCode);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = Screens.KEYBOARD;
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // With the keyboard's process name in the running list, isKeyboardReady finds it, so the
        // theme is sent without the keyboard being launched first.
        shadowOf(manager).setProcesses(Collections.singletonList(process));
        MainActivity activity = openMainScreen();
        tapActivate(activity);
        return activity;
    }

    @Test
    public void runningKeyboardGetsTheThemeOnceForTwoQuickTaps() throws Exception {
        // Version 240 is accepted while 239 gets the low-version prompt below, so 240 is the
        // lowest version that receives the theme.
        MainActivity activity = activateWithRunningKeyboard(240);
        // Tapping the big preview right after Activate is a second activation; only one broadcast
        // follows, so the quick second tap sends nothing more.
        Screens.row(activity, 0).findViewById(R.id.preview_big_photo).performClick();

        assertEquals(1, themeBroadcasts().size());
        Intent theme = themeBroadcasts().get(0);
        assertEquals(Screens.KEYBOARD + ".theme.action", theme.getAction());
        // The extras name this theme app: its own package, its app_name string and its theme_type
        // string.
        assertEquals(app.getPackageName(), theme.getStringExtra("themePackageName"));
        assertEquals(app.getString(R.string.app_name), theme.getStringExtra("themeName"));
        assertEquals(app.getString(R.string.theme_type), theme.getStringExtra("themeType"));
    }

    @Test
    public void keyboardNotRunningIsStartedAndGetsTheThemeAfterHalfASecond() throws Exception {
        // Version 250 passes the version check, but no running process is set, so the screen has
        // to start the keyboard itself.
        Screens.install(app, Screens.KEYBOARD, 250);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(Screens.KEYBOARD);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = Screens.KEYBOARD;
        launcher.activityInfo.name = Screens.KEYBOARD + ".LaunchActivity";
        // Registering a launcher activity for the keyboard package gives getLaunchIntentForPackage
        // an intent to return, so prepareKeyboard can start the keyboard.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, launcher);
        MainActivity activity = openMainScreen();
        tapActivate(activity);

        assertEquals(Screens.KEYBOARD, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        // Right after the tap the keyboard is only being started; the theme waits on a delay.
        assertEquals(0, themeBroadcasts().size());
        // Once 500 ms have passed, the delayed broadcast goes out exactly once.
        Screens.run(500);
        assertEquals(1, themeBroadcasts().size());
    }

    @Test
    public void oldKeyboardGetsThePromptAndTheInfoWindow() throws Exception {
        // Version 239 is one below the accepted 240, so the screen shows the low-version toast and
        // the info window and sends no theme.
        MainActivity activity = activateWithRunningKeyboard(239);

        assertEquals(app.getString(R.string.prompt_current_version_low), ShadowToast.getTextOfLatestToast());
        assertEquals(KeyboardPipInfoWindowActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, themeBroadcasts().size());
    }

    @Test
    public void missingKeyboardOpensItsStorePageAndTheInfoWindow() throws Exception {
        // No keyboard is installed here, so Activate takes the install path instead of sending the
        // theme.
        MainActivity activity = openMainScreen();
        tapActivate(activity);

        // The newest started activity comes first.
        assertEquals(KeyboardPipInfoWindowActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The store page was started before the info window; its address carries the keyboard
        // package as the id query parameter.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Screens.KEYBOARD, store.getData().getQueryParameter("id"));
        assertEquals(0, themeBroadcasts().size());
    }

    @Test
    public void typeZeroThemeOpensItsAddressAndTypeOneIsDownloaded() throws Exception {
        MainActivity activity = openMainScreen();
        // Row 2 holds a type 0 theme, which opens its APK address in a view intent.
        Screens.row(activity, 2).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://cdn.example/img/plugins/apk/pink_galaxy.apk", open.getDataString());

        // Row 1 holds a type 1 theme, which is queued with the DownloadManager under the theme's
        // name instead of opening anything.
        Screens.row(activity, 1).performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("Neon Night", shadowOf(shadowOf(downloads).getRequest(0)).getTitle().toString());
        // The type 0 intent was already taken off the queue above, so an empty queue shows that
        // the download started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void infoWindowGetItNowOpensTheStoreWithReferrerAndMarksTheDownload() {
        KeyboardPipInfoWindowActivity window = Robolectric.buildActivity(KeyboardPipInfoWindowActivity.class).setup().get();
        // Setting up the info window shows its dialog, so the latest dialog is the one whose
        // buttons are tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.foto_keyboard_pip_get_it_now).performClick();

        String store = shadowOf(window).getNextStartedActivity().getDataString();
        // The address ends with the keyboard id followed by an encoded referrer naming this theme
        // as the source; passing the address as the message prints it if the check fails.
        assertTrue(store, store.endsWith("id=" + Screens.KEYBOARD + "&referrer=utm_source%3DBlackPurpleKeyboardTheme"));
        // The key is the one AppUtil.markDownloadClicked builds from the foto_theme_id string.
        assertTrue(app.getSharedPreferences("com.brinedor.keyboard.pref", Context.MODE_PRIVATE)
                .getBoolean("download_clicked_" + app.getString(R.string.foto_theme_id), false));
        assertTrue(window.isFinishing());
    }

    @Test
    public void infoWindowFinishesOnNotNowAndOnDismiss() {
        KeyboardPipInfoWindowActivity window = Robolectric.buildActivity(KeyboardPipInfoWindowActivity.class).setup().get();
        // Not now finishes the window without starting any activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.foto_keyboard_pip_not_now).performClick();
        assertTrue(window.isFinishing());
        assertNull(shadowOf(window).getNextStartedActivity());

        window = Robolectric.buildActivity(KeyboardPipInfoWindowActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Closing the dialog without either button must also finish the window.
        dialog.dismiss();
        // The dialog's dismiss listener is delivered through the main looper, so the looper is
        // idled before finishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(window.isFinishing());
    }
}
