package com.quanolor.v2.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for messages to the user.
 */
public class Toasts {

    public static void makeText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
