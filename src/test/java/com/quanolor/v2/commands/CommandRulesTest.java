/*
 * Checks the command strings DeviceMapper builds, how a lock reply becomes a response event on
 * GlobalBus, and digit conversion. The formatting tests call static methods and need no setup. The
 * reply tests start a connected home through AppTestSupport, register this instance on GlobalBus
 * so onReply collects every MessageEvent, post Invoke events, and feed replies with lockReplies.
 * stopListening unregisters after each test, so the bus keeps no reference to a finished test
 * instance.
 */
package com.quanolor.v2.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quanolor.v2.R;
import com.quanolor.v2.api.sender.DeviceMapper;
import com.quanolor.v2.components.CustomEditText;
import com.quanolor.v2.config.SystemConfig;
import com.quanolor.v2.support.AppTestSupport;
import com.quanolor.v2.ui.general.bsf.addMaster.AddMasterBSF;
import com.quanolor.v2.utils.Utility;
import com.quanolor.v2.utils.bus.BluetoothEvents;
import com.quanolor.v2.utils.bus.GlobalBus;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules the command sheets rest on: DeviceMapper's command formats, SenderService's reply routing and bracket
 * stripping, and the conversion of Persian and Arabic-Indic digits.
 */
public class CommandRulesTest extends AppTestSupport {

    /**
     * Every MessageEvent delivered while registered, in arrival order. With EventBus's default
     * event inheritance, the Response subclasses arrive here too, which is what lets the tests
     * compare their classes.
     */
    private final List<BluetoothEvents.MessageEvent> replies = new ArrayList<>();

    /**
     * With no thread mode given, EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onReply(BluetoothEvents.MessageEvent reply) {
        replies.add(reply);
    }

    /**
     * Fails with a readable message instead of an index error when no reply arrived.
     */
    private BluetoothEvents.MessageEvent lastReply() {
        assertFalse("no reply event", replies.isEmpty());
        return replies.get(replies.size() - 1);
    }

    @After
    public void stopListening() {
        // Only the reply tests register, so the check skips the pure formatting tests.
        if (GlobalBus.getBus().isRegistered(this)) GlobalBus.getBus().unregister(this);
    }

    @Test
    public void unitAndCountCommandsCarryPlainNumbers() {
        // The format is the command code, then each argument joined by '+', inside one pair of
        // parentheses. For example, activateUnit(7) gives code 4 and argument 7, so "(4+7)". Zero
        // and multi-digit values go in unchanged.
        assertEquals("(4+7)", DeviceMapper.activateUnit(7));
        assertEquals("(5+120)", DeviceMapper.blockUnit(120));
        assertEquals("(10+0)", DeviceMapper.deleteUnit(0));
        assertEquals("(1+3)", DeviceMapper.addTag(3));
        assertEquals("(17+3)", DeviceMapper.addRemote(3));
        assertEquals("(7+1)", DeviceMapper.report(1));
        assertEquals("(6+3+15)", DeviceMapper.relaySetting(3, 15));
        assertEquals("(11+12+1+4)", DeviceMapper.installation(12, 1, 4));
        // The upload payload passes through as given, '#' and letters included.
        assertEquals("(15+0101#x)", DeviceMapper.upload(15, "0101#x"));
    }

    @Test
    public void phoneCommandsAndTheOptionalSecondPhone() {
        // An empty second phone drops its whole '+' segment rather than leaving a trailing '+'.
        assertEquals("(2+4+09121111111)", DeviceMapper.addPhone(4, "09121111111", ""));
        assertEquals("(2+4+09121111111+09122222222)", DeviceMapper.addPhone(4, "09121111111", "09122222222"));
        assertEquals("(3+09351234567)", DeviceMapper.managerPhoneNumber("09351234567"));
        assertEquals("(17+09123456789)", DeviceMapper.addMasterNumber("09123456789"));
        assertEquals("(14+2+09120000000)", DeviceMapper.guestSystem(2, "09120000000"));
        assertEquals("(13+Gate 1)", DeviceMapper.renameBluetooth("Gate 1"));
        assertEquals("(0+0000)", DeviceMapper.changePasswordBluetooth("0000"));
    }

    @Test
    public void fixedCommandsAndOnOffFlags() {
        assertEquals("(1+911)", DeviceMapper.addMasterCard());
        assertEquals("(8)", DeviceMapper.backup());
        assertEquals("(9)", DeviceMapper.blockList());
        assertEquals("(12)", DeviceMapper.startRestore());
        // endRestore is the one command here without parentheses.
        assertEquals("end", DeviceMapper.endRestore());
        // Each feature has one code, with 1 for on and 0 for off; joining the pair checks both in
        // one assertion.
        assertEquals("(21+1)(21+0)", DeviceMapper.activateRealtimeReport() + DeviceMapper.disableRealtimeReport());
        assertEquals("(22+1)(22+0)", DeviceMapper.activateAntiTheftSystem() + DeviceMapper.disableAntiTheftSystem());
        assertEquals("(20+1)(20+0)", DeviceMapper.activateElevator() + DeviceMapper.disableElevator());
        assertEquals("(24+1)(24+0)", DeviceMapper.activateAlertCharge() + DeviceMapper.disableAlertCharge());
    }

    @Test
    public void replyGoesToTheLastSentCommand() {
        startConnected();
        GlobalBus.getBus().register(this);
        // Each pair is an Invoke event and the Response class its (OK) reply must produce.
        Object[][] cases = {
                {new BluetoothEvents.InvokeChangePasswordBluetooth("1234"), BluetoothEvents.ResponseChangePasswordBluetooth.class},
                {new BluetoothEvents.InvokeActivateAlertCharge(), BluetoothEvents.ResponseActivateAlertCharge.class},
                {new BluetoothEvents.InvokeDisableAlertCharge(), BluetoothEvents.ResponseDisableAlertCharge.class},
        };
        for (Object[] c : cases) {
            GlobalBus.getBus().post(c[0]);
            lockReplies("(OK)");
            assertEquals(c[1], lastReply().getClass());
        }
        // Two commands, then the first one's reply: it is taken as the reply to the second.
        GlobalBus.getBus().post(new BluetoothEvents.InvokeActivateUnit(1));
        GlobalBus.getBus().post(new BluetoothEvents.InvokeInstallation(2, 2, 2));
        lockReplies("(OK)");
        assertEquals(BluetoothEvents.ResponseInstallation.class, lastReply().getClass());
        // One reply event per lockReplies call, three cases plus one, so ActivateUnit received no
        // reply of its own.
        assertEquals(cases.length + 1, replies.size());
    }

    @Test
    public void oneOuterBracketIsStrippedEachSide() {
        startConnected();
        GlobalBus.getBus().register(this);
        GlobalBus.getBus().post(new BluetoothEvents.InvokeActivateUnit(1));
        // Traced: "((x))" loses one bracket each side and gives "(x)". "OK)" and "(NOK" lose only
        // the bracket they have. "a(b)c" has no outer bracket and stays whole.
        String[][] cases = {{"(OK)", "OK"}, {"((x))", "(x)"}, {"OK)", "OK"}, {"(NOK", "NOK"}, {"a(b)c", "a(b)c"}};
        for (String[] c : cases) {
            lockReplies(c[0]);
            assertEquals(c[1], lastReply().getMessage());
        }
    }

    @Test
    public void persianAndArabicIndicDigitsBecomeAscii() {
        // The first line uses Persian digits and the second Arabic-Indic digits; each maps to
        // ASCII in order.
        assertEquals("0123456789", Utility.convertToEnglishDigits("۰۱۲۳۴۵۶۷۸۹"));
        assertEquals("0123456789", Utility.convertToEnglishDigits("٠١٢٣٤٥٦٧٨٩"));
        // Only digits change; brackets, '+', space and letters are kept, and both digit sets may
        // mix in one string.
        assertEquals("(3+0912 abc)", Utility.convertToEnglishDigits("(۳+٠٩۱۲ abc)"));
        // A number typed with Persian digits goes out in ASCII.
        startConnected();
        navigate(SystemConfig.DataType.AddMasterNumber);
        View sheet = shown(AddMasterBSF.class).getView();
        ((CustomEditText) sheet.findViewById(R.id.phoneNumberEdt)).setText("۰۹۱۲۳۴۵۶۷۸۹");
        sheet.findViewById(R.id.masterNumberSubmitBtn).performClick();
        // The lock's received text builds up over time, so the last command is checked together
        // with its line end.
        assertTrue(lockReceived().endsWith("(17+09123456789)\n"));
    }
}
