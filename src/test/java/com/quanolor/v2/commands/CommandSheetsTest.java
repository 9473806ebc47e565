/*
 * Drives each command sheet through its UI. open navigates to a DataType and returns the shown
 * sheet's view; type and press fill fields and click buttons. round checks a Bluetooth exchange:
 * the last line the lock received is the expected command, the button is disabled while waiting,
 * and after lockReplies and a second of idle time it is enabled again. SMS-mode tests use
 * activeLock to store one active Device and smsRound to read the last sent text. The idle calls
 * let posted and delayed UI work run, so without them the checks would read state before it
 * changes.
 */
package com.quanolor.v2.commands;

import static com.quanolor.v2.config.SystemConfig.DataType.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.quanolor.v2.R;
import com.quanolor.v2.components.CustomEditText;
import com.quanolor.v2.config.SystemConfig.DataType;
import com.quanolor.v2.db.DbManager;
import com.quanolor.v2.model.Device;
import com.quanolor.v2.support.AppTestSupport;
import com.quanolor.v2.ui.general.bsf.activate.ActivateBSF;
import com.quanolor.v2.ui.general.bsf.activate_delete_block.ActivateUnitBSF;
import com.quanolor.v2.ui.general.bsf.addMaster.AddMasterBSF;
import com.quanolor.v2.ui.general.bsf.addPhone.AddPhoneBSF;
import com.quanolor.v2.ui.general.bsf.addTag.AddTagRemoteBSF;
import com.quanolor.v2.ui.general.bsf.bluetoothRename.BluetoothRenameBSF;
import com.quanolor.v2.ui.general.bsf.guestSystem.GuestSystemBSF;
import com.quanolor.v2.ui.general.bsf.installation.InstallationBSF;
import com.quanolor.v2.ui.general.bsf.managerPhoneNumber.ManagerPhoneNumberBSF;
import com.quanolor.v2.ui.general.bsf.rellaySetting.RelaySettingBSF;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/**
 * Jobs 7 to 16: each command sheet opened as the app's lists open it, filled and pressed as a user does; the command
 * reaches the played lock (or the active lock number by SMS), and the reply ends the pressed button's loading.
 */
public class CommandSheetsTest extends AppTestSupport {

    @Test
    public void activateBlockDeleteUnit() {
        startConnected();
        // The first press has an empty unit field.
        View sheet = open(ActivateUnit, ActivateUnitBSF.class);
        press(sheet, R.id.submitBtn);
        assertEquals(app.getString(R.string.enterUnitNo), ShadowToast.getTextOfLatestToast());
        assertTrue("an empty field only prompts", sheet.findViewById(R.id.submitBtn).isEnabled());
        // An empty string means the lock has received nothing yet.
        assertEquals("", lockReceived());
        // Unit 12 on the activate sheet sends "(4+12)", and OK clears the field to "".
        unitCommand(sheet, "12", "(4+12)", "(OK)", "");
        // Block sends code 5; NOK leaves "7" in the field for a retry.
        unitCommand(open(BlockUnit, ActivateUnitBSF.class), "7", "(5+7)", "(NOK)", "7");
        unitCommand(open(DeleteUnit, ActivateUnitBSF.class), "3", "(10+3)", "(OK)", "");
    }

    @Test
    public void replyOtherThanOkOrNokKeepsLoading() {
        startConnected();
        View sheet = open(ActivateUnit, ActivateUnitBSF.class);
        type(sheet, R.id.unitNoActionEdt, "5");
        press(sheet, R.id.submitBtn);
        // "(BUSY)" is neither OK nor NOK, so after more than a second the button is still loading.
        // The OK that follows then ends it.
        lockReplies("(BUSY)");
        idle(1100);
        assertFalse(sheet.findViewById(R.id.submitBtn).isEnabled());
        lockReplies("(OK)");
        idle(1100);
        assertTrue(sheet.findViewById(R.id.submitBtn).isEnabled());
    }

    @Test
    public void addTagAndRemote() {
        startConnected();
        unitCommand(open(AddTag, AddTagRemoteBSF.class), "8", "(1+8)", "(OK)", "");
        unitCommand(open(AddRemote, AddTagRemoteBSF.class), "14", "(17+14)", "(NOK)", "14");
    }

    @Test
    public void addPhoneWithElevenDigitChecks() {
        startConnected();
        View sheet = open(AddPhone, AddPhoneBSF.class);
        type(sheet, R.id.unitNoActionEdt, "3");
        // This first phone has 10 digits, one short of the 11 the sheet requires.
        type(sheet, R.id.phoneNumberEdtOneEdt, "0912111111");
        press(sheet, R.id.submitBtn);
        assertEquals(app.getString(R.string.enterPhoneNumber), ShadowToast.getTextOfLatestToast());
        assertEquals("a 10-digit first phone is not sent", "", lockReceived());
        type(sheet, R.id.phoneNumberEdtOneEdt, "09121111111");
        // A 10-digit second phone is not refused; it is left out, so the command carries only the
        // first phone: "(2+3+09121111111)".
        type(sheet, R.id.phoneNumberEdtTwoEdt, "0912222222");
        round(sheet, R.id.submitBtn, "(2+3+09121111111)", "(NOK)");
        assertEquals("NOK keeps the fields", "3", text(sheet, R.id.unitNoActionEdt));
        type(sheet, R.id.phoneNumberEdtTwoEdt, "09122222222");
        round(sheet, R.id.submitBtn, "(2+3+09121111111+09122222222)", "(OK)");
        // OK clears both phone fields; an empty concatenation proves both are empty.
        assertEquals("", text(sheet, R.id.phoneNumberEdtOneEdt) + text(sheet, R.id.phoneNumberEdtTwoEdt));
    }

    @Test
    public void masterCardAndMasterNumber() {
        startConnected();
        View sheet = open(AddMasterCard, AddMasterBSF.class);
        // The master-card button needs no input and sends the fixed command.
        round(sheet, R.id.masterCardSubmitBtn, "(1+911)", "(OK)");
        // The number field is still empty here, so this press only prompts.
        press(sheet, R.id.masterNumberSubmitBtn);
        assertEquals(app.getString(R.string.enterPhoneNumber), ShadowToast.getTextOfLatestToast());
        type(sheet, R.id.phoneNumberEdt, "09123456789");
        round(sheet, R.id.masterNumberSubmitBtn, "(17+09123456789)", "(OK)");
        assertEquals("", text(sheet, R.id.phoneNumberEdt));
    }

    @Test
    public void bluetoothNameAndPassword() {
        startConnected();
        View sheet = open(RenameBluetooth, BluetoothRenameBSF.class);
        type(sheet, R.id.bluetoothNameEdt, "Gate2");
        round(sheet, R.id.submitBluetoothNameBtn, "(13+Gate2)", "(OK)");
        type(sheet, R.id.bluetoothPasswordEdt, "4321");
        round(sheet, R.id.submitBluetoothPasswordBtn, "(0+4321)", "(NOK)");
        // NOK leaves the new password in its field.
        assertEquals("4321", text(sheet, R.id.bluetoothPasswordEdt));
        // The keyboard's Done key sends the field it is pressed in.
        type(sheet, R.id.bluetoothNameEdt, "Gate3");
        ((CustomEditText) sheet.findViewById(R.id.bluetoothNameEdt)).getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The Done key sent the name without a press on the submit button.
        assertTrue(lockReceived().endsWith("(13+Gate3)\n"));
    }

    @Test
    public void managerPhoneNumber() {
        startConnected();
        View sheet = open(ManagerPhoneNumber, ManagerPhoneNumberBSF.class);
        type(sheet, R.id.phoneNumberEdt, "09351234567");
        round(sheet, R.id.submitBtn, "(3+09351234567)", "(OK)");
    }

    @Test
    public void installation() {
        startConnected();
        View sheet = open(Installation, InstallationBSF.class);
        type(sheet, R.id.floorEdt, "5");
        type(sheet, R.id.floorUnitCountOneEdt, "2");
        press(sheet, R.id.submitBtn);
        // The total count field is empty, so only the floor and per-floor fields are filled.
        assertEquals("a missing count only prompts", "", lockReceived());
        type(sheet, R.id.floorUnitCountAllEdt, "4");
        // The order is floor, per-floor count, then total count: 5, 2 and 4 give "(11+5+2+4)".
        round(sheet, R.id.submitBtn, "(11+5+2+4)", "(OK)");

        // A phone set to Marathi, whose own digits are not ASCII: the lock still gets ASCII digits.
        Locale phone = Locale.getDefault();
        Locale.setDefault(new Locale("mr"));
        // The finally block restores the default locale even when an assertion fails, so later
        // tests do not run in Marathi.
        try {
            type(sheet, R.id.floorEdt, "5");
            type(sheet, R.id.floorUnitCountOneEdt, "2");
            type(sheet, R.id.floorUnitCountAllEdt, "4");
            round(sheet, R.id.submitBtn, "(11+5+2+4)", "(OK)");
        } finally {
            Locale.setDefault(phone);
        }
    }

    @Test
    public void relayTimes() {
        startConnected();
        View sheet = open(RelaySetting, RelaySettingBSF.class);
        type(sheet, R.id.tagRemoteEdt, "3");
        type(sheet, R.id.callEdt, "9");
        // The tag or remote time comes first, then the call time: "(6+3+9)".
        round(sheet, R.id.submitBtn, "(6+3+9)", "(OK)");
    }

    @Test
    public void guestSystemRows() {
        startConnected();
        View sheet = open(GuestSystem, GuestSystemBSF.class);
        int[] phones = {R.id.phoneOneEdt, R.id.phoneTwoEdt, R.id.phoneThreeEdt, R.id.phoneFourEdt};
        int[] buttons = {R.id.submit1Btn, R.id.submit2Btn, R.id.submit3Btn, R.id.submit4Btn};
        // Each of the four rows has its own field and button; row index i sends slot i+1. For
        // example, row 0 sends "(14+1+09120000000)".
        for (int row = 0; row < 4; row++) {
            String phone = "0912000000" + row;
            type(sheet, phones[row], phone);
            round(sheet, buttons[row], "(14+" + (row + 1) + "+" + phone + ")", "(OK)");
        }
    }

    /** In Bluetooth mode with no lock connected yet, a command ends with NOK instead of loading on. */
    @Test
    public void commandWithNoLockConnectedEndsWithNok() {
        // The lock is paired and Bluetooth mode (true) is saved, but no connection is started.
        pairLock();
        saveMode(true);
        startHome();
        View sheet = open(ActivateUnit, ActivateUnitBSF.class);
        type(sheet, R.id.unitNoActionEdt, "12");
        press(sheet, R.id.submitBtn);
        // After a second the button is enabled again and the tryAgain toast is shown, without any
        // reply.
        idle(1000);
        assertTrue(sheet.findViewById(R.id.submitBtn).isEnabled());
        assertEquals(app.getString(R.string.tryAgain), ShadowToast.getTextOfLatestToast());
    }

    /** A sheet shown while Android rebuilds the screen (a rotation) comes back, and with its own command. */
    @Test
    public void sheetsComeBackWhenTheScreenIsRebuilt() {
        // SMS mode, so the sheets send texts and need no connected lock.
        activeLock();
        Object[][] sheets = {{AddMasterCard, AddMasterBSF.class}, {AddPhone, AddPhoneBSF.class},
                {RelaySetting, RelaySettingBSF.class}, {RenameBluetooth, BluetoothRenameBSF.class},
                {AddRemote, AddTagRemoteBSF.class}, {ActivateElevator, ActivateBSF.class}};
        // Each sheet is opened, the home screen is rebuilt, and shown is asked for that sheet's
        // class afterwards.
        for (Object[] opened : sheets) {
            navigate((DataType) opened[0]);
            recreateHome();
            shown((Class<? extends Fragment>) opened[1]);
        }
        // AddTagRemoteBSF serves both tags and remotes. Sending "(17+14)" rather than AddTag's
        // code 1 shows the rebuilt sheet kept its AddRemote type.
        View remote = shown(AddTagRemoteBSF.class).getView();
        type(remote, R.id.unitNoActionEdt, "14");
        smsRound(remote, R.id.submitBtn, "(17+14)");
        // Likewise, ActivateBSF still sends the elevator code 20.
        smsRound(shown(ActivateBSF.class).getView(), R.id.activeBtn, "(20+1)");
    }

    /** In SMS mode, where the app offers these switches, each command goes to the active lock number. */
    @Test
    public void featureSwitchesBySms() {
        activeLock();
        // Each pair is a feature's sheet type and its command code.
        Object[][] switches = {{ActivateRealtimeReport, "21"}, {ActivateAntiTheftSystem, "22"},
                {ActivateElevator, "20"}, {ActivateAlertCharge, "24"}};
        for (Object[] feature : switches) {
            View sheet = open((DataType) feature[0], ActivateBSF.class);
            smsRound(sheet, R.id.activeBtn, "(" + feature[1] + "+1)");
            smsRound(sheet, R.id.diActiveBtn, "(" + feature[1] + "+0)");
            // Back closes the sheet, and the short idle lets that run before the next feature's
            // sheet opens.
            press(sheet, R.id.back);
            idle(100);
        }
    }

    /** In Bluetooth mode the lock's reply ends the pressed switch. */
    @Test
    public void featureSwitchReplyEndsPressedButton() {
        startConnected();
        View sheet = open(ActivateAlertCharge, ActivateBSF.class);
        // The off button goes first with NOK, then on with OK; each button's loading is ended by
        // its own reply.
        round(sheet, R.id.diActiveBtn, "(24+0)", "(NOK)");
        round(sheet, R.id.activeBtn, "(24+1)", "(OK)");
    }

    // region helpers

    /** SMS mode with one active lock number. */
    private void activeLock() {
        // This number is the destination smsRound expects; setActive marks it as the active lock.
        Device lock = new Device(0, "09120000001");
        lock.setActive(true);
        new DbManager(app).insertDevice(lock);
        saveMode(false);
        startHome();
    }

    /**
     * Navigates as the app's lists do and returns the sheet's root view, for findViewById.
     */
    private View open(DataType type, Class<? extends Fragment> sheet) {
        navigate(type);
        return shown(sheet).getView();
    }

    private static void type(View sheet, int field, String text) {
        ((CustomEditText) sheet.findViewById(field)).setText(text);
    }

    /**
     * CustomEditText.getText returns a String, so it compares directly with expected text.
     */
    private static String text(View sheet, int field) {
        return ((CustomEditText) sheet.findViewById(field)).getText();
    }

    private void press(View sheet, int button) {
        sheet.findViewById(button).performClick();
        // The 100 ms idle lets click handlers and posted work run before any check.
        idle(100);
    }

    /** Presses the button: the lock gets the command, and the button loads until the lock's reply has been shown. */
    private void round(View sheet, int button, String command, String reply) {
        press(sheet, button);
        // On failure, the message is the lock's whole received text.
        assertTrue(lockReceived(), lockReceived().endsWith(command + "\n"));
        // A disabled button right after the press means it is loading.
        assertFalse("loading", sheet.findViewById(button).isEnabled());
        lockReplies(reply);
        // One second is given for the reply to be shown and the loading to stop.
        idle(1000);
        assertTrue("the reply ends the loading", sheet.findViewById(button).isEnabled());
    }

    /** A unit sheet: the command goes out, the reply ends the button, and only OK clears the unit field. */
    private void unitCommand(View sheet, String unit, String command, String reply, String fieldAfter) {
        type(sheet, R.id.unitNoActionEdt, unit);
        round(sheet, R.id.submitBtn, command, reply);
        // fieldAfter is "" for OK and the typed unit for NOK.
        assertEquals(fieldAfter, text(sheet, R.id.unitNoActionEdt));
        // Back closes the sheet, so the next open starts on a new one.
        press(sheet, R.id.back);
    }

    /** Presses the button: the SMS goes to the active lock number, and its sending ends the button's loading. */
    private void smsRound(View sheet, int button, String command) {
        press(sheet, button);
        // The text holds the bare command, with no line end unlike the Bluetooth path.
        assertEquals("09120000001", sms().getLastSentTextMessageParams().getDestinationAddress());
        assertEquals(command, sms().getLastSentTextMessageParams().getText());
        // The loading ends after the send with no reply from the lock.
        idle(1000);
        assertTrue(sheet.findViewById(button).isEnabled());
    }

    // endregion
}
