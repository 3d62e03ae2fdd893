package com.brinedor.plugin;

/**
 * Settings shared by the whole plugin, read as static fields.
 */
public class PluginConfig {
    /**
     * This plugin's name, the middle part of every analytics event name (see NamePrefix).
     */
    public static String pluginName = "KeyboardTheme";
}
