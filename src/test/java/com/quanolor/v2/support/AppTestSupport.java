package com.quanolor.v2.support;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;

import androidx.fragment.app.Fragment;

import com.quanolor.v2.api.sender.SenderService;
import com.quanolor.v2.config.SystemConfig;
import com.quanolor.v2.ui.activities.Navigation;
import com.quanolor.v2.ui.activities.home.HomeView;
import com.quanolor.v2.utils.DataProccessor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.UUID;

/**
 * Runs the app as its users start it under Robolectric (its host here): HomeView, then the SenderService it asks
 * for. The paired lock is played through the Bluetooth socket shadows; SMS are Robolectric's recorded sends.
 * Every activity and service a test starts is destroyed afterwards, so no subscriber outlives its test on the bus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected static final String LOCK_MAC = "00:11:22:33:44:55";
    protected static final String LOCK_NAME = "Lock";
    private static final UUID SERIAL = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    protected Application app;
    protected ActivityController<HomeView> homeController;
    protected HomeView home;
    protected ServiceController<SenderService> service;
    private final StringBuilder written = new StringBuilder();

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.BLUETOOTH_CONNECT);
    }

    @After
    public void tearDownApp() {
        if (homeController != null) homeController.pause().stop().destroy();
        if (service != null) service.destroy();
        idle(100);
    }

    /** Saves the mode HomeView restores at its start (false: SMS mode). */
    protected void saveMode(boolean bluetoothMode) {
        new DataProccessor(app).setBool("IsBluetoothMode", bluetoothMode);
    }

    /** Starts the launcher activity and runs the service it asked Android to start, as the host does. */
    protected HomeView startHome() {
        homeController = Robolectric.buildActivity(HomeView.class).setup();
        home = homeController.get();
        runStartedService();
        idle(1500);
        return home;
    }

    /** Android rebuilds HomeView (a rotation, or the process restored) with the screens it showed. */
    protected HomeView recreateHome() {
        home = homeController.recreate().get();
        idle(1500);
        return home;
    }

    /** Runs the SenderService that the app last asked Android to start, if it is not running yet. */
    protected void runStartedService() {
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent != null && service == null) {
            service = Robolectric.buildService(SenderService.class, intent).create().startCommand(0, 1);
        }
    }

    /** Lets the main looper run the work due in the next millis. */
    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for background work (the serial link's reader) and runs what it posted to the main looper. */
    protected void settle() {
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            idle(50);
        }
    }

    /** Opens a screen as the app's lists do. */
    protected void navigate(SystemConfig.DataType dataType) {
        Navigation.navigate(dataType, home, home.getSupportFragmentManager());
        idle(100);
    }

    /** The sheet or fragment of the given class that HomeView shows. */
    protected <F extends Fragment> F shown(Class<F> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    // region the lock over Bluetooth

    /** Turns the phone's Bluetooth on and pairs the lock with it. */
    protected BluetoothDevice pairLock() {
        BluetoothDevice lock = ShadowBluetoothDevice.newInstance(LOCK_MAC);
        shadowOf(lock).setName(LOCK_NAME);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(lock));
        return lock;
    }

    /** Pairs the lock, saves it as the chosen one and starts the app in Bluetooth mode, connected to it. */
    protected HomeView startConnected() {
        pairLock();
        new DataProccessor(app).setStr("MAC", LOCK_MAC);
        new DataProccessor(app).setStr("MAC_TITLE", LOCK_NAME);
        saveMode(true);
        startHome();
        settle();
        return home;
    }

    private ShadowBluetoothSocket lockSocket() {
        try {
            BluetoothSocket socket = ShadowBluetoothDevice.newInstance(LOCK_MAC).createRfcommSocketToServiceRecord(SERIAL);
            return shadowOf(socket);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Everything the app has written to the lock so far, one command a line. */
    protected String lockReceived() {
        settle();
        try {
            InputStream sink = lockSocket().getOutputStreamSink();
            byte[] buffer = new byte[4096];
            while (sink.available() > 0) {
                int n = sink.read(buffer, 0, Math.min(buffer.length, sink.available()));
                written.append(new String(buffer, 0, n, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return written.toString();
    }

    /** The lock sends one line, and the app handles it. */
    protected void lockReplies(String line) {
        try {
            OutputStream feeder = lockSocket().getInputStreamFeeder();
            feeder.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            feeder.flush();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        settle();
    }

    // endregion

    /** The SMS the app has sent, as recorded by Robolectric. */
    protected ShadowSmsManager sms() {
        return shadowOf(SmsManager.getDefault());
    }
}
