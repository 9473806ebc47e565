/*
 * Holds per-user session values: a token, a unit number, and flags for Bluetooth mode and
 * developer activation, set and read through plain accessors. isConnected acts as a gate: when
 * Bluetooth mode is on it checks the device adapter and shows a toast on failure, and otherwise it
 * reports true with no check.
 */
package com.quanolor.v2.model;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.quanolor.v2.utils.AppController;
import com.quanolor.v2.utils.Toasts;

public class UserData {
    private String token;
    private int unitNo;
    private boolean isBluetoothMode;
    private boolean isDeveloperActivate;

    public UserData() {

    }

    public UserData(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(int unitNo) {
        this.unitNo = unitNo;
    }

    public boolean isConnected(Context context) {
        // The mode is read from the UserData held by AppController, not from this object's own
        // field, so the result follows that shared instance.
        if (AppController.getInstance().userData.isBluetoothMode()) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // getDefaultAdapter returns null on a device without Bluetooth, which yields a toast
            // and false.
            if (bluetoothAdapter == null) {
                Toasts.makeText(context, "\u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u0634\u0645\u0627 \u0627\u0632 \u0628\u0644\u0648\u062a\u0648\u062b \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0646\u0645\u06cc \u06a9\u0646\u062f.");
                return false;
            } else if (!bluetoothAdapter.isEnabled()) {
                Toasts.makeText(context, "\u0628\u0644\u0648\u062a\u0648\u062b \u062e\u0627\u0645\u0648\u0634 \u0645\u06cc \u0628\u0627\u0634\u062f.");
                return false;
            }
        }

        // Reached when Bluetooth mode is off or the adapter is present and enabled.
        return true;
    }

    public boolean isBluetoothMode() {
        return isBluetoothMode;
    }

    public void setBluetoothMode(boolean bluetoothMode) {
        isBluetoothMode = bluetoothMode;
    }

    public boolean isDeveloperActivate() {
        return isDeveloperActivate;
    }

    public void setDeveloperActivate(boolean developerActivate) {
        isDeveloperActivate = developerActivate;
    }
}
