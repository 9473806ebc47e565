/*
 * Stand-in written for this project. It replaces the BluetoothManager of the
 * com.harrysoft:androidbluetoothserial library, which no registry here serves. Written from the
 * callers in this app (SenderService), with only the members they call.
 */
package com.harrysoft.androidbluetoothserial;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Single;

/**
 * Opens serial (RFCOMM) connections to paired devices of the default Bluetooth adapter and keeps
 * them until close().
 */
public class BluetoothManager {

    /**
     * The well-known UUID of the Serial Port Profile.
     */
    private static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static BluetoothManager instance;

    private final BluetoothAdapter adapter;
    private final Map<String, BluetoothSerialDevice> devices = new ConcurrentHashMap<>();

    private BluetoothManager(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Returns the manager of the default adapter, or null when the device has no Bluetooth. The
     * same manager is returned while the default adapter stays the same.
     */
    public static synchronized BluetoothManager getInstance() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        if (instance == null || instance.adapter != adapter) {
            instance = new BluetoothManager(adapter);
        }
        return instance;
    }

    /**
     * The devices paired with this adapter; empty when the adapter gives none.
     */
    public Collection<BluetoothDevice> getPairedDevicesList() {
        Set<BluetoothDevice> bonded = adapter.getBondedDevices();
        return bonded == null ? Collections.<BluetoothDevice>emptySet() : bonded;
    }

    /**
     * Connects to the device with this MAC address over RFCOMM when subscribed. A device of this
     * address that is still connected is handed back as it is.
     */
    public Single<BluetoothSerialDevice> openSerialDevice(String mac) {
        return Single.fromCallable(() -> {
            BluetoothSerialDevice open = devices.get(mac);
            if (open != null && open.isOpen()) {
                return open;
            }
            BluetoothSocket socket = findDevice(mac).createRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
            try {
                socket.connect();
            } catch (IOException e) {
                socket.close();
                throw e;
            }
            BluetoothSerialDevice device = new BluetoothSerialDevice(mac, socket);
            devices.put(mac, device);
            return device;
        });
    }

    /**
     * Closes every device opened by this manager.
     */
    public void close() {
        for (BluetoothSerialDevice device : devices.values()) {
            device.close();
        }
        devices.clear();
    }

    /**
     * The paired device of this address, else the adapter's remote device for it.
     */
    private BluetoothDevice findDevice(String mac) {
        for (BluetoothDevice device : getPairedDevicesList()) {
            if (mac.equals(device.getAddress())) {
                return device;
            }
        }
        return adapter.getRemoteDevice(mac);
    }
}
