/*
 * Callback interface with one click method, the single-button counterpart of DoubleButtonListener.
 */
package com.quanolor.v2.components.falert;

public interface SingleButtonListener {
    void onClick();
}
