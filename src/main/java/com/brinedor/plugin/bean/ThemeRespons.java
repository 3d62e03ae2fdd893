package com.brinedor.plugin.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.List;

/**
 * The theme list: the keyboards to send the theme to, in order, and the themes to show.
 */
public class ThemeRespons {
    /**
     * Gson fills both from JSON keys of the same names; a missing key leaves that list null, not
     * empty.
     */
    private List<ThemeSort> downSort;
    private List<ThemeBean> themes;

    /**
     * Returns null when the text is not a theme list.
     */
    public static ThemeRespons parseToBean(String json) {
        try {
            return new Gson().fromJson(json, ThemeRespons.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public List<ThemeSort> getDownSort() {
        return downSort;
    }

    public List<ThemeBean> getThemes() {
        return themes;
    }
}
