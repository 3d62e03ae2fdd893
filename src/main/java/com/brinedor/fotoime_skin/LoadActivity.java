/*
 * Launch-time activity that starts background work and then hands over to a main screen. onCreate
 * may start an interstitial ad and a main-page native ad, storing both in PluginGlobals. It
 * requests the theme list JSON, which NewMainActivity parses and which is saved to a file cache,
 * and it posts message 0 with a 3000 ms delay. When that message arrives, startMainScreen picks
 * MainActivity or NewMainActivity and finishes this activity.
 */
package com.brinedor.fotoime_skin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cz.msebera.android.httpclient.Header;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.brinedor.ad.InMainTopAdView;
import com.brinedor.adsdk.nativead.NativeAdListener;
import com.brinedor.adsdk.nativead.NativeAdLoader;
import com.brinedor.adsdk.nativead.data.NativeAdItem;
import com.brinedor.adsdk.nativead.util.AdUtils;
import com.brinedor.keyboard.black.purple.R;
import com.brinedor.plugin.PluginGlobals;
import com.brinedor.plugin.http.HttpUtil;
import com.brinedor.plugin.prefix.PackageUtil;
import com.brinedor.plugin.prefix.FileCache;
import com.brinedor.plugin.prefix.LogUtil;
import com.brinedor.plugin.prefix.NetworkUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.IOException;

/**
 * Splash screen. It starts the ad preloads and the theme list fetch, then moves on after 3 seconds,
 * whether or not those loads have finished, unless it is closed before then.
 */
public class LoadActivity extends Activity {

    private FileCache jsonCache;
    private String tag = LoadActivity.class.getSimpleName();
    /**
     * These flags are static, so their values outlive this activity within the process. loading
     * turns true when a request starts and false on either a load or an error. loaded turns true
     * only on a successful load and is never reset in this class.
     */
    public static boolean interstitialLoading = false;
    public static boolean interstitialLoaded = false;
    /**
     * Created on the main thread with the no-argument constructor, so its messages run there.
     * Message code 0 is the only one acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //进入主页面
                    startMainScreen();
                    break;
            }
        }
    };

    /**
     * 进入主页面
     */
    private void startMainScreen() {
        Intent themeIntent;
        if (PackageUtil.isInstalled(this, "com.emoji.input.gif.theme.keyboard")) {
            themeIntent = new Intent(this, MainActivity.class);
        } else {
            themeIntent = new Intent(this, NewMainActivity.class);
        }
        startActivity(themeIntent);
        // finish() drops the splash from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_layout);

        // Ads are preloaded only when they are allowed and a network connection is available.
        // Otherwise PluginGlobals' ad fields are not set here.
        if (AdUtils.canShowAd(this) && NetworkUtil.isNetworkAvailable(this)) {
            //预加载大的插页式广告
            loadInterstitialAd();
            //预加载主页广告位
            loadBannerAd();
        }

        // The cache is created before the request starts because the success callback writes to
        // it.
        jsonCache = new FileCache(this);
        loadThemeData();
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending message stops startMainScreen from running after this activity is
        // gone, for instance when the user leaves within the first 3 seconds.
        handler.removeMessages(0);
        super.onDestroy();
    }

    /**
     * 获取Theme信息列表
     */
    private void loadThemeData() {
        // Without a network no request is made, and nothing here reads the cached file instead.
        if (NetworkUtil.isNetworkAvailable(this)) {
            HttpUtil.get("http://cdn.example/img/plugins/plugin_themes_new.json", null, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                    // Decoded with the platform default charset, which is UTF-8 on Android.
                    String responseJson = new String(responseBody);
                    LogUtil.log(tag, "loadData -- onSuccess -- responseJson: " + responseJson);
                    // Parsing happens before saving, so a failed save (an IOException, which is
                    // only printed) leaves the parsed themes in place. Empty bodies are neither
                    // parsed nor cached.
                    if (!TextUtils.isEmpty(responseJson)) {
                        NewMainActivity.parseThemes(responseJson);
                        try {
                            jsonCache.save("jsonData.txt", responseJson);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                    // A failed request is only logged; the main screen still opens on the timer.
                    LogUtil.log(tag, "loadData -- onFailure --  statusCode: " + statusCode);
                }
            });
        }
    }

    /**
     * 预先加载插页式的广告
     */
    private void loadInterstitialAd() {
        // The flag is raised before the ad object is built and stays raised until the listener
        // reports a load or an error.
        interstitialLoading = true;
        PluginGlobals.interstitialAd = new InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        PluginGlobals.interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                LogUtil.log(tag, "interstitial -- adError():" + adError.getErrorMessage());
                // An error clears loading but leaves interstitialLoaded unchanged.
                interstitialLoading = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                LogUtil.log(tag, "interstitial -- onAdLoaded()");
                interstitialLoading = false;
                interstitialLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // The outcome of the load arrives through the listener set above.
        PluginGlobals.interstitialAd.loadAd();
    }

    /**
     * 加载主界面的广告
     */
    private void loadBannerAd() {
        // Both the loader and the InMainTopAdView passed to it are built with the application
        // context. The loader is kept in PluginGlobals.mainNativeAd for the main page. Its
        // listener only logs, and clicks are ignored.
        PluginGlobals.mainNativeAd = new NativeAdLoader(getApplicationContext(),
                new InMainTopAdView(getApplicationContext()),
                "YOUR_FB_NATIVE_PLACEMENT_ID",
                new NativeAdListener() {
                    @Override
                    public void onAdLoaded(NativeAdItem ad) {
                        //main--adviewLoad
                        LogUtil.log(tag, "main--adviewLoad");
                    }

                    @Override
                    public void onAdClicked(NativeAdItem ad) {

                    }

                    @Override
                    public void onAdError(NativeAdItem ad) {
                        LogUtil.log(tag, "main--adviewLoadError");
                    }
                });
    }



}
