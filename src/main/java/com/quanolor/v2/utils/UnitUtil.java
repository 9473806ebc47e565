package com.quanolor.v2.utils;

import android.content.res.Resources;

/**
 * Unit conversion on the system display metrics, so it needs no context.
 */
public class UnitUtil {

    /**
     * Rounds to the nearest pixel. For example 14dp on a density of 3 gives 42.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
