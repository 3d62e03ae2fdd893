/*
 * Shows a two-column grid of keyboard themes that are not yet installed on the device, below a
 * header row that can hold a native ad and start the theme on a keyboard. onCreate builds the grid
 * first, then loadThemes reads theme JSON from a downloaded file or a bundled asset.
 * parseThemeJson stores the full theme list and the keyboard order, and filterInstalledThemes
 * refills the single list instance the adapter holds before updateAdapter redraws it. The header
 * and bottom ad views live in PluginGlobals statics, are moved into whichever row binds them, and
 * are released in onDestroy. An interstitial is polled for after launch and shown only if
 * LoadActivity reports it loaded.
 */
package com.brinedor.fotoime_skin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flurry.android.FlurryAgent;
import com.brinedor.ad.BigAdView;
import com.brinedor.ad.InMainTopAdView;
import com.brinedor.adsdk.nativead.AdViewListener;
import com.brinedor.adsdk.nativead.NativeAdView;
import com.brinedor.adsdk.nativead.config.AdConfig;
import com.brinedor.adsdk.nativead.core.NativeAdBase;
import com.brinedor.keyboard.black.purple.R;
import com.brinedor.plugin.PluginGlobals;
import com.brinedor.plugin.bean.ThemeBean;
import com.brinedor.plugin.bean.ThemeRespons;
import com.brinedor.plugin.prefix.CommonUtil;
import com.brinedor.plugin.prefix.JsonFileReader;
import com.brinedor.plugin.prefix.LogUtil;
import com.brinedor.plugin.prefix.NamePrefix;
import com.brinedor.plugin.prefix.NetworkUtil;
import com.brinedor.plugin.prefix.PackageUtil;
import com.brinedor.plugin.prefix.ThemeDownloader;
import com.brinedor.plugin.theme.ThemeBroadcaster;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
    private static final String logTag = MainActivity.class.getSimpleName();
    private boolean firstStart;
    private Context context;
    private ThemeAdapter adapter;
    private JsonFileReader themeFileReader;

    /**
     * Themes whose package is not installed. This same instance is handed to ThemeAdapter, so it
     * must be cleared and refilled in place, never reassigned, or the adapter would keep drawing a
     * stale list.
     */
    private List<ThemeBean> themeList;
    /**
     * Preview image height as a percentage of item width, used by computeItemImageHeight.
     */
    private double previewScale;

    /**
     * Full parsed theme list, kept so onRestart can filter it again without rereading the JSON.
     */
    private List<ThemeBean> themes;

    private RecyclerView recyclerView;

    /**
     * Read once in onCreate; it gates the interstitial, the header ad and the bottom ad row.
     */
    private boolean adEnabled;

    private SharedPreferences preferences;
    private Handler handler = new Handler();

    /**
     * Counts one-second polls while the interstitial is still loading; at most 15 are made before
     * giving up waiting.
     */
    private int interstitialRetries = 0;

    /**
     * Polls instead of blocking: while LoadActivity still reports loading and fewer than 15
     * retries are used, it reposts itself one second later. Once loading ends or retries run out,
     * it shows the ad only if it finished loading. Counting the first post made 2 s after
     * onCreate, the ad appears at most about 17 s after launch.
     */
    private void showInterstitialAd() {
        if (LoadActivity.interstitialLoading && interstitialRetries < 15) {
            interstitialHandler.sendEmptyMessageDelayed(0, 1000);
            LogUtil.log(logTag, "loadInterstitialAdTime : " + interstitialRetries);
            interstitialRetries++;
        } else {
            if (LoadActivity.interstitialLoaded
                    && PluginGlobals.interstitialAd != null) {
                PluginGlobals.interstitialAd.show();
            }
        }
    }

    /**
     * Message 0 drives the polling loop above. onDestroy removes pending 0 messages so the loop
     * cannot outlive the activity.
     */
    private Handler interstitialHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    showInterstitialAd();
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.foto_skin_main_layout);
        preferences = getSharedPreferences(
                "com.brinedor.keyboard.pref", Activity.MODE_PRIVATE);
        firstStart = preferences.getBoolean("is_first_start", true);

        adEnabled = AdConfig.isAdEnabled(this);
        if (adEnabled) {
            // Starts the interstitial polling loop two seconds after creation, only when ads are
            // enabled.
            interstitialHandler.sendEmptyMessageDelayed(0, 2000);
        }

        context = this;
        themeList = new ArrayList<ThemeBean>();
        previewScale = 71.02803738317758;

        themeFileReader = new JsonFileReader(context);

        initRecyclerView();
        setupPlaceholder();
        loadThemes();

        CommonUtil.logEvent(NamePrefix.namePrefix + "OPEN_APP");
    }

    /**
     * Sets up a two-column grid. Position 0 is the header, and when shouldShowBottomAd holds,
     * position 11 is a full-width ad row.
     */
    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerview_main);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // With the ad row shown, positions 1 to 10 fill five rows of two, position 11 spans
            // both columns, and themes resume at 12.
            @Override
            public int getSpanSize(int position) {
                // the header and the bottom ad slot take the full row
                if (position == 0 || (shouldShowBottomAd() && position == 11)) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.foto_main_recycler_view_space));
        recyclerView.addItemDecoration(spacingItemDecoration);

        updateAdapter();
    }

    /**
     * Gives each grid cell full spacing on its outer edge and half spacing on the inner edge, so
     * that two adjacent cells add up to one full gap.
     */
    class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);

            if (itemPosition != 0) {
                outRect.bottom = spacing;
                if (!shouldShowBottomAd()) {
                    if (itemPosition % 2 != 0) {
                        outRect.left = spacing;
                        outRect.right = spacing / 2;
                    } else {
                        outRect.left = spacing / 2;
                        outRect.right = spacing;
                    }
                } else {
                    // The ad row at 11 itself falls in neither branch and gets only the bottom
                    // offset.
                    if (itemPosition < 11) {
                        if (itemPosition % 2 != 0) {
                            outRect.left = spacing;
                            outRect.right = spacing / 2;
                        } else {
                            outRect.left = spacing / 2;
                            outRect.right = spacing;
                        }
                    }
                    if (itemPosition > 11) {
                        if (itemPosition % 2 == 0) {
                            outRect.left = spacing;
                            outRect.right = spacing / 2;
                        } else {
                            outRect.left = spacing / 2;
                            outRect.right = spacing;
                        }
                    }
                }
            }
        }
    }

    private void setupPlaceholder() {

    }

    /**
     * The ad row appears only with ads enabled, a network connection and at least 10 themes, so
     * that slot 11 follows a full five rows. The grid span lookup, the spacing, the view type, the
     * item count and the index mapping all call this, so they agree as long as its inputs do not
     * change between calls.
     */
    private boolean shouldShowBottomAd() {
        return adEnabled && NetworkUtil.isNetworkAvailable(context)
                && themeList.size() >= 10;
    }


    private long lastClickTime = 0;

    /**
     * Accepts at most one click per second, measured from the last accepted click. Both header
     * controls share this timestamp, so tapping the preview and then the button within a second
     * starts only one launch.
     */
    private boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * First logs whether the default keyboard package is installed, and opens the install page for
     * PluginGlobals.installTarget when it is not. It then walks NewMainActivity.themeSorts in
     * order and uses the first installed package. If that list is empty, it falls back to the
     * default package, or to the info window when that package is missing too.
     */
    private void launchThemeKeyboard() {
        String packageName = null;
        boolean isLaunchedKeyboard = false;
        boolean isInstallFreeEmotionKeyboard = PackageUtil.isInstalled(context, "com.emoji.input.gif.theme.keyboard");
        if (isInstallFreeEmotionKeyboard) {
            CommonUtil.logEvent(NamePrefix.namePrefix + "HAD_INSTALL_KEYBOARD");
        } else {
            CommonUtil.logEvent(NamePrefix.namePrefix + "NOT_INSTALL_KEYBOARD");
            PackageUtil.openInstallPage(this, PluginGlobals.installTarget);
        }

        if (NewMainActivity.themeSorts != null && NewMainActivity.themeSorts.size() != 0) {

            for (int i = 0; i < NewMainActivity.themeSorts.size(); i++) {
                packageName = NewMainActivity.themeSorts.get(i).getName();
                boolean isInstall = PackageUtil.isInstalled(context, packageName);
                if (isInstall) {
                    if ("com.emoji.input.gif.theme.keyboard".equals(packageName)) {
                        final int versionCode = PackageUtil.getVersionCode(this, packageName);
                        // The default package needs version code 240 or higher. Below that, the
                        // user gets a toast and the info window instead of a broadcast.
                        if (versionCode > 0 && versionCode >= 240) {
                            if (CommonUtil.isKeyboardReady(this, packageName)) {
                                new ThemeBroadcaster("com.emoji.input.gif.theme.keyboard").broadcastTheme(this);
                            } else {
                                // When the keyboard is not ready, it is prepared first and the
                                // theme broadcast is delayed 500 ms, giving the preparation time
                                // to take effect before the theme arrives.
                                CommonUtil.prepareKeyboard("com.emoji.input.gif.theme.keyboard", this);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        new ThemeBroadcaster("com.emoji.input.gif.theme.keyboard").broadcastTheme(MainActivity.this);
                                    }
                                }, 500);
                            }
                        } else {
                            LogUtil.log(logTag, "---- versionCode:" + versionCode + "---");
                            Toast.makeText(this, R.string.prompt_current_version_low, Toast.LENGTH_LONG).show();
                            showPipInfoWindow();
                        }
                        isLaunchedKeyboard = true;
                    } else {
                        if (CommonUtil.isKeyboardReady(this, packageName)) {
                            new ThemeBroadcaster(packageName).broadcastTheme(this);
                            isLaunchedKeyboard = true;
                        } else {
                            CommonUtil.prepareKeyboard(packageName, this);
                            // A final copy is needed because the runnable captures the package
                            // name, while packageName keeps changing as the loop runs.
                            final String finalPackageName = packageName;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    new ThemeBroadcaster(finalPackageName).broadcastTheme(MainActivity.this);
                                }
                            }, 500);
                            isLaunchedKeyboard = true;

                        }
                    }

                    break;
                }
            }
            if (!isLaunchedKeyboard) showPipInfoWindow();
        } else if (!isInstallFreeEmotionKeyboard) {
            showPipInfoWindow();
        } else {
            if (CommonUtil.isKeyboardReady(this, "com.emoji.input.gif.theme.keyboard")) {
                new ThemeBroadcaster("com.emoji.input.gif.theme.keyboard").broadcastTheme(this);
            } else {
                CommonUtil.prepareKeyboard("com.emoji.input.gif.theme.keyboard", this);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new ThemeBroadcaster("com.emoji.input.gif.theme.keyboard").broadcastTheme(MainActivity.this);
                    }
                }, 500);
            }
        }

    }

    /**
     * Opens the keyboard information screen, used whenever no suitable keyboard can take the
     * theme.
     */
    private void showPipInfoWindow() {
        startActivity(new Intent(this, KeyboardPipInfoWindowActivity.class));
    }


    /**
     * Prefers jsonData.txt in the app files directory over the bundled plugin_themes.json asset.
     * If reading fails, it retries with the asset. If that also fails, or parsing throws, it
     * returns quietly and the grid keeps only its header.
     */
    private void loadThemes() {
        String jsonStr = null;
        try {
            File jsonFile = new File(context.getFilesDir(), "jsonData.txt");//构建File类对象
            if (jsonFile.exists()) {
                jsonStr = themeFileReader.readFile("jsonData.txt");
            } else {
                jsonStr = JsonFileReader.readAsset(context, "plugin_themes.json");
            }
        } catch (Exception e) {
            try {
                jsonStr = JsonFileReader.readAsset(context, "plugin_themes.json");
            } catch (Exception e2) {
                return;
            }
        }

        try {
            parseThemeJson(jsonStr);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Besides the themes, this stores the download order in the static NewMainActivity.themeSorts,
     * which launchThemeKeyboard reads later. A null response, or an empty theme list, leaves the
     * grid unchanged.
     */
    private void parseThemeJson(String jsonStr) {
        ThemeRespons themeRespons = ThemeRespons.parseToBean(jsonStr);
        if (themeRespons == null) return;
        NewMainActivity.themeSorts = themeRespons.getDownSort();
        themes = themeRespons.getThemes();
        if (themes == null || themes.size() == 0) return;

        filterInstalledThemes(themes);

        // update ui
        if (this.themeList != null) {
            // The redraw is posted 200 ms later through the main-thread handler instead of being
            // done at once.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateAdapter();
                }
            }, 200);
        }
    }

    /**
     * Clears and refills themeList in place, keeping only themes whose package is not installed.
     * For example, 12 parsed themes with 3 already installed leave 9, which is below 10 and so
     * also hides the bottom ad row.
     */
    private void filterInstalledThemes(List<ThemeBean> themes) {

        if (themeList == null) {
            themeList = new ArrayList<>();
        }
        if (themeList.size() > 0) {
            themeList.clear();
        }
        for (int i = 0; i < themes.size(); i++) {
            ThemeBean theme = themes.get(i);
            String packageName = theme.getThemePackageName();
            if (!PackageUtil.isInstalled(context, packageName)) {
                themeList.add(theme);
            }
        }
    }

    /**
     * On the first call it attaches a new adapter bound to themeList. Later calls only report a
     * full data change, because the adapter already holds the same list instance.
     */
    private void updateAdapter() {
        LogUtil.log(logTag, "setAdapter()");
        if (adapter == null) {
            adapter = new ThemeAdapter(themeList);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // This flag is false only until the first start writes it, so FIRST_INSTALL is logged once
        // per app data.
        boolean firstInstall = preferences.getBoolean("first_install",false);
        if (!firstInstall){
            CommonUtil.logEvent(NamePrefix.namePrefix + "FIRST_INSTALL");
            preferences.edit().putBoolean("first_install",true).apply();
        }

        // The Flurry session is paired with onEndSession in onStop.
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Filters the kept themes again on return to the screen, so themes installed while the
        // user was away drop out of the grid.
        if (themes != null && themes.size() > 0) {
            // update ui
            filterInstalledThemes(themes);
            if (this.themeList != null) {
                updateAdapter();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onDestroy() {
        // The ad views are static and outlive this activity. Each one has its listener cleared, is
        // detached from its parent and is set to null, so that a later instance builds fresh views
        // bound to its own adapter.
        super.onDestroy();

        if (interstitialHandler != null) {
            interstitialHandler.removeMessages(0);
        }

        if (PluginGlobals.interstitialAd != null) {
            PluginGlobals.interstitialAd = null;
        }
        if (PluginGlobals.mainAdView != null) {
            PluginGlobals.mainAdView.setIAdViewCallBackListener(null);
            ViewGroup vg = ((ViewGroup) PluginGlobals.mainAdView
                    .getParent());
            if (vg != null) {
                vg.removeAllViews();
            }
            PluginGlobals.mainAdView = null;
        }
        if (PluginGlobals.bottomAdView != null) {
            PluginGlobals.bottomAdView.setIAdViewCallBackListener(null);
            ViewGroup vg = ((ViewGroup) PluginGlobals.bottomAdView
                    .getParent());
            if (vg != null) {
                vg.removeAllViews();
            }
            PluginGlobals.bottomAdView = null;
        }
    }

    /**
     * The adapter reads the list passed in and recomputes its layout from shouldShowBottomAd on
     * every call. The item count and index mapping therefore change together as the list grows or
     * shrinks past 10.
     */
    class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<ThemeBean> themes;
        private LayoutInflater inflater;

        public ThemeAdapter(List<ThemeBean> themes) {
            this.inflater = LayoutInflater.from(context);
            this.themes = themes;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            } else if (position == 11 && shouldShowBottomAd()) {
                return 2;
            } else {
                return 1;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            ViewGroup itemView = null;
            switch (viewType) {
                case 0: {
                    itemView = (ViewGroup) inflater.inflate(
                            R.layout.foto_skin_main_theme_header, parent, false);
                    holder = new HeaderViewHolder(itemView);
                    break;
                }

                case 1: {
                    itemView = (ViewGroup) inflater.inflate(
                            R.layout.foto_skin_main_theme_item, parent, false);
                    holder = new ThemeViewHolder(itemView);
                    break;
                }
                case 2: {
                    itemView = (ViewGroup) inflater.inflate(
                            R.layout.foto_skin_main_theme_item_ad, parent, false);
                    holder = new BottomAdViewHolder(itemView);
                    break;
                }
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 0: {
                    bindHeaderItem((HeaderViewHolder) holder);
                    break;
                }
                case 1: {
                    bindThemeItem((ThemeViewHolder) holder, position);
                    break;
                }
                case 2:
                    bindBottomAd((BottomAdViewHolder) holder);
                default:
                    break;
            }
        }

        /**
         * The adapter position is first mapped to a list index so that the header and ad rows are
         * skipped. Type 0 themes show the ad icon and open their APK address on click, while type
         * 1 themes show the download icon and start ThemeDownloader. Any other type changes
         * neither icon, and its click does nothing.
         */
        private void bindThemeItem(ThemeViewHolder holder, int position) {
            final int themeIndex = toThemeIndex(position);
            final ThemeBean bean = themes.get(themeIndex);
            String name = bean.getThemeName();
            String imageUrl = bean.getThemePreview();
            holder.nameText.setText(name == null ? "" : name);
            holder.iconView.setImageURI(Uri.parse(imageUrl));
            final int themeType = bean.getThemeType();
            if (themeType == 0) {
                holder.adIcon.setVisibility(View.VISIBLE);
                holder.downloadIcon.setVisibility(View.GONE);
            } else if (themeType == 1) {
                holder.adIcon.setVisibility(View.GONE);
                holder.downloadIcon.setVisibility(View.VISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (themeType == 0) {
                        String themeApkAdress = bean.getThemeApkAdress();
                        PackageUtil.openApkAddress(context, themeApkAdress);
                    } else if (themeType == 1) {
                        ThemeDownloader.download(context, bean);
                    }
                }
            });
        }

        /**
         * One shared bottom ad view is reused across binds. Its old parent is cleared before it is
         * added here, because a View can have only one parent. A reused view is refreshed, and a
         * missing one is created.
         */
        private void bindBottomAd(BottomAdViewHolder holder) {
            if (PluginGlobals.bottomAdView != null) {
                PluginGlobals.bottomAdView.refresh();
                ViewGroup vg = ((ViewGroup) PluginGlobals.bottomAdView.getParent());
                if (vg != null) {
                    vg.removeAllViews();
                }
            } else {
                PluginGlobals.bottomAdView = createBottomAd();
            }
            holder.adContainer.addView(PluginGlobals.bottomAdView);
        }

        /**
         * Without ads or network, the container is hidden. Otherwise the shared header ad is
         * created once, refreshed if it already loaded, removed from any previous container and
         * placed alone in this one.
         */
        private void bindHeaderItem(HeaderViewHolder holder) {
            if (adEnabled
                    && NetworkUtil.isNetworkAvailable(context)) {
                holder.adContainer.setVisibility(View.VISIBLE);
                if (PluginGlobals.mainAdView == null) {
                    PluginGlobals.mainAdView = createHeaderAd();
                }
                if (PluginGlobals.mainAdView.getIsLoadSuccessed()) {
                    PluginGlobals.mainAdView.refresh();
                    LogUtil.log(logTag, "mainAdView.getIsLoadSuccessed()");
                }

                ViewGroup vg = ((ViewGroup) PluginGlobals.mainAdView.getParent());
                if (vg != null) {
                    vg.removeAllViews();
                }
                holder.adContainer.removeAllViews();
                holder.adContainer.addView(PluginGlobals.mainAdView);
            } else {
                holder.adContainer.setVisibility(View.GONE);
            }
        }

        /**
         * When the ad loads, the whole adapter is notified, which rebinds the header with the
         * loaded view.
         */
        private NativeAdView createHeaderAd() {
            return new NativeAdView(
                    MainActivity.this.getApplicationContext(),
                    new InMainTopAdView(MainActivity.this
                            .getApplicationContext()),
                    "YOUR_TOP_AD_PLACEMENT_ID", new AdViewListener() {
                @Override
                public void onAdLoaded(NativeAdBase adView) {
                    LogUtil.log(logTag, "adviewLoad");
                    if (adapter != null) adapter.notifyDataSetChanged();
                }

                @Override
                public void onAdClicked(NativeAdBase adView) {

                }

                @Override
                public void onAdLoadFailed(NativeAdBase adView) {
                    LogUtil.log(logTag, "adviewLoadError");
                }
            });
        }

        /**
         * On load, the same full rebind lets the ad row and the item count be recomputed.
         */
        private NativeAdView createBottomAd() {
            LogUtil.log(logTag,
                    "onBindViewHolder--getBottomAdView()");
            return new NativeAdView(
                    MainActivity.this.getApplicationContext(),
                    new BigAdView(MainActivity.this.getApplicationContext()),
                    "YOUR_BOTTOM_AD_PLACEMENT_ID", new AdViewListener() {
                @Override
                public void onAdLoaded(NativeAdBase adView) {

                    LogUtil.log(logTag, "adviewLoad");
                    if (adapter != null) adapter.notifyDataSetChanged();
                }

                @Override
                public void onAdClicked(NativeAdBase adView) {

                }

                @Override
                public void onAdLoadFailed(NativeAdBase adView) {
                    LogUtil.log(logTag, "adviewLoadError");
                }
            });
        }


        @Override
        public int getItemCount() {
            if (shouldShowBottomAd()) {
                if (themes.size() >= 10)
                    return themes.size() + 2;
                else
                    return themes.size() + 1;
            }
            return themes.size() + 1;
        }

        /**
         * Subtracts 44 dp of horizontal space from the screen width and halves the rest for two
         * columns, then scales by previewScale. For example, a 300 px column gives 300 × 71.028 /
         * 100 = 213.08, truncated to 213 px.
         */
        private int computeItemImageHeight() {
            int itemWidth = (CommonUtil.getScreenWidth(context) - CommonUtil.dp2px(context, 44.0F)) / 2;
            return (int) (itemWidth * previewScale / 100);
        }

        /**
         * Subtracts the header, and also the ad row once past position 11. For example, with the
         * ad shown, position 10 maps to index 9 and position 12 to index 10. Negative results,
         * which only position 0 would give, are clamped to 0.
         */
        public int toThemeIndex(int position) {
            int result;
            if (shouldShowBottomAd()) {
                if (position < 11) {
                    result = position - 1;
                } else {
                    result = position - 2;
                }
            } else {
                result = position - 1;
            }
            result = result < 0 ? 0 : result;
            return result;
        }

        public class ThemeViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView iconView;
            TextView nameText;
            ImageView downloadIcon;
            ImageView adIcon;

            /**
             * The preview height is fixed when the holder is created, so every theme cell shares
             * one image height.
             */
            public ThemeViewHolder(View itemView) {
                super(itemView);

                nameText = itemView.findViewById(R.id.tv_theme_item_name);
                iconView = itemView.findViewById(R.id.draweeview_theme_item_icon);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, computeItemImageHeight());
                iconView.setLayoutParams(layoutParams);
                downloadIcon = itemView.findViewById(R.id.iv_theme_item_download_icon);
                adIcon = itemView.findViewById(R.id.iv_theme_item_ad_icon);
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout adContainer;
            public LinearLayout previewContainer;
            public Button activateButton;

            /**
             * The preview area and the activate button run the same debounced keyboard launch.
             */
            public HeaderViewHolder(View itemView) {
                super(itemView);
                adContainer = itemView.findViewById(R.id.ll_foto_skin_main_ad_container);
                previewContainer = itemView.findViewById(R.id.preview_big_photo);

                previewContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isClickAllowed())
                            launchThemeKeyboard();
                    }
                });
                activateButton = itemView.findViewById(R.id.btn_active);
                activateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isClickAllowed())
                            launchThemeKeyboard();
                    }
                });
            }
        }

        /**
         * Holds the container that bindBottomAd fills with the shared bottom ad view.
         */
        public class BottomAdViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout adContainer;

            public BottomAdViewHolder(View itemView) {
                super(itemView);
                adContainer = itemView.findViewById(R.id.ll_foto_skin_main_bottom_ad_container);
            }
        }


    }

}
