/*
 * Defines the event types as plain holders of values; an Invoke and its Response are matched only
 * by name, since nothing in these classes links them. Three abstract bases hold the common
 * payloads, a unit number, a phone number or a reply message, and their subclasses only pass
 * values to the constructor. Events with nothing to say are empty classes whose type alone picks
 * the subscriber method. Every field is final and set in the constructor, so one posted instance
 * can be handed to several subscribers without any of them seeing another's change.
 */
package com.quanolor.v2.utils.bus;

import com.quanolor.v2.model.CustomDialog;

import java.util.List;

/**
 * The events on GlobalBus. A screen posts an Invoke* event, SenderService sends its command and
 * posts the device's reply as the matching Response* event; the connection events go between
 * HomeView and SenderService.
 */
public class BluetoothEvents {

    /**
     * Base of the events that carry a unit number.
     */
    public abstract static class UnitEvent {
        private final int unitNo;

        /**
         * The constructor is package-private, so only classes in this package can extend the base;
         * each subclass just passes its number through.
         */
        UnitEvent(int unitNo) {
            this.unitNo = unitNo;
        }

        public int getUnitNo() {
            return unitNo;
        }
    }

    /**
     * Base of the events that carry a phone number.
     */
    public abstract static class PhoneEvent {
        private final String phoneNumber;

        PhoneEvent(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        /**
         * Returned as given; nothing here checks the number's format, and it may be null.
         */
        public String getPhoneNumber() {
            return phoneNumber;
        }
    }

    /**
     * Base of the Response* events: the device's reply, without its outer brackets.
     */
    public abstract static class MessageEvent {
        /**
         * The reply text is kept exactly as the constructor received it.
         */
        private final String message;

        MessageEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * The five unit commands from here to InvokeRemote differ only in type: they share the one
     * number field, and the event's class alone decides which subscriber method handles it.
     */
    public static class InvokeActivateUnit extends UnitEvent {
        public InvokeActivateUnit(int unitNo) {
            super(unitNo);
        }
    }

    public static class InvokeBlockUnit extends UnitEvent {
        public InvokeBlockUnit(int unitNo) {
            super(unitNo);
        }
    }

    public static class InvokeDeleteUnit extends UnitEvent {
        public InvokeDeleteUnit(int unitNo) {
            super(unitNo);
        }
    }

    public static class InvokeAddTag extends UnitEvent {
        public InvokeAddTag(int unitNo) {
            super(unitNo);
        }
    }

    public static class InvokeRemote extends UnitEvent {
        public InvokeRemote(int unitNo) {
            super(unitNo);
        }
    }

    /**
     * The two phone-only events carry just the number; InvokeGuestSystem below shares this base
     * but adds a device number.
     */
    public static class InvokeAddMasterNumber extends PhoneEvent {
        public InvokeAddMasterNumber(String phoneNumber) {
            super(phoneNumber);
        }
    }

    public static class InvokeManagerPhoneNumber extends PhoneEvent {
        public InvokeManagerPhoneNumber(String phoneNumber) {
            super(phoneNumber);
        }
    }

    /**
     * Extends UnitEvent rather than PhoneEvent because it needs a unit number and two phone
     * numbers; either number may be null, as nothing here checks them.
     */
    public static class InvokeAddPhone extends UnitEvent {
        private final String phoneNumberOne, phoneNumberTwo;

        public InvokeAddPhone(int unitNo, String phoneNumberOne, String phoneNumberTwo) {
            super(unitNo);
            this.phoneNumberOne = phoneNumberOne;
            this.phoneNumberTwo = phoneNumberTwo;
        }

        public String getPhoneNumberOne() {
            return phoneNumberOne;
        }

        public String getPhoneNumberTwo() {
            return phoneNumberTwo;
        }
    }

    public static class InvokeUpload extends UnitEvent {
        private final String data;

        /**
         * data is carried as given; nothing here limits its length or format.
         */
        public InvokeUpload(int unitNo, String data) {
            super(unitNo);
            this.data = data;
        }

        public String getData() {
            return data;
        }
    }

    public static class InvokeGuestSystem extends PhoneEvent {
        private final int deviceNo;

        /**
         * The device number comes first and the phone number second, the reverse of the order in
         * which the fields are declared.
         */
        public InvokeGuestSystem(int deviceNo, String phoneNumber) {
            super(phoneNumber);
            this.deviceNo = deviceNo;
        }

        public int getDeviceNo() {
            return deviceNo;
        }
    }

    /**
     * Renaming and the password change are not tied to a unit, so neither extends a base; each
     * holds its one string.
     */
    public static class InvokeRenameBluetooth {
        private final String name;

        public InvokeRenameBluetooth(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static class InvokeChangePasswordBluetooth {
        private final String password;

        public InvokeChangePasswordBluetooth(String password) {
            this.password = password;
        }

        public String getPassword() {
            return password;
        }
    }

    /**
     * The floor, unitCountOne and unitCountOthers are plain ints with no range check, so zero or
     * negative values pass straight through to the subscriber.
     */
    public static class InvokeInstallation {
        private final int floor, unitCountOne, unitCountOthers;

        public InvokeInstallation(int floor, int unitCountOne, int unitCountOthers) {
            this.floor = floor;
            this.unitCountOne = unitCountOne;
            this.unitCountOthers = unitCountOthers;
        }

        public int getFloor() {
            return floor;
        }

        public int getUnitCountOne() {
            return unitCountOne;
        }

        public int getUnitCountOthers() {
            return unitCountOthers;
        }
    }

    public static class InvokeRelaySetting {
        private final int cardTime, callTime;

        /**
         * Both times are stored as given; nothing here fixes their unit or range.
         */
        public InvokeRelaySetting(int cardTime, int callTime) {
            this.cardTime = cardTime;
            this.callTime = callTime;
        }

        public int getCardTime() {
            return cardTime;
        }

        public int getCallTime() {
            return callTime;
        }
    }

    public static class InvokeReport {
        private final int monthNumber;

        /**
         * Any int is accepted; no range is checked here.
         */
        public InvokeReport(int monthNumber) {
            this.monthNumber = monthNumber;
        }

        public int getMonthNumber() {
            return monthNumber;
        }
    }

    /**
     * The events from here to InvokeRefreshBluetoothName carry no data, so posting a new instance
     * is the whole request; on and off are separate Activate and Disable types, not a flag.
     */
    public static class InvokeBackup {
    }

    public static class InvokeStartRestore {
    }

    public static class InvokeEndRestore {
    }

    public static class InvokeBlockList {
    }

    public static class InvokeAddMasterCard {
    }

    public static class InvokeActivateRealtimeReport {
    }

    public static class InvokeDisableRealtimeReport {
    }

    public static class InvokeActivateAntiTheftSystem {
    }

    public static class InvokeDisableAntiTheftSystem {
    }

    public static class InvokeActivateElevator {
    }

    public static class InvokeDisableElevator {
    }

    public static class InvokeActivateAlertCharge {
    }

    public static class InvokeDisableAlertCharge {
    }

    public static class InvokeRefreshBluetoothName {
    }

    /**
     * RefreshModel and ResponseSmsSent carry no data either; only their arrival matters to a
     * subscriber.
     */
    public static class RefreshModel {
    }

    public static class ResponseSmsSent {
    }

    /**
     * None of the Response types adds anything to MessageEvent: a subscriber reads the reply
     * through getMessage, and the type alone says which command it answers. With EventBus's
     * default event inheritance, a subscriber to MessageEvent itself would receive every one of
     * them.
     */
    public static class ResponseActivateUnit extends MessageEvent {
        public ResponseActivateUnit(String message) {
            super(message);
        }
    }

    public static class ResponseBlockUnit extends MessageEvent {
        public ResponseBlockUnit(String message) {
            super(message);
        }
    }

    public static class ResponseDeleteUnit extends MessageEvent {
        public ResponseDeleteUnit(String message) {
            super(message);
        }
    }

    public static class ResponseBlockList extends MessageEvent {
        public ResponseBlockList(String message) {
            super(message);
        }
    }

    public static class ResponseReport extends MessageEvent {
        public ResponseReport(String message) {
            super(message);
        }
    }

    public static class ResponseAddTag extends MessageEvent {
        public ResponseAddTag(String message) {
            super(message);
        }
    }

    public static class ResponseAddPhone extends MessageEvent {
        public ResponseAddPhone(String message) {
            super(message);
        }
    }

    public static class ResponseAddRemote extends MessageEvent {
        public ResponseAddRemote(String message) {
            super(message);
        }
    }

    public static class ResponseAddMasterCard extends MessageEvent {
        public ResponseAddMasterCard(String message) {
            super(message);
        }
    }

    public static class ResponseAddMasterNumber extends MessageEvent {
        public ResponseAddMasterNumber(String message) {
            super(message);
        }
    }

    public static class ResponseRenameBluetooth extends MessageEvent {
        public ResponseRenameBluetooth(String message) {
            super(message);
        }
    }

    public static class ResponseChangePasswordBluetooth extends MessageEvent {
        public ResponseChangePasswordBluetooth(String message) {
            super(message);
        }
    }

    public static class ResponseManagerPhoneNumber extends MessageEvent {
        public ResponseManagerPhoneNumber(String message) {
            super(message);
        }
    }

    public static class ResponseInstallation extends MessageEvent {
        public ResponseInstallation(String message) {
            super(message);
        }
    }

    public static class ResponseRelaySetting extends MessageEvent {
        public ResponseRelaySetting(String message) {
            super(message);
        }
    }

    public static class ResponseBackup extends MessageEvent {
        public ResponseBackup(String message) {
            super(message);
        }
    }

    /**
     * Start, upload and end of a restore each have their own reply type, so a subscriber can tell
     * the steps apart.
     */
    public static class ResponseStartRestore extends MessageEvent {
        public ResponseStartRestore(String message) {
            super(message);
        }
    }

    public static class ResponseUpload extends MessageEvent {
        public ResponseUpload(String message) {
            super(message);
        }
    }

    public static class ResponseEndRestore extends MessageEvent {
        public ResponseEndRestore(String message) {
            super(message);
        }
    }

    public static class ResponseGuestSystem extends MessageEvent {
        public ResponseGuestSystem(String message) {
            super(message);
        }
    }

    /**
     * Activation and disabling replies are separate types, matching the separate request events.
     */
    public static class ResponseActivateRealtimeReport extends MessageEvent {
        public ResponseActivateRealtimeReport(String message) {
            super(message);
        }
    }

    public static class ResponseDisableRealtimeReport extends MessageEvent {
        public ResponseDisableRealtimeReport(String message) {
            super(message);
        }
    }

    public static class ResponseActivateAntiTheftSystem extends MessageEvent {
        public ResponseActivateAntiTheftSystem(String message) {
            super(message);
        }
    }

    public static class ResponseDisableAntiTheftSystem extends MessageEvent {
        public ResponseDisableAntiTheftSystem(String message) {
            super(message);
        }
    }

    public static class ResponseActivateElevator extends MessageEvent {
        public ResponseActivateElevator(String message) {
            super(message);
        }
    }

    public static class ResponseDisableElevator extends MessageEvent {
        public ResponseDisableElevator(String message) {
            super(message);
        }
    }

    public static class ResponseActivateAlertCharge extends MessageEvent {
        public ResponseActivateAlertCharge(String message) {
            super(message);
        }
    }

    public static class ResponseDisableAlertCharge extends MessageEvent {
        public ResponseDisableAlertCharge(String message) {
            super(message);
        }
    }

    /**
     * Asks SenderService to open a serial connection to this MAC address.
     */
    public static class StartConnection {
        /**
         * This is the String.valueOf of the picked device's object, as
         * Utility.showBluetoothDevices builds it.
         */
        private final String macAddress;

        public StartConnection(String macAddress) {
            this.macAddress = macAddress;
        }

        public String getMacAddress() {
            return macAddress;
        }
    }

    public static class ConnectedSuccessful {
        private final boolean connected;

        /**
         * The constructor accepts false, so a subscriber must still check isConnected rather than
         * treat the arrival of this event as success.
         */
        public ConnectedSuccessful(boolean connected) {
            this.connected = connected;
        }

        public boolean isConnected() {
            return connected;
        }
    }

    public static class ConnectedFailed {
        private final String error;

        /**
         * The failure text is passed on as the poster gives it; it may be null.
         */
        public ConnectedFailed(String error) {
            this.error = error;
        }

        public String getError() {
            return error;
        }
    }

    /**
     * The paired devices, each a CustomDialog whose object is its MAC address.
     */
    public static class DeviceList {
        private final List<CustomDialog> devices;

        /**
         * Holds the list it was given, not a copy, so any later change the poster makes shows
         * through to subscribers.
         */
        public DeviceList(List<CustomDialog> devices) {
            this.devices = devices;
        }

        public List<CustomDialog> getDevices() {
            return devices;
        }
    }

    /**
     * Posted by the notification's exit action; HomeView finishes when isExit() is true.
     */
    public static class ExitApp {
        private final boolean exit;

        public ExitApp(boolean exit) {
            this.exit = exit;
        }

        public boolean isExit() {
            return exit;
        }
    }
}
