/*
 * Stand-in written for this project. It replaces the BluetoothSerialDevice of the
 * com.harrysoft:androidbluetoothserial library, which no registry here serves. Written from the
 * callers in this app (SenderService), with only the members they call.
 */
package com.harrysoft.androidbluetoothserial;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A connected RFCOMM socket to one device and its two streams.
 */
public class BluetoothSerialDevice {

    private final String mac;
    private final BluetoothSocket socket;
    private final InputStream inputStream;
    private final OutputStream outputStream;
    private volatile boolean closed;
    private SimpleBluetoothDeviceInterface deviceInterface;

    BluetoothSerialDevice(String mac, BluetoothSocket socket) throws IOException {
        this.mac = mac;
        this.socket = socket;
        this.inputStream = socket.getInputStream();
        this.outputStream = socket.getOutputStream();
    }

    public String getMac() {
        return mac;
    }

    /**
     * The line-based interface of this device. It is made once, and starts reading then.
     */
    public synchronized SimpleBluetoothDeviceInterface toSimpleDeviceInterface() {
        if (deviceInterface == null) {
            deviceInterface = new SimpleBluetoothDeviceInterface(this);
        }
        return deviceInterface;
    }

    InputStream getInputStream() {
        return inputStream;
    }

    OutputStream getOutputStream() {
        return outputStream;
    }

    boolean isOpen() {
        return !closed && socket.isConnected();
    }

    boolean isClosed() {
        return closed;
    }

    void close() {
        closed = true;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
