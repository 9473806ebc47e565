/*
 * Tests SMS-mode sending of the activate-unit command by recording every SMS the app sends. A bus
 * subscriber records each send as "destination text", read from Robolectric's last recorded send
 * when the app posts ResponseSmsSent. openActivateUnit must run before submit: it saves SMS mode,
 * starts HomeView with its SenderService, clears the kept send, registers the recorder and opens
 * the sheet. The After method unregisters the recorder so it does not outlive the test on the bus.
 */
package com.quanolor.v2.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.quanolor.v2.R;
import com.quanolor.v2.components.CustomEditText;
import com.quanolor.v2.config.SystemConfig.DataType;
import com.quanolor.v2.db.DbManager;
import com.quanolor.v2.model.Device;
import com.quanolor.v2.support.AppTestSupport;
import com.quanolor.v2.ui.general.bsf.activate_delete_block.ActivateUnitBSF;
import com.quanolor.v2.utils.bus.BluetoothEvents;
import com.quanolor.v2.utils.bus.GlobalBus;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 20: in SMS mode SenderService sends each command to every active lock number, and answers NOK when none is active.
 */
public class SmsSendingTest extends AppTestSupport {

    /**
     * One recorder per test instance; it is registered only in openActivateUnit.
     */
    private final SentSms sent = new SentSms();

    /** Notes each SMS as it is sent: the app posts ResponseSmsSent right after each send, and Robolectric keeps the last. */
    public class SentSms {
        final List<String> messages = new ArrayList<>();

        @Subscribe
        public void onSent(BluetoothEvents.ResponseSmsSent e) {
            // Builds entries such as "09120000001 (4+12)": the destination, a space, then the
            // command text.
            messages.add(sms().getLastSentTextMessageParams().getDestinationAddress() + " " + sms().getLastSentTextMessageParams().getText());
        }
    }

    @After
    public void stopListening() {
        // The recorder is registered only once openActivateUnit has run, so a test that fails
        // before that skips the unregister.
        if (GlobalBus.getBus().isRegistered(sent)) GlobalBus.getBus().unregister(sent);
    }

    @Test
    public void commandGoesToEveryActiveLockNumber() {
        DbManager db = new DbManager(app);
        db.insertDevice(device("09120000001", true));
        db.insertDevice(device("09120000002", false));
        db.insertDevice(device("09120000003", true));
        View sheet = openActivateUnit();

        submit(sheet, "12");
        // Sorting in natural order makes the check independent of the order in which the service
        // walks the devices.
        sent.messages.sort(null);
        assertEquals(Arrays.asList("09120000001 (4+12)", "09120000003 (4+12)"), sent.messages);
        // After a successful send the unit field is emptied.
        assertEquals("", ((CustomEditText) sheet.findViewById(R.id.unitNoActionEdt)).getText());
    }

    @Test
    public void noActiveLockNumberSendsNothingAndEndsTheButtonInFailure() {
        View sheet = openActivateUnit();
        submit(sheet, "12");
        assertFailed(sheet);

        idle(1500);
        // A number stored inactive still leaves no active number, so this second attempt fails the
        // same way and the field keeps "13".
        new DbManager(app).insertDevice(device("09120000002", false));
        submit(sheet, "13");
        assertFailed(sheet);
        assertEquals("13", ((CustomEditText) sheet.findViewById(R.id.unitNoActionEdt)).getText());
    }

    private View openActivateUnit() {
        saveMode(false);
        startHome();
        sms().clearLastSentTextMessageParams(); // Robolectric keeps it from an earlier test
        GlobalBus.getBus().register(sent);
        navigate(DataType.ActivateUnit);
        return shown(ActivateUnitBSF.class).getView();
    }

    private void submit(View sheet, String unitNo) {
        // Clearing earlier toasts lets assertFailed count only the toasts this submit shows.
        ShadowToast.reset();
        ((CustomEditText) sheet.findViewById(R.id.unitNoActionEdt)).setText(unitNo);
        sheet.findViewById(R.id.submitBtn).performClick();
        idle(200);
    }

    /** No SMS; the app's toast, then tryAgain; the button shows red. */
    private void assertFailed(View sheet) {
        assertTrue(sent.messages.isEmpty());
        assertNull(sms().getLastSentTextMessageParams());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.tryAgain), ShadowToast.getTextOfLatestToast());
        // The submit button's background is expected to be a GradientDrawable, and its fill colour
        // is compared with red.
        GradientDrawable fill = (GradientDrawable) sheet.findViewById(R.id.submitBtn).getBackground();
        assertEquals(app.getColor(R.color.red), fill.getColor().getDefaultColor());
    }

    private static Device device(String number, boolean active) {
        Device device = new Device(0, number);
        device.setActive(active);
        return device;
    }
}
