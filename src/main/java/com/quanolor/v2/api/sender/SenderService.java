/*
 * Runs as an Android service that carries commands from the app's event bus to a remote device,
 * either over a Bluetooth serial link or by SMS to the active stored devices, and turns the
 * device's replies back into bus events. Starting or binding the service posts the list of paired
 * Bluetooth devices to the bus. A StartConnection event then opens a serial link whose listeners
 * feed onMessageReceived. Each Invoke handler stores its command type in dataType and then calls
 * sendMessage, and onMessageReceived reads that shared field to choose which Response event
 * carries the reply. On Android O and later, a low-importance notification keeps the service in
 * the foreground and shows the current send mode.
 */
package com.quanolor.v2.api.sender;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.harrysoft.androidbluetoothserial.BluetoothManager;
import com.harrysoft.androidbluetoothserial.BluetoothSerialDevice;
import com.harrysoft.androidbluetoothserial.SimpleBluetoothDeviceInterface;
import com.quanolor.v2.R;
import com.quanolor.v2.base.IBaseAdapter;
import com.quanolor.v2.config.SystemConfig;
import com.quanolor.v2.db.DbManager;
import com.quanolor.v2.model.CustomDialog;
import com.quanolor.v2.model.Device;
import com.quanolor.v2.ui.activities.IntentActivity;
import com.quanolor.v2.utils.AppController;
import com.quanolor.v2.utils.Notification.Notify;
import com.quanolor.v2.utils.Toasts;
import com.quanolor.v2.utils.Utility;
import com.quanolor.v2.utils.bus.BluetoothEvents;
import com.quanolor.v2.utils.bus.GlobalBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SenderService extends Service {

    private final static String TAG = "BluetoothService";
    /**
     * Stays null until onConnected assigns it. While it is null, sendMessage in Bluetooth mode
     * answers every command with "(NOK)" instead of writing to the link.
     */
    public SimpleBluetoothDeviceInterface deviceInterface;
    private SmsManager sms;
    private Context context;
    private DbManager dbManager;
    /**
     * Written by every Invoke handler just before it sends, and read by onMessageReceived to route
     * the reply. It is null until the first command, and onMessageReceived drops any line that
     * arrives while it is null.
     */
    private SystemConfig.DataType dataType;
    /**
     * Built by startBluetoothConnection as a broadcast with the action "SMS_SENT" and passed to
     * every sendTextMessage call, so one shared intent reports each send.
     */
    private PendingIntent sentPI;
    private BluetoothManager bluetoothManager;
    /**
     * Every bind returns this same binder, so all in-process clients reach the same service
     * instance.
     */
    private final IBinder mBinder = new LocalBinder();
    /**
     * Static, so serviceIsRunning can be checked without an instance. onCreate sets it and
     * onDestroy clears it, so it tracks the service's lifetime rather than whether a Bluetooth
     * link is open.
     */
    private static boolean isRunning = false;
    private Notification notification;
    private final String CHANNEL_ID = "Quanolor_Client";
    private final String CHANNEL_NAME = "Quanolor";
    private final String CHANNEL_DESCRIPTION = "Quanolor Description";

    /**
     * Computed once per instance from the clock when the service is constructed. The int cast
     * keeps only the low 32 bits of the millisecond value. The result is passed to the
     * notification builder's setId.
     */
    private final int NOTIFICATION_ID = (int) System.currentTimeMillis();

    public SenderService() {
    }

    public static boolean serviceIsRunning() {
        return isRunning;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "Service Started");
        startNotification();
        startBluetoothConnection();
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        Log.e(TAG, "onDestroy: ");
        // Unregistered first, so a close that throws (or no Bluetooth manager) cannot keep this
        // destroyed service on the bus.
        try {
            GlobalBus.getBus().unregister(this);
            bluetoothManager.close();
        } catch (Exception ignored) {
        }

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding repeats the same setup as starting. A service that is both started and bound
        // runs startBluetoothConnection more than once. A second bus registration that throws is
        // swallowed there, and the paired-device list is posted again.
        startBluetoothConnection();
        return mBinder;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Lets a bound client in the same process call getService and use the service's public members
     * directly, such as kill and deviceInterface.
     */
    public class LocalBinder extends Binder {
        public SenderService getService() {
            return SenderService.this;
        }
    }

    /**
     * Rebuilds the SMS manager, the sent intent and the database manager on each call, then
     * registers with the bus so the Invoke handlers start receiving events. After that it turns
     * the paired devices into CustomDialog entries and posts them as one DeviceList event. If
     * BluetoothManager.getInstance returns null, or any step throws, the problem is only logged
     * and no list is posted.
     */
    private void startBluetoothConnection() {
        context = getApplicationContext();
        sms = SmsManager.getDefault();
        sentPI = PendingIntent.getBroadcast(context, 0, new Intent("SMS_SENT"), PendingIntent.FLAG_IMMUTABLE);
        dbManager = new DbManager(context);
        try {
            GlobalBus.getBus().register(this);
        } catch (Exception ignored) {
        }

        Log.d(TAG, "startBluetoothConnection: ");

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "startBluetoothConnection: permission not granted");
        }
        Log.d(TAG, "startBluetoothConnection: permission passed");
        try {
            // connectToDevice uses this field later, so a StartConnection event is expected only
            // after this assignment has succeeded.
            bluetoothManager = BluetoothManager.getInstance();

            if (bluetoothManager == null) {
                Log.d(TAG, "startBluetoothConnection: bluetooth not access");
                return;
            }

            Collection<BluetoothDevice> pairedDevices = bluetoothManager.getPairedDevicesList();
            Log.d(TAG, "startBluetoothConnection: devices received");


            List<CustomDialog> customDialogs = new ArrayList<>();

            for (BluetoothDevice bluetoothDevice : pairedDevices) {
                Log.d(TAG, "...................................................");
                Log.d(TAG, "Device name: " + bluetoothDevice.getName());
                Log.d(TAG, "Device MAC Address: " + bluetoothDevice.getAddress());
                // Every entry gets 0 as its first argument. Only the name and MAC address come
                // from the paired device.
                customDialogs.add(new CustomDialog(0, bluetoothDevice.getName(), bluetoothDevice.getAddress()));
            }
            Log.d(TAG, "...................................................");
            Log.d(TAG, "startBluetoothConnection: devices converted to model");

            // Posts the list even when it is empty, so subscribers still get an answer when
            // nothing is paired.
            GlobalBus.getBus().post(new BluetoothEvents.DeviceList(customDialogs));
            Log.d(TAG, "startBluetoothConnection: devices send to subscribers");

        } catch (Exception e) {
            Log.d(TAG, "startBluetoothConnection error: " + e.getMessage());
        }

    }

    /**
     * Lets a bound client stop the service. stopSelf leads to onDestroy, which unregisters from
     * the bus and closes the Bluetooth manager.
     */
    public void kill() {
        stopSelf();
    }

    /**
     * The connection is opened on the io scheduler, and its result is delivered on the main
     * thread. Success goes to onConnected and failure goes to onError. The address comes unchanged
     * from the StartConnection event.
     */
    private void connectToDevice(String address) {
        bluetoothManager.openSerialDevice(address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConnected, this::onError);
    }

    /**
     * After this runs, the link's received lines, sent lines and errors go to this service's own
     * handlers. Subscribers are told of success through a ConnectedSuccessful(true) event.
     */
    private void onConnected(BluetoothSerialDevice connectedDevice) {
        //You are now connected to this device!
        //Here you may want to retain an instance to your device:
        deviceInterface = connectedDevice.toSimpleDeviceInterface();

        //Listen to bluetooth events
        deviceInterface.setListeners(this::onMessageReceived, this::onMessageSent, this::onError);
        Log.d(TAG, "onConnected: Success " + connectedDevice.getMac());
        GlobalBus.getBus().post(new BluetoothEvents.ConnectedSuccessful(true));
    }

    /**
     * Only logs. Sending a line does not change dataType or post any event.
     */
    private void onMessageSent(String message) {
        //We sent a message! Handle it here.
        Log.e(TAG, "onMessageSent: " + message);
    }

    /**
     * Handles both lines from the serial link and the "(NOK)" strings that sendMessage passes in
     * directly. The method drops at most one leading "(" and one trailing ")". For example, "(OK)"
     * becomes "OK", "((x))" becomes "(x)", and the internal "(NOK)" becomes "NOK".
     */
    private void onMessageReceived(String message) {
        //We received a message! Handle it here.

        Log.d(TAG, "dataType: " + dataType);
        Log.d(TAG, "onMessageReceived: " + message);
        // A line that comes before any command answers none, so there is no one to hand it to.
        if (dataType == null) return;

        String finalMessage = message;
        if (finalMessage.startsWith("(")) {
            finalMessage = finalMessage.substring(1);
        }

        if (finalMessage.endsWith(")")) {
            finalMessage = finalMessage.substring(0, finalMessage.length() - 1);
        }

        // Replies are routed by dataType alone, which holds the type of the most recently sent
        // command. A reply arriving after a newer command has been sent is posted as that newer
        // command's response. Types with no case here post no event.
        switch (dataType) {
            case ActivateUnit:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseActivateUnit(finalMessage));
                break;
            case BlockUnit:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseBlockUnit(finalMessage));
                break;
            case DeleteUnit:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseDeleteUnit(finalMessage));
                break;
            case BlockList:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseBlockList(finalMessage));
                break;
            case Report:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseReport(finalMessage));
                break;
            case AddTag:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseAddTag(finalMessage));
                break;
            case AddPhone:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseAddPhone(finalMessage));
                break;
            case AddRemote:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseAddRemote(finalMessage));
                break;
            case AddMasterCard:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseAddMasterCard(finalMessage));
                break;
            case AddMasterNumber:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseAddMasterNumber(finalMessage));
                break;
            case RenameBluetooth:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseRenameBluetooth(finalMessage));
                break;
            case ChangePasswordBluetooth:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseChangePasswordBluetooth(finalMessage));
                break;
            case ManagerPhoneNumber:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseManagerPhoneNumber(finalMessage));
                break;
            case Installation:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseInstallation(finalMessage));
                break;
            case RelaySetting:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseRelaySetting(finalMessage));
                break;
            case Backup:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseBackup(finalMessage));
                break;
            case StartRestore:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseStartRestore(finalMessage));
                break;
            case Upload:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseUpload(finalMessage));
                break;
            case EndRestore:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseEndRestore(finalMessage));
                break;
            case GuestSystem:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseGuestSystem(finalMessage));
                break;
            case ActivateRealtimeReport:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseActivateRealtimeReport(finalMessage));
                break;
            case DisableRealtimeReport:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseDisableRealtimeReport(finalMessage));
                break;
            case ActivateAntiTheftSystem:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseActivateAntiTheftSystem(finalMessage));
                break;
            case DisableAntiTheftSystem:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseDisableAntiTheftSystem(finalMessage));
                break;
            case ActivateElevator:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseActivateElevator(finalMessage));
                break;
            case DisableElevator:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseDisableElevator(finalMessage));
                break;
            case ActivateAlertCharge:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseActivateAlertCharge(finalMessage));
                break;
            case DisableAlertCharge:
                GlobalBus.getBus().post(new BluetoothEvents.ResponseDisableAlertCharge(finalMessage));
                break;
        }

    }

    /**
     * Shared by the connection attempt and by the open link's listener, so a failure in either one
     * is posted as ConnectedFailed with the exception's message.
     */
    private void onError(Throwable error) {
        //Handle your errors here
        Log.e(TAG, "onError: " + error.getMessage());
        GlobalBus.getBus().post(new BluetoothEvents.ConnectedFailed(error.getMessage()));
    }

    private void sendMessage(String message) {

        // Digits are converted before sending, so the developer toast, the log and the transmitted
        // text all show the converted form.
        String finalMessage = Utility.convertToEnglishDigits(message);

        if (AppController.getInstance().userData.isDeveloperActivate()) Toasts.makeText(context, finalMessage);
        // The mode is read from userData on every message, so switching modes takes effect on the
        // next command without reconnecting. Bluetooth mode writes through deviceInterface, which
        // is only assigned in onConnected; before that, the command is answered with "(NOK)" as
        // in SMS mode with no active device.
        if (AppController.getInstance().userData.isBluetoothMode()) {
            Log.d(TAG, "sendMessage bluetooth mode: " + finalMessage);
            if (deviceInterface == null) onMessageReceived("(NOK)");
            else deviceInterface.sendMessage(finalMessage);
        } else {
            // SMS mode reads the stored devices through a callback. model is cast to List<Device>
            // without a check, so getDevices must deliver that list type.
            dbManager.getDevices(new IBaseAdapter() {
                @Override
                public <E> void onAdapterItemSelect(Enum anEnum, E model, View view) {
                    List<Device> devices = (List<Device>) model;

                    // An empty list and a list with no active entry are handled the same way. The
                    // user sees a toast, and the pending command is answered with "(NOK)" through
                    // the normal reply path.
                    if (devices.isEmpty() || noDeviceIsActive(devices)) {
                        Log.e(TAG, "sendMessage: devices is empty");
                        Toasts.makeText(context, "\u0644\u0637\u0641\u0627 \u0627\u0628\u062a\u062f\u0627 \u0634\u0645\u0627\u0631\u0647 \u062f\u0633\u062a\u06af\u0627\u0647 \u0631\u0627 \u062a\u0646\u0638\u06cc\u0645 \u0646\u0645\u0627\u06cc\u06cc\u062f");
                        onMessageReceived("(NOK)");
                    } else {
                        // The text goes to every active device, and each send posts its own
                        // ResponseSmsSent. With two active devices, for example, two messages go
                        // out and subscribers get two events.
                        for (Device device : devices) {
                            if (device.isActive()) {
                                Log.d(TAG, "sendMessage sms mode: " + finalMessage + " for: " + device.getDeviceNo());
                                sms.sendTextMessage(device.getDeviceNo(), null, finalMessage, sentPI, null);
                                GlobalBus.getBus().post(new BluetoothEvents.ResponseSmsSent());
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * Starts at true and is cleared by any active device, so an empty list also gives true. The
     * scan does not stop early and always walks the whole list.
     */
    private boolean noDeviceIsActive(List<Device> devices) {
        boolean flag = true;

        for (Device device : devices) {
            if (device.isActive()) flag = false;
        }

        return flag;
    }

    /**
     * Entry point for opening the serial link. The MAC address normally comes from one of the
     * DeviceList entries posted by startBluetoothConnection.
     */
    @Subscribe
    public void invokeStartConnection(BluetoothEvents.StartConnection startConnection) {
        Log.d(TAG, "invokeStartConnection: ");
        connectToDevice(startConnection.getMacAddress());
    }

    @Subscribe
    public void activateUnit(BluetoothEvents.InvokeActivateUnit invokeActivateUnit) {
        // dataType must be set before sendMessage is called. sendMessage can call
        // onMessageReceived("(NOK)") straight away when there is no link or no active device, and
        // that call routes by dataType.
        dataType = SystemConfig.DataType.ActivateUnit;
        sendMessage(DeviceMapper.activateUnit(invokeActivateUnit.getUnitNo()));
    }

    @Subscribe
    public void blockUnit(BluetoothEvents.InvokeBlockUnit invokeBlockUnit) {
        dataType = SystemConfig.DataType.BlockUnit;
        sendMessage(DeviceMapper.blockUnit(invokeBlockUnit.getUnitNo()));
    }

    @Subscribe
    public void deleteUnit(BluetoothEvents.InvokeDeleteUnit invokeDeleteUnit) {
        dataType = SystemConfig.DataType.DeleteUnit;
        sendMessage(DeviceMapper.deleteUnit(invokeDeleteUnit.getUnitNo()));
    }

    @Subscribe
    public void blockList(BluetoothEvents.InvokeBlockList invokeBlockList) {
        // Takes no argument. Like every handler below, it only swaps in its own type and sends the
        // text that DeviceMapper builds.
        dataType = SystemConfig.DataType.BlockList;
        sendMessage(DeviceMapper.blockList());
    }

    @Subscribe
    public void report(BluetoothEvents.InvokeReport invokeReport) {
        dataType = SystemConfig.DataType.Report;
        // The month number from the event goes straight into the command text. Its range is left
        // to DeviceMapper.
        sendMessage(DeviceMapper.report(invokeReport.getMonthNumber()));
    }

    @Subscribe
    public void addTag(BluetoothEvents.InvokeAddTag invokeAddTag) {
        dataType = SystemConfig.DataType.AddTag;
        sendMessage(DeviceMapper.addTag(invokeAddTag.getUnitNo()));
    }

    @Subscribe
    public void addPhone(BluetoothEvents.InvokeAddPhone addPhone) {
        dataType = SystemConfig.DataType.AddPhone;
        // Both phone numbers go into a single command, so the device answers them with one
        // ResponseAddPhone.
        sendMessage(DeviceMapper.addPhone(addPhone.getUnitNo(), addPhone.getPhoneNumberOne(), addPhone.getPhoneNumberTwo()));
    }

    @Subscribe
    public void addRemote(BluetoothEvents.InvokeRemote invokeRemote) {
        dataType = SystemConfig.DataType.AddRemote;
        sendMessage(DeviceMapper.addRemote(invokeRemote.getUnitNo()));
    }

    @Subscribe
    public void addMasterCard(BluetoothEvents.InvokeAddMasterCard invokeAddMasterCard) {
        dataType = SystemConfig.DataType.AddMasterCard;
        sendMessage(DeviceMapper.addMasterCard());
    }

    @Subscribe
    public void addMasterNumber(BluetoothEvents.InvokeAddMasterNumber invokeAddMasterNumber) {
        dataType = SystemConfig.DataType.AddMasterNumber;
        sendMessage(DeviceMapper.addMasterNumber(invokeAddMasterNumber.getPhoneNumber()));
    }

    @Subscribe
    public void renameBluetooth(BluetoothEvents.InvokeRenameBluetooth invokeRenameBluetooth) {
        dataType = SystemConfig.DataType.RenameBluetooth;
        sendMessage(DeviceMapper.renameBluetooth(invokeRenameBluetooth.getName()));
    }

    @Subscribe
    public void changePasswordBluetooth(BluetoothEvents.InvokeChangePasswordBluetooth invokeChangePasswordBluetooth) {
        dataType = SystemConfig.DataType.ChangePasswordBluetooth;
        sendMessage(DeviceMapper.changePasswordBluetooth(invokeChangePasswordBluetooth.getPassword()));
    }

    @Subscribe
    public void managerPhoneNumber(BluetoothEvents.InvokeManagerPhoneNumber invokeManagerPhoneNumber) {
        dataType = SystemConfig.DataType.ManagerPhoneNumber;
        sendMessage(DeviceMapper.managerPhoneNumber(invokeManagerPhoneNumber.getPhoneNumber()));
    }

    @Subscribe
    public void installation(BluetoothEvents.InvokeInstallation invokeInstallation) {
        dataType = SystemConfig.DataType.Installation;
        // Sends the floor count and two unit counts together. The first unit count is kept
        // separate from the count used for the other floors.
        sendMessage(DeviceMapper.installation(invokeInstallation.getFloor(), invokeInstallation.getUnitCountOne(), invokeInstallation.getUnitCountOthers()));
    }

    @Subscribe
    public void relaySetting(BluetoothEvents.InvokeRelaySetting invokeRelaySetting) {
        dataType = SystemConfig.DataType.RelaySetting;
        sendMessage(DeviceMapper.relaySetting(invokeRelaySetting.getCardTime(), invokeRelaySetting.getCallTime()));
    }

    @Subscribe
    public void backup(BluetoothEvents.InvokeBackup invokeBackup) {
        dataType = SystemConfig.DataType.Backup;
        sendMessage(DeviceMapper.backup());
    }

    @Subscribe
    public void startRestore(BluetoothEvents.InvokeStartRestore invokeStartRestore) {
        dataType = SystemConfig.DataType.StartRestore;
        // Start, upload and end of a restore are three separate commands. Because dataType changes
        // with each one, a late reply to an upload arriving after EndRestore is sent would be
        // posted as ResponseEndRestore.
        sendMessage(DeviceMapper.startRestore());
    }

    @Subscribe
    public void upload(BluetoothEvents.InvokeUpload invokeUpload) {
        dataType = SystemConfig.DataType.Upload;
        // Each call carries one unit number with its data, so every upload gets its own reply.
        sendMessage(DeviceMapper.upload(invokeUpload.getUnitNo(), invokeUpload.getData()));
    }

    @Subscribe
    public void endRestore(BluetoothEvents.InvokeEndRestore invokeEndRestore) {
        dataType = SystemConfig.DataType.EndRestore;
        sendMessage(DeviceMapper.endRestore());
    }

    @Subscribe
    public void guestSystem(BluetoothEvents.InvokeGuestSystem invokeGuestSystem) {
        dataType = SystemConfig.DataType.GuestSystem;
        // The device number and phone number from the event both go into the one command text.
        sendMessage(DeviceMapper.guestSystem(invokeGuestSystem.getDeviceNo(), invokeGuestSystem.getPhoneNumber()));
    }

    @Subscribe
    public void activateRealtimeReport(BluetoothEvents.InvokeActivateRealtimeReport invokeActivateRealtimeReport) {
        dataType = SystemConfig.DataType.ActivateRealtimeReport;
        sendMessage(DeviceMapper.activateRealtimeReport());
    }

    @Subscribe
    public void disableRealtimeReport(BluetoothEvents.InvokeDisableRealtimeReport invokeDisableRealtimeReport) {
        dataType = SystemConfig.DataType.DisableRealtimeReport;
        sendMessage(DeviceMapper.disableRealtimeReport());
    }

    @Subscribe
    public void activateAntiTheftSystem(BluetoothEvents.InvokeActivateAntiTheftSystem invokeActivateAntiTheftSystem) {
        dataType = SystemConfig.DataType.ActivateAntiTheftSystem;
        sendMessage(DeviceMapper.activateAntiTheftSystem());
    }

    @Subscribe
    public void disableAntiTheftSystem(BluetoothEvents.InvokeDisableAntiTheftSystem invokeDisableAntiTheftSystem) {
        dataType = SystemConfig.DataType.DisableAntiTheftSystem;
        sendMessage(DeviceMapper.disableAntiTheftSystem());
    }

    @Subscribe
    public void activateElevator(BluetoothEvents.InvokeActivateElevator invokeActivateElevator) {
        dataType = SystemConfig.DataType.ActivateElevator;
        sendMessage(DeviceMapper.activateElevator());
    }

    @Subscribe
    public void disableElevator(BluetoothEvents.InvokeDisableElevator invokeDisableElevator) {
        dataType = SystemConfig.DataType.DisableElevator;
        sendMessage(DeviceMapper.disableElevator());
    }

    @Subscribe
    public void activateAlertCharge(BluetoothEvents.InvokeActivateAlertCharge invokeActivateAlertCharge) {
        dataType = SystemConfig.DataType.ActivateAlertCharge;
        sendMessage(DeviceMapper.activateAlertCharge());
    }

    @Subscribe
    public void disableAlertCharge(BluetoothEvents.InvokeDisableAlertCharge invokeDisableAlertCharge) {
        dataType = SystemConfig.DataType.DisableAlertCharge;
        sendMessage(DeviceMapper.disableAlertCharge());
    }

    /**
     * Rebuilds the notification so its text shows the current mode from userData. The event's
     * payload is not read.
     */
    @Subscribe
    public void refreshBluetoothName(BluetoothEvents.InvokeRefreshBluetoothName invokeRefreshBluetoothName) {
        startNotification();
    }

    /**
     * Does nothing below Android O, so on older versions the service never calls startForeground.
     * The exit intent targets IntentActivity with the action "ACTION_EXIT". Any exception from the
     * builder is logged and the service carries on.
     */
    private void startNotification() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent exitIntent = new Intent(getApplicationContext(), IntentActivity.class);
                exitIntent.setAction("ACTION_EXIT");

                notification = Notify.create(getApplicationContext())
                        .setChannelId(CHANNEL_ID)
                        .setChannelName(CHANNEL_NAME)
                        .setChannelDescription(CHANNEL_DESCRIPTION)
                        .setId(NOTIFICATION_ID)
                        .enableVibration(false)
                        .setImportance(Notify.NotificationImportance.LOW)
                        .setTitle("\u0645\u0627\u0646\u0627\u0647\u0648\u0631")
                        .setContent("\u062d\u0627\u0644\u062a \u0628\u0631\u0646\u0627\u0645\u0647: " + (AppController.getInstance().userData.isBluetoothMode() ? "\u0628\u0644\u0648\u062a\u0648\u062b" : "\u067e\u06cc\u0627\u0645\u06a9"))
                        .setAction(exitIntent)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setColor(R.color.primaryColor)
                        .circleLargeIcon()
                        .receive();
                // Uses the fixed id 1, so each call to startNotification replaces the same
                // foreground notification instead of adding a new one.
                startForeground(1, notification);
            }
        } catch (Exception e) {
            Log.e(TAG, "startNotification: " + e.getMessage());
        }

    }
}
