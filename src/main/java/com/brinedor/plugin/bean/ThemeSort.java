package com.brinedor.plugin.bean;

/**
 * One keyboard of the theme list's downSort: its package name.
 */
public class ThemeSort {
    /**
     * Set by Gson from the "name" key; null when the key is absent.
     */
    private String name;

    public String getName() {
        return name;
    }
}
