/*
 * Defines the contract between the home activity and its presenter: the view adds nothing to
 * IBaseView, and the presenter takes loading, connection, mode and hardware flags and exposes the
 * derived status text.
 */
package com.quanolor.v2.ui.activities.home;

import androidx.databinding.ObservableField;

import com.quanolor.v2.base.IBaseView;

public interface IHome extends IBaseView {
    interface View extends IBaseView {
    }

    interface Presenter {
        void setLoading(boolean isLoading);

        void setConnect(boolean isConnect);

        void setApplicationMode(boolean isBluetoothMode);

        void setHardwareCheck(boolean isBluetoothDevice, boolean bluetoothOn);

        ObservableField<String> connectionStatus();
    }
}
