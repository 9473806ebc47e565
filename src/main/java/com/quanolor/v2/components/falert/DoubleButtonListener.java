/*
 * Callback interface with separate methods for the positive and negative buttons.
 */
package com.quanolor.v2.components.falert;

public interface DoubleButtonListener {
    void onClickPositive();
    void onClickNegative();
}
