/*
 * Native ad view for the top banner on the main page; LoadActivity passes it to the main-page ad
 * loader. The constructor inflates its layout and looks up six children. bindAd writes the ad's
 * title, body and call-to-action text, registers the icon, the body layout and the root layout
 * with the ad, and then calls the superclass.
 */
package com.brinedor.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.adsdk.nativead.NativeAdView;
import com.brinedor.adsdk.nativead.data.NativeAdItem;
import com.brinedor.keyboard.black.purple.R;

/**
 * 顶部Banner广告
 */
public class InMainTopAdView extends NativeAdView {

    private RelativeLayout rootView;
    private ImageView icon;//图标
    private TextView title;//标题
    private TextView bodyText;//内容
    private LinearLayout body;
    private Button footer;

    public InMainTopAdView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.adview_in_main_top_layout, this, true);
        icon = findViewById(R.id.kb_theme_bottom_ad_adview_head_title_lefttop_icon);
        body = findViewById(R.id.kb_theme_bottom_ad_adview_body);
        title = findViewById(R.id.kb_theme_bottom_ad_adview_title_head);
        bodyText = findViewById(R.id.kb_theme_bottom_ad_adview_head_title_body);
        footer = findViewById(R.id.kb_theme_bottom_ad_adview_footer);
        rootView = findViewById(R.id.rl_root_view);
    }

    @Override
    public void bindAd(NativeAdItem ad) {
        title.setText(ad.getTitle());
        bodyText.setText(ad.getBody());
        footer.setText(ad.getCallToAction());
        // The icon is registered but never given an image here. The title, the body text and the
        // footer button are not registered themselves.
        ad.registerView(icon);
        ad.registerView(body);
        ad.registerView(rootView);
        super.bindAd(ad);
    }
}
