package com.welvonex.locker.logomaker.free.utils;

/**
 * Common utilities and 'static' methods.
 */
public class CommonUtils {
    /**
     * Tag used for debugging/logging.
     */
    @SuppressWarnings("unused")
    private static String TAG = "CommonUtils";

    private static final int KEY_PREVENT_TS = -20000;
    private static int lastClickViewId;

    private static long lastClickTime;

    
    /**
     * Math calculations.
     *
     * @param cchar character sequence
     * @return length where characters in the range 1..126 count as 0.5 and all
     *         others as 1, [Math.round()]ed
     */
    public static long calculateLength(CharSequence cchar) {
        double len = 0;
        for (int i = 0; i < cchar.length(); i++) {
            int tmpInt = cchar.charAt(i);
            // Characters 1 to 126 count as half; character 0 and everything from 127 up count as
            // one. For example, "ab" plus one non-ASCII character gives 0.5 + 0.5 + 1 = 2.
            if (tmpInt > 0 && tmpInt < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        // Rounds half up, so "abc" (1.5) gives 2 and empty input gives 0.
        return Math.round(len);
    }
}
