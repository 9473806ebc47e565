/*
 * Stand-in written for this project. It replaces the SimpleBluetoothDeviceInterface of the
 * com.harrysoft:androidbluetoothserial library, which no registry here serves. Written from the
 * callers in this app (SenderService), with only the members they call.
 */
package com.harrysoft.androidbluetoothserial;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends and receives lines of text over a BluetoothSerialDevice. Lines are read on a background
 * thread and handed to the listeners on the main thread.
 */
public class SimpleBluetoothDeviceInterface {

    public interface OnMessageReceivedListener {
        void onMessageReceived(String message);
    }

    public interface OnMessageSentListener {
        void onMessageSent(String message);
    }

    public interface OnErrorListener {
        void onError(Throwable error);
    }

    private final BluetoothSerialDevice device;
    private OnMessageReceivedListener receivedListener;
    private OnMessageSentListener sentListener;
    private OnErrorListener errorListener;

    SimpleBluetoothDeviceInterface(BluetoothSerialDevice device) {
        this.device = device;
        Observable.<String>create(emitter -> {
            try {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(device.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = reader.readLine()) != null) {
                    emitter.onNext(line);
                }
                emitter.onComplete();
            } catch (IOException e) {
                emitter.tryOnError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLine, this::onReadError, device::close);
    }

    /**
     * Any listener may be null.
     */
    public void setListeners(OnMessageReceivedListener receivedListener, OnMessageSentListener sentListener,
                             OnErrorListener errorListener) {
        this.receivedListener = receivedListener;
        this.sentListener = sentListener;
        this.errorListener = errorListener;
    }

    /**
     * Writes the message and a line feed; a failed write goes to the error listener.
     */
    public void sendMessage(String message) {
        try {
            OutputStream outputStream = device.getOutputStream();
            outputStream.write((message + "\n").getBytes(StandardCharsets.UTF_8));
            outputStream.flush();
            if (sentListener != null) {
                sentListener.onMessageSent(message);
            }
        } catch (IOException e) {
            if (errorListener != null) {
                errorListener.onError(e);
            }
        }
    }

    private void onLine(String line) {
        if (receivedListener != null) {
            receivedListener.onMessageReceived(line);
        }
    }

    /**
     * A failed read closes the device and is reported, unless the device was closed on purpose.
     */
    private void onReadError(Throwable error) {
        if (device.isClosed()) {
            return;
        }
        device.close();
        if (errorListener != null) {
            errorListener.onError(error);
        }
    }
}
