/*
 * Process-wide startup. onCreate sets up analytics, the image pipeline and crash reporting, then
 * reads the theme id into PluginGlobals and starts loading the ad configuration.
 * KeyboardPipInfoWindowActivity records download clicks under that theme id.
 */
package com.brinedor.fotoime_skin;

import android.app.Application;

import io.fabric.sdk.android.Fabric;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.flurry.android.FlurryAgent;
import com.brinedor.adsdk.nativead.AdConfigManager;
import com.brinedor.keyboard.black.purple.R;
import com.brinedor.plugin.PluginGlobals;

public class KeyboardThemeApplication extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
        // Flurry初始化
        FlurryAgent.setLogEnabled(false);
        // Log output is turned off before init. After init, a session survives a gap of up to 90 *
        // 1000 = 90000 ms (90 s), and location is not reported.
        FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
        // Flurry配置
        FlurryAgent.setContinueSessionMillis(90 * 1000);
        FlurryAgent.setReportLocation(false);
        // 初始化Fresco
        Fresco.initialize(this);
        // 初始化Crashlytics
        Fabric.with(this, new Crashlytics(), new Answers());
        try {
            // If the resource cannot be read, PluginGlobals.themeId keeps its previous value, and
            // the download marking that uses it receives that value.
            PluginGlobals.themeId = getResources().getString(R.string.foto_theme_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ad配置
        AdConfigManager.getInstance().loadConfig(getApplicationContext(), 1,
                "http://cdn.example/img/plugins/ad_config/ad_key_theme_time.json", "ad_key_theme_time.json");
    }
}
