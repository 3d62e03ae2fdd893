package com.brinedor.fotoime_skin;

import com.brinedor.plugin.bean.ThemeRespons;
import com.brinedor.plugin.bean.ThemeSort;

import java.util.List;

/**
 * The main theme screen, opened when the keyboard is not installed. It holds the keyboards that
 * the theme is sent to, in order, from the newest theme list parsed.
 */
public class NewMainActivity extends MainActivity {

    public static List<ThemeSort> themeSorts;

    /**
     * Keeps the previous themeSorts when parsing fails; a parsed list without a downSort key sets
     * it to null.
     */
    public static void parseThemes(String json) {
        ThemeRespons themeRespons = ThemeRespons.parseToBean(json);
        if (themeRespons != null) {
            themeSorts = themeRespons.getDownSort();
        }
    }
}
