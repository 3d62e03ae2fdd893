/*
 * Row of dot indicators, centred by gravity, where the selected dot is drawn at drawable level 2
 * and every other dot at level 1. setCountItems builds the dots using the current value of
 * currentIndex. setCurrentItem later moves the selection by swapping the levels of two children.
 */
package com.brinedor.fotoime_skin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinedor.keyboard.black.purple.R;

public class IndicatorView extends LinearLayout {

    private int currentIndex;
    private Context context;
    public IndicatorView(Context context) {
        super(context);
        this.context = context;
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setCountItems(int count) {
        for (int i = 0; i < count; i++) {
            ImageView image = new ImageView(context);
            // Sizes and margins are raw pixels that are not scaled for screen density. Each dot is
            // 15 px square with 15 px on every side, so it takes 45 px along the row.
            LayoutParams param = new LayoutParams(15, 15);
            param.setMargins(15, 15, 15, 15);
            image.setImageResource(R.drawable.indicator_selector);
            image.setLayoutParams(param);
            if (i == currentIndex) {
                image.getDrawable().setLevel(2);
            }else {
                image.getDrawable().setLevel(1);
            }
            addView(image);
            setGravity(Gravity.CENTER);
        }
    }
    public void setCurrentItem(int index) {
        // index must be an existing child position: getChildAt returns null outside
        // 0..childCount-1, and the result is then dereferenced. Example: moving from 0 to 2 drops
        // child 0 to level 1, raises child 2 to level 2, and sets currentIndex to 2. Calling again
        // with 2 does nothing.
        if (currentIndex != index) {
            ImageView oldcurrent = (ImageView) getChildAt(currentIndex);
            oldcurrent.getDrawable().setLevel(1);
            ImageView newcurrent = (ImageView) getChildAt(index);
            newcurrent.getDrawable().setLevel(2);
            currentIndex = index;
        }
    }

}
