/*
 * Robolectric tests for MainActivity's theme grid. They check which themes are listed, taken from
 * the bundled list or a saved jsonData.txt, without themes whose packages are installed, and
 * refreshed when the screen comes back. They also check how the adapter maps grid positions to
 * theme indexes, span sizes and decoration spacing around the header and the bottom ad row, with
 * and without a network.
 */
package com.brinedor.fotoime_skin;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brinedor.keyboard.black.purple.R;
import com.brinedor.plugin.prefix.FileCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void listsTheBundledThemesLeavingOutInstalledOnesAndDropsOneInstalledWhileAway() throws Exception {
        // Installing this package before the screen opens keeps its theme out of the list.
        Screens.install(app, "com.brinedor.keyboard.blue.ice", 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.run(300);
        // Position 0 is the header, view type 0.
        assertEquals(0, Screens.grid(controller.get()).getAdapter().getItemViewType(0));
        assertEquals(Arrays.asList("Neon Night", "Pink Galaxy", "Golden Leaf"), Screens.themeNames(controller.get()));

        controller.pause().stop();
        // Installed while the screen is stopped; coming back through restart must refilter the
        // list, and Pink Galaxy drops out.
        Screens.install(app, "com.brinedor.keyboard.pink.galaxy", 1);
        controller.restart().start().resume();
        Screens.run(300);
        assertEquals(Arrays.asList("Neon Night", "Golden Leaf"), Screens.themeNames(controller.get()));
    }

    @Test
    public void listsTheCachedListInPlaceOfTheBundledOne() throws Exception {
        // A saved list replaces the bundled one entirely.
        new FileCache(app).save("jsonData.txt", Screens.themeList(2));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.run(300);
        assertEquals(Arrays.asList("Theme 0", "Theme 1"), Screens.themeNames(activity));
    }

    /**
     * Row 11 is the full-width bottom ad when there are ten themes or more and a network; the
     * themes after it move one place on and swap columns.
     */
    @Test
    @Config(qualifiers = "w320dp-h3000dp")
    public void indexSpanAndSpacingFollowTheBottomAdRow() throws Exception {
        new FileCache(app).save("jsonData.txt", Screens.themeList(12));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.run(300);
        int space = app.getResources().getDimensionPixelSize(R.dimen.foto_main_recycler_view_space);

        // Twelve themes plus the header and the ad row give 14 items.
        assertEquals(14, Screens.grid(activity).getAdapter().getItemCount());
        // Position 1 is theme 0 and 10 is theme 9, but 12 is theme 10: past the ad at 11,
        // positions sit two ahead of their theme instead of one.
        assertEquals(Arrays.asList(0, 9, 10), themeIndexes(activity, 1, 10, 12));
        // The header and the ad span both columns; a theme spans one.
        assertEquals(Arrays.asList(2, 2, 1), spans(activity, 0, 11, 12));
        assertEquals(new Rect(0, 0, 0, 0), offsets(activity, 0));
        // Themes with even indexes sit in the left column, with a full space on the outer left,
        // half a space toward the middle and a full space below; odd ones mirror this. Position 12
        // holds theme 10, so it is a left cell, like position 1.
        assertEquals(new Rect(space, 0, space / 2, space), offsets(activity, 1));
        assertEquals(new Rect(space / 2, 0, space, space), offsets(activity, 10));
        assertEquals(new Rect(0, 0, 0, space), offsets(activity, 11));
        assertEquals(new Rect(space, 0, space / 2, space), offsets(activity, 12));
        assertEquals(new Rect(space / 2, 0, space, space), offsets(activity, 13));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Without a network the ad row goes away once the adapter is notified.
        Screens.grid(activity).getAdapter().notifyDataSetChanged();
        Screens.run(300);

        assertEquals(13, Screens.grid(activity).getAdapter().getItemCount());
        // Now position 12 is theme 11, and 11 is a left-column theme instead of the ad.
        assertEquals(Arrays.asList(0, 9, 11), themeIndexes(activity, 1, 10, 12));
        assertEquals(Arrays.asList(2, 1, 1), spans(activity, 0, 11, 12));
        assertEquals(new Rect(space, 0, space / 2, space), offsets(activity, 11));
        assertEquals(new Rect(space / 2, 0, space, space), offsets(activity, 12));
    }

    /**
     * Casts to ThemeAdapter to reach its position-to-theme mapping.
     */
    private static List<Integer> themeIndexes(MainActivity activity, int... positions) {
        MainActivity.ThemeAdapter adapter = (MainActivity.ThemeAdapter) Screens.grid(activity).getAdapter();
        Integer[] indexes = new Integer[positions.length];
        for (int i = 0; i < positions.length; i++) indexes[i] = adapter.toThemeIndex(positions[i]);
        return Arrays.asList(indexes);
    }

    private static List<Integer> spans(MainActivity activity, int... positions) {
        GridLayoutManager layout = (GridLayoutManager) Screens.grid(activity).getLayoutManager();
        Integer[] spans = new Integer[positions.length];
        for (int i = 0; i < positions.length; i++) spans[i] = layout.getSpanSizeLookup().getSpanSize(positions[i]);
        return Arrays.asList(spans);
    }

    /**
     * The spacing that the grid's decoration gives the laid-out row at position.
     */
    private static Rect offsets(MainActivity activity, int position) {
        RecyclerView grid = Screens.grid(activity);
        // findViewByPosition returns only laid-out rows, and the tall screen qualifier keeps all
        // 14 rows laid out.
        View child = grid.getLayoutManager().findViewByPosition(position);
        Rect rect = new Rect();
        // Fills rect with the insets that the grid's decorations give this row.
        grid.getLayoutManager().calculateItemDecorationsForChild(child, rect);
        return rect;
    }
}
