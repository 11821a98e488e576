/*
 * Holds only string constants: Keys name Intent extras, and ScreenNames are the labels that
 * fragments pass to logScreen, which the tests also match against activity titles.
 */
package com.mellanix.torch.Utils;

/**
 * Keys of the extras that FullScreenView reads, and the screen names sent to analytics.
 */
public class IntentExtras {
    /**
     * Constants.Keys extends this class and aliases BLINK, NORMAL_TEXT and DURATION, so changing a
     * value here changes both sets of names.
     */
    public static class Keys {
        public static final String TEXT = "text";
        public static final String BLINK = "blink";
        public static final String NORMAL_TEXT = "normal_text";
        public static final String DURATION = "duration";
        public static final String TEXT_COLOR = "text_color";
        public static final String BACKGROUND_COLOR = "background_color";
        public static final String BRIGHTNESS = "brightness";
    }

    /**
     * These strings appear in analytics hits and in test assertions, so renaming one changes what
     * is reported and what the tests expect.
     */
    public static class ScreenNames {
        public static final String TORCH = "Normal Flash";
        public static final String BLINK_TEXT = "Screen Flash";
        public static final String SCROLL_TEXT = "Text Light";
        public static final String NIGHT_CLOCK = "Night Clock";
        public static final String CLOCK = "Clock";
        public static final String FULL_SCREEN = "Full Screen";
        public static final String ABOUT_APP = "App Info";
    }
}
