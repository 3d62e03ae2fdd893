/*
 * Checks that IndicatorView makes one dot image per item and marks the current dot by drawable
 * level: 2 for the current dot and 1 for every other.
 */
package com.brinedor.fotoime_skin;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class IndicatorViewTest {

    private static int level(IndicatorView view, int index) {
        return ((ImageView) view.getChildAt(index)).getDrawable().getLevel();
    }

    @Test
    public void currentDotMovesAlongTheRow() {
        IndicatorView view = new IndicatorView(RuntimeEnvironment.getApplication());
        // Three items give three dots, with dot 0 current at first.
        view.setCountItems(3);
        assertEquals(3, view.getChildCount());
        assertEquals(2, level(view, 0));
        assertEquals(1, level(view, 1));
        // Moving to item 2 raises dot 2 to level 2 and lowers dot 0 back to 1.
        view.setCurrentItem(2);
        assertEquals(1, level(view, 0));
        assertEquals(2, level(view, 2));
    }
}
