/*
 * Native ad view for the large slot in the middle of the main page. The constructor inflates its
 * layout into this view and caches the child views. bindAd then copies the ad's title, body and
 * call-to-action text into them, registers the content layout and the button with the ad, and
 * passes the ad on to the superclass.
 */
package com.brinedor.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.adsdk.nativead.NativeAdView;
import com.brinedor.adsdk.nativead.data.NativeAdItem;
import com.brinedor.keyboard.black.purple.R;

/**
 * 主页中部的大广告
 */
public class BigAdView extends NativeAdView {

    private TextView title;
    private TextView body;
    private Button button;
    private LinearLayout content;

    public BigAdView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.big_adview_in_main_middle, this, true);
        title = findViewById(R.id.txt_adview_title_in_bigadviewtype);
        body = findViewById(R.id.text_native_body);
        button = findViewById(R.id.btn_in_bigadview_type);
        content = findViewById(R.id.ll_content);
    }

    @Override
    public void bindAd(NativeAdItem ad) {
        title.setText(ad.getTitle());
        body.setText(ad.getBody());
        button.setText(ad.getCallToAction());
        ad.registerView(content);
        ad.registerView(button);
        super.bindAd(ad);
    }
}
