package com.quanolor.v2.utils;

/**
 * Shared animation timings.
 */
public class AnimationHelper {

    /**
     * Milliseconds between the steps of a short view change, such as a button's loading swap.
     */
    public static final int SHORT_DELAY = 200;
}
