package com.brinedor.fotoime_skin;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric runs this in place of the manifest's application: Fresco's native loader can't run
 * on the JVM, so it is put in test mode first.
 */
public class TestKeyboardThemeApplication extends KeyboardThemeApplication {
    @Override
    public void onCreate() {
        // Must come before super.onCreate(), or the app starts the loader outside test mode.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
