/*
 * Native ad view for the bottom banner. The constructor inflates its layout into this view and
 * looks up five children. bindAd sets the title, body and button text from the ad, hands the image
 * and the click area to the ad's registerView, and then calls the superclass.
 */
package com.brinedor.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.adsdk.nativead.NativeAdView;
import com.brinedor.adsdk.nativead.data.NativeAdItem;
import com.brinedor.keyboard.black.purple.R;

/**
 * 底部Banner类型
 */
public class BottomBannerAdView extends NativeAdView {

    private TextView title;
    private TextView body;
    private Button button;
    private ImageView image;
    private RelativeLayout clickArea;

    public BottomBannerAdView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.kb_theme_bottom_banner_adview_type_layout, this, true);
        image = findViewById(R.id.ad_adview_image);
        body = findViewById(R.id.ad_adview_body);
        title = findViewById(R.id.ad_adview_title);
        button = findViewById(R.id.ad_adview_btn);
        clickArea = findViewById(R.id.ad_adview_click_area);
    }

    @Override
    public void bindAd(NativeAdItem ad) {
        title.setText(ad.getTitle());
        body.setText(ad.getBody());
        button.setText(ad.getCallToAction());
        // The image view gets no content in this class. Only the image and the click area are
        // registered; the button and the text views are not.
        ad.registerView(image);
        ad.registerView(clickArea);
        super.bindAd(ad);
    }
}
