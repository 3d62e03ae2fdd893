/*
 * Holds one shared static prefix built from a fixed string plus PluginConfig.pluginName.
 */
package com.brinedor.plugin.prefix;

public class NamePrefix {
    public static String namePrefix = "BlackPurple_" + com.brinedor.plugin.PluginConfig.pluginName + "_";
}
