package com.quanolor.v2.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quanolor.v2.R;
import com.quanolor.v2.components.CustomEditText;
import com.quanolor.v2.config.SystemConfig.DataType;
import com.quanolor.v2.model.Unit;
import com.quanolor.v2.support.AppTestSupport;
import com.quanolor.v2.ui.general.bsf.backup.BackupBSF;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Backup and restore in Bluetooth mode: the lock's units come into the unit table and go back to the lock, one
 * upload a unit, each after the lock's OK.
 */
public class BackupTest extends AppTestSupport {

    private View sheet;
    private int sentLines;

    @Test
    public void receivedUnitsAreRestoredOneUploadAUnitThenEnd() {
        openBackup();
        View receive = press(R.id.receiveBtn);
        assertEquals("(8)", nextSent());
        assertFalse(receive.isEnabled());
        lockReplies("(0070391212345670000000000)");
        lockReplies("(1211093512345679129876543)");
        lockReplies("(123)"); // too short for a record: skipped
        lockReplies("(OK)");
        assertToast(R.string.actionSuccess);
        idle(1100);
        assertTrue(receive.isEnabled());

        View restoreAll = press(R.id.restoreAllUnitBtn);
        idle(100);
        assertEquals("(12)", nextSent());
        assertFalse(restoreAll.isEnabled());
        lockReplies("(OK)");
        assertEquals("(7+0070391212345670000000000)", nextSent());
        lockReplies("(OK)");
        assertEquals("(121+1211093512345679129876543)", nextSent());
        lockReplies("(OK)");
        assertEquals("end", nextSent());
        lockReplies("(OK)");
        assertToast(R.string.actionSuccess);
        assertEquals("", nextSent());
        idle(1100);
        assertTrue(restoreAll.isEnabled());
    }

    /**
     * One unit: an empty field only prompts; a unit the table lacks ends at once; a stored one is restored alone; a
     * NOK stops the restore.
     */
    @Test
    public void oneUnitIsRestoredWhenStoredAndANokStopsIt() {
        openBackup();
        press(R.id.receiveBtn);
        lockReplies("(0050131212345679121111111)");
        lockReplies("(OK)");
        idle(1100);
        nextSent();
        CustomEditText unitNo = sheet.findViewById(R.id.unitNoActionEdt);

        View restoreUnit = press(R.id.restoreUnitBtn);
        assertToast(R.string.enterUnitNo);
        assertTrue(restoreUnit.isEnabled());

        unitNo.setText("9");
        press(R.id.restoreUnitBtn);
        idle(100);
        assertEquals("واحدی برای بازگردانی یافت نشد", ShadowToast.getTextOfLatestToast());
        assertEquals("", nextSent());

        idle(1100);
        unitNo.setText("5");
        press(R.id.restoreUnitBtn);
        idle(100);
        assertEquals("(12)", nextSent());
        lockReplies("(OK)");
        assertEquals("(5+0050131212345679121111111)", nextSent());
        lockReplies("(NOK)");
        assertToast(R.string.tryAgain);
        assertEquals("", nextSent());
        assertEquals("5", unitNo.getText());
    }

    /**
     * The fixed-width fields of an upload: unit three digits, floor two, each phone its ten digits after the leading 0,
     * or ten zeros when missing or short.
     */
    @Test
    public void unitPatternsPadAndFillMissingPhonesWithZeros() {
        Unit unit = new Unit(0, 7, 3, "09121234567", null);
        assertEquals("007", unit.getUnitNoWithPattern());
        assertEquals("03", unit.getFloorWithPattern());
        assertEquals("9121234567", unit.getPhoneNumberWithPattern());
        assertEquals("0000000000", unit.getPhoneNumberTwoWithPattern());

        unit = new Unit(0, 1234, 12, "0912123", "");
        assertEquals("1234", unit.getUnitNoWithPattern());
        assertEquals("12", unit.getFloorWithPattern());
        assertEquals("0000000000", unit.getPhoneNumberWithPattern());
        assertEquals("0000000000", unit.getPhoneNumberTwoWithPattern());
    }

    private void openBackup() {
        startConnected();
        navigate(DataType.Backup);
        sheet = shown(BackupBSF.class).getView();
        sentLines = lockReceived().split("\n", -1).length - 1;
    }

    private View press(int id) {
        View button = sheet.findViewById(id);
        button.performClick();
        return button;
    }

    /**
     * The commands the lock received since the last call, one a line ("" for none).
     */
    private String nextSent() {
        String[] lines = lockReceived().split("\n", -1);
        StringBuilder next = new StringBuilder();
        for (int i = sentLines; i < lines.length - 1; i++) next.append(next.length() > 0 ? "\n" : "").append(lines[i]);
        sentLines = lines.length - 1;
        return next.toString();
    }

    private void assertToast(int text) {
        assertEquals(app.getString(text), ShadowToast.getTextOfLatestToast());
    }
}
