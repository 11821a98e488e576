package com.mellanix.torch.Utils;

/**
 * The fragments' names for the keys of IntentExtras: each name here is the same string as its
 * IntentExtras counterpart, so what a fragment sends is what FullScreenView reads.
 */
public class Constants {
    public static class Keys extends IntentExtras.Keys {
        /**
         * Each alias is the parent constant itself, so a pair cannot drift apart, e.g.
         * IS_COLOR_MODE is "blink".
         */
        public static final String IS_COLOR_MODE = BLINK;
        public static final String IS_TEXT_MODE = NORMAL_TEXT;
        public static final String BLINK_SPEED = DURATION;
    }

    public static class ScreenNames extends IntentExtras.ScreenNames {
    }
}
