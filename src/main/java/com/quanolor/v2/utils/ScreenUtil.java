package com.quanolor.v2.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size helpers.
 */
public class ScreenUtil {

    /**
     * The metrics of the activity's resources; widthPixels is the current screen width.
     */
    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        return activity.getResources().getDisplayMetrics();
    }
}
