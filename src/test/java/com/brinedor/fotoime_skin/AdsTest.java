/*
 * Robolectric tests for the ads and the analytics events. They cover the splash screen's
 * interstitial preload and the main screen's polling until the ad can be shown, the top ad in the
 * header row and its dependence on a network, the bottom ad row that exists only with ten themes
 * or more, the three native ad layouts' bindings and click targets, and the open and first-install
 * events. Shown interstitials and logged events are counted from the log entries under the
 * InterstitialAd and FlurryAgent tags.
 */
package com.brinedor.fotoime_skin;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinedor.ad.BigAdView;
import com.brinedor.ad.BottomBannerAdView;
import com.brinedor.ad.InMainTopAdView;
import com.brinedor.adsdk.nativead.NativeAdView;
import com.brinedor.adsdk.nativead.data.NativeAdItem;
import com.brinedor.keyboard.black.purple.R;
import com.brinedor.plugin.PluginGlobals;
import com.brinedor.plugin.prefix.FileCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The interstitial, the grid's header and bottom ads, the ad layouts and the analytics events.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The loading flags and the preloaded ads are static and outlive a single test, so they
        // are cleared here; otherwise an ad or flag left by an earlier test could change what this
        // test sees.
        LoadActivity.interstitialLoading = false;
        LoadActivity.interstitialLoaded = false;
        PluginGlobals.interstitialAd = null;
        PluginGlobals.mainAdView = null;
        PluginGlobals.bottomAdView = null;
    }

    /**
     * Gathers the message text of each entry logged under the tag, in logging order.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    @Test
    public void splashPreloadsTheInterstitialAndTheMainScreenShowsItOnceLoaded() throws Exception {
        Robolectric.buildActivity(LoadActivity.class).setup();
        // By the end of the splash screen's setup the interstitial is already marked loaded.
        assertTrue(LoadActivity.interstitialLoaded);
        // While the load is pending the main screen keeps polling and shows nothing.
        LoadActivity.interstitialLoading = true;
        Robolectric.buildActivity(MainActivity.class).setup();
        // 5000 ms of polling with the loading flag set show nothing.
        Screens.run(5000);
        assertEquals(0, logs("InterstitialAd").size());
        LoadActivity.interstitialLoading = false;
        Screens.run(1000);
        // Once the flag is cleared, the next 1000 ms log exactly one show, so polling both waits
        // for the load and stops after showing once.
        assertEquals(1, logs("InterstitialAd").size());
    }

    @Test
    public void noInterstitialShowsAfterTheMainScreenIsDestroyed() throws Exception {
        Robolectric.buildActivity(LoadActivity.class).setup();
        // The main screen is destroyed right after setup; the 3000 ms that follow log no show, so
        // the pending poll ends with the activity.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        Screens.run(3000);
        assertEquals(0, logs("InterstitialAd").size());
    }

    @Test
    public void headerShowsTheTopAdWithANetworkAndHidesItWithout() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.run(300);
        ViewGroup container = (ViewGroup) Screens.row(activity, 0).findViewById(R.id.ll_foto_skin_main_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        // The slot holds a NativeAdView whose first child is the layout chosen for the top ad.
        View ad = ((NativeAdView) container.getChildAt(0)).getChildAt(0);
        assertTrue(ad instanceof InMainTopAdView);
        // The body text names the top placement id, showing which placement filled the slot.
        assertEquals("Ad for YOUR_TOP_AD_PLACEMENT_ID",
                ((TextView) ad.findViewById(R.id.kb_theme_bottom_ad_adview_head_title_body)).getText().toString());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Reading row 0 again after the network is gone finds the container hidden.
        container = (ViewGroup) Screens.row(activity, 0).findViewById(R.id.ll_foto_skin_main_ad_container);
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void bottomAdRowComesWithTenThemesOrMore() throws Exception {
        FileCache cache = new FileCache(app);
        // A list saved as jsonData.txt is shown in place of the bundled one, so the theme count
        // can be chosen.
        cache.save("jsonData.txt", Screens.themeList(10));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.run(300);
        // With ten themes, position 0 is the header, 1 to 10 are the themes and 11 is the bottom
        // ad, view type 2.
        assertEquals(2, Screens.grid(activity).getAdapter().getItemViewType(11));
        // The first bind makes the ad slot, whose ad loads on the main looper.
        Screens.row(activity, 11);
        Screens.run(300);
        View ad = ((NativeAdView) ((ViewGroup) Screens.row(activity, 11)).getChildAt(0)).getChildAt(0);
        assertTrue(ad instanceof BigAdView);
        assertEquals("Ad for YOUR_BOTTOM_AD_PLACEMENT_ID",
                ((TextView) ad.findViewById(R.id.text_native_body)).getText().toString());

        // With nine themes there is no ad row: ten items, the header plus nine themes, all of type
        // 1 after the header.
        cache.save("jsonData.txt", Screens.themeList(9));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.run(300);
        assertEquals(10, Screens.grid(activity).getAdapter().getItemCount());
        for (int position = 1; position < 10; position++) {
            assertEquals(1, Screens.grid(activity).getAdapter().getItemViewType(position));
        }
    }

    @Test
    public void adLayoutsShowTheAdAndReportClicksOnTheirTargets() {
        // A one-element array lets the anonymous Runnable change the count.
        final int[] clicks = new int[1];
        // The item's click action only counts clicks; its title, body and call to action are read
        // back from the item below.
        NativeAdItem item = new NativeAdItem("P", new Runnable() {
            @Override
            public void run() {
                clicks[0]++;
            }
        });
        // Each row lists the title, body, button and click target views of the layout at the same
        // index in layouts.
        int[][] views = {
                {R.id.txt_adview_title_in_bigadviewtype, R.id.text_native_body, R.id.btn_in_bigadview_type, R.id.ll_content},
                {R.id.kb_theme_bottom_ad_adview_title_head, R.id.kb_theme_bottom_ad_adview_head_title_body,
                        R.id.kb_theme_bottom_ad_adview_footer, R.id.rl_root_view},
                {R.id.ad_adview_title, R.id.ad_adview_body, R.id.ad_adview_btn, R.id.ad_adview_click_area}};
        NativeAdView[] layouts = {new BigAdView(app), new InMainTopAdView(app), new BottomBannerAdView(app)};
        for (int i = 0; i < layouts.length; i++) {
            layouts[i].bindAd(item);
            assertEquals(item.getTitle(), ((TextView) layouts[i].findViewById(views[i][0])).getText().toString());
            assertEquals(item.getBody(), ((TextView) layouts[i].findViewById(views[i][1])).getText().toString());
            assertEquals(item.getCallToAction(), ((TextView) layouts[i].findViewById(views[i][2])).getText().toString());
            layouts[i].findViewById(views[i][3]).performClick();
            // Each layout's click target reports exactly one click, so after layout i the count is
            // i + 1: 1, 2, then 3.
            assertEquals(i + 1, clicks[0]);
        }
        // The banner's button is not a click target.
        layouts[2].findViewById(R.id.ad_adview_btn).performClick();
        // The count stays at 3.
        assertEquals(3, clicks[0]);
    }

    @Test
    public void openAppIsLoggedOnEachOpenAndFirstInstallOnlyTheFirstTime() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        List<String> events = logs("FlurryAgent");
        // Two opens log OPEN_APP twice but FIRST_INSTALL once; the event names carry
        // PluginConfig.pluginName in the middle.
        assertEquals(2, events.stream().filter("BlackPurple_KeyboardTheme_OPEN_APP"::equals).count());
        assertEquals(1, events.stream().filter("BlackPurple_KeyboardTheme_FIRST_INSTALL"::equals).count());
    }
}
