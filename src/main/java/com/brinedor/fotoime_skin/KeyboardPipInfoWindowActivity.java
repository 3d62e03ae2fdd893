/*
 * Activity with no content view of its own that shows a dialog offering the keyboard app from
 * Google Play. Dismissing the dialog, including by a touch outside it, finishes the activity. The
 * accept button opens the store page with a referrer, records the click under
 * PluginGlobals.themeId and logs an event. The decline button only logs an event. Both buttons
 * then finish the activity.
 */
package com.brinedor.fotoime_skin;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.brinedor.keyboard.black.purple.R;
import com.brinedor.plugin.PluginGlobals;
import com.brinedor.plugin.prefix.AppUtil;
import com.brinedor.plugin.prefix.CommonUtil;
import com.brinedor.plugin.prefix.StoreUtil;

public class KeyboardPipInfoWindowActivity extends Activity implements View.OnClickListener {
    private String tag = getClass().getSimpleName();
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.foto_keyboard_pip, null);
        Button get_it_now_btn = view.findViewById(R.id.foto_keyboard_pip_get_it_now);
        Button not_now_btn = view.findViewById(R.id.foto_keyboard_pip_not_now);
        get_it_now_btn.setOnClickListener(this);
        not_now_btn.setOnClickListener(this);
        dialog = new Dialog(this, R.style.customDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.foto_keyboard_pip_get_it_now:
                // The referrer tag is the app name with outer whitespace trimmed and every space
                // removed. For example, "Black Purple" gives utm_source%3DBlackPurple, where %3D
                // is an encoded '='.
                String appName = getResources().getString(R.string.app_name).trim().replaceAll(" ", "");
                String referStr = "com.emoji.input.gif.theme.keyboard&referrer=utm_source%3D" + appName;
                Log.i(tag, "onClick: " + referStr);
                StoreUtil.openGooglePlay(this, referStr);
                AppUtil.markDownloadClicked(this, PluginGlobals.themeId);
                CommonUtil.logEvent("NEW_GO_GOOGLEPLAY_DOWNLOAD");
                finish();
                break;
            case R.id.foto_keyboard_pip_not_now:
                CommonUtil.logEvent("CANCEL_GOOGLEPLAY_DOWNLOAD");
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Dismissing here keeps the dialog from outliving its activity's window. Any exception
            // thrown while doing so is ignored.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {

        }
    }
}
