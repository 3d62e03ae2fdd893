package com.brinedor.plugin.theme;

public class BaseBroadcaster {

    /**
     * The package of the keyboard that receives the broadcast; actions start with it.
     */
    protected String actionPrefix;

    /**
     * Stored unchanged; no separator is added here.
     */
    public BaseBroadcaster(String packageName) {
        actionPrefix = packageName;
    }
}
