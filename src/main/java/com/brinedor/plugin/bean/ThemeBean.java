package com.brinedor.plugin.bean;

/**
 * One theme of the list. Type 0 opens its APK address, type 1 downloads it.
 */
public class ThemeBean {
    /**
     * Gson fills these from JSON keys of exactly the same names, so renaming a field stops it from
     * being read.
     */
    private String themeName;
    private String themePreview;
    private int themeType;
    private String themeApkAdress;
    private String themePackageName;

    public String getThemeName() {
        return themeName;
    }

    public String getThemePreview() {
        return themePreview;
    }

    public int getThemeType() {
        return themeType;
    }

    public String getThemeApkAdress() {
        return themeApkAdress;
    }

    public String getThemePackageName() {
        return themePackageName;
    }
}
