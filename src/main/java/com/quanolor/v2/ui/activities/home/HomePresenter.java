/*
 * Holds the observable fields that the home layout binds to, along with the connection status text
 * derived from them. Each setter stores its flag and then calls connectionStatus() so the bound
 * text is recomputed right away. A null field counts as false, because every check uses
 * Boolean.TRUE.equals. setApplicationMode also copies the mode into AppController's userData,
 * where other screens read it.
 */
package com.quanolor.v2.ui.activities.home;

import android.content.Context;

import androidx.databinding.ObservableField;

import com.quanolor.v2.base.BasePresenter;
import com.quanolor.v2.config.Constants;
import com.quanolor.v2.utils.AppController;
import com.quanolor.v2.utils.DataProccessor;

public class HomePresenter extends BasePresenter<IHome.View> implements IHome.Presenter{

    public ObservableField<Boolean> isLoading;
    public ObservableField<Boolean> isBluetoothMode;
    public ObservableField<Boolean> isConnected;
    public ObservableField<String> connectionStatus;
    public ObservableField<Boolean> isDeviceHaveBluetooth;
    public ObservableField<Boolean> bluetoothIsOn;
    /**
     * The view is stored for BasePresenter; all fields are built before any setter can run.
     */
    HomePresenter(IHome.View view, Context context) {
        this.view = view;
        initFields();
    }

    private void initFields() {
        isLoading = new ObservableField<>();
        isBluetoothMode = new ObservableField<>();
        isDeviceHaveBluetooth = new ObservableField<>();
        connectionStatus = new ObservableField<>();
        isConnected = new ObservableField<>();
        bluetoothIsOn = new ObservableField<>();
        // Both hardware flags start as true so the status text does not report missing or disabled
        // Bluetooth before HomeView has checked the adapter.
        bluetoothIsOn.set(true);
        isDeviceHaveBluetooth.set(true);
    }


    @Override
    public void setLoading(boolean isLoading) {
        this.isLoading.set(isLoading);
        connectionStatus();
    }

    @Override
    public void setConnect(boolean isConnect) {
        this.isConnected.set(isConnect);
        connectionStatus();
    }

    @Override
    public void setApplicationMode(boolean isBluetoothMode) {
        this.isBluetoothMode.set(isBluetoothMode);

        // HomeView.onClick reads this global copy to decide what the devices button does.
        AppController.getInstance().userData.setBluetoothMode(isBluetoothMode);

        connectionStatus();
    }

    @Override
    public void setHardwareCheck(boolean isBluetoothDevice, boolean bluetoothOn) {
        isDeviceHaveBluetooth.set(isBluetoothDevice);
        bluetoothIsOn.set(bluetoothOn);
        // When Bluetooth is off, loading is cleared so the flag set by HomeView.refreshState does
        // not stay true after it returns early.
        if (!bluetoothOn)
            isLoading.set(false);
        connectionStatus();
    }

    @Override
    public ObservableField<String> connectionStatus() {
        // The checks run in priority order: SMS mode, then missing hardware, Bluetooth off,
        // connecting, not connected, and connected. For example, with mode true, both hardware
        // flags true, loading false and isConnected still null, the result is the ready-to-connect
        // text. Only the connected case reads MAC_TITLE from preferences.
        DataProccessor dataProccessor = new DataProccessor(AppController.getInstance());
        if (Boolean.TRUE.equals(isBluetoothMode.get())) {
            if (!Boolean.TRUE.equals(isDeviceHaveBluetooth.get()))
                this.connectionStatus.set("فاقد سخت افزار بلوتوث");
            else if (!Boolean.TRUE.equals(bluetoothIsOn.get()))
                this.connectionStatus.set("بلوتوث خاموش");
            else if (Boolean.TRUE.equals(isLoading.get()))
                this.connectionStatus.set("در حال اتصال...");
            else if (!Boolean.TRUE.equals(isConnected.get()))
                this.connectionStatus.set("آماده اتصال به بلوتوث");
            else
                this.connectionStatus.set("متصل به دستگاه: " + dataProccessor.getStr(Constants.MAC_TITLE));
        } else
            this.connectionStatus.set("حالت پیامک");

        // The method returns the same field instance every time, so callers and the binding
        // observe a single object.
        return this.connectionStatus;

    }
}
