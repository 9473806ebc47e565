/*
 * Two integer codes, 1 and 2, named for one-button and two-button alerts.
 */
package com.quanolor.v2.components.falert;

public class FalertButtonType {
    public static int ONE_BUTTON = 1;
    public static int Double_BUTTON = 2;

}
