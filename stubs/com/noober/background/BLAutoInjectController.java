package com.noober.background;

/**
 * Replaces BackgroundLibrary's switch (com.noober.background, not served): whether BL* attributes
 * are injected into every inflated view. The BL* views here read no such attributes.
 */
public class BLAutoInjectController {

    private static boolean enableAutoInject = true;

    public static void setEnableAutoInject(boolean enable) {
        enableAutoInject = enable;
    }
}
