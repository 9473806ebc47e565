package com.quanolor.v2.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.icu.util.Calendar;
import android.icu.util.ULocale;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanolor.v2.R;
import com.quanolor.v2.config.Constants;
import com.quanolor.v2.config.SystemConfig.DataType;
import com.quanolor.v2.support.AppTestSupport;
import com.quanolor.v2.ui.general.bsf.blackList.BlackListBSF;
import com.quanolor.v2.ui.general.bsf.report.ReportBSF;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The lock's records in Bluetooth mode: the block list and the monthly report, with their CSV export and share.
 */
public class RecordsTest extends AppTestSupport {

    @Test
    public void blockListShowsTheRepliedUnitsAndSharesThemAsCsv() {
        startConnected();
        navigate(DataType.BlockList);
        View sheet = shown(BlackListBSF.class).getView();
        assertEquals("(9)", lastSent());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.progressBar).getVisibility());

        lockReplies("(12,15)");
        lockReplies("(OK)");
        assertEquals(List.of("واحد 12", "واحد 15"), column(sheet, R.id.unitNoTv));
        assertEquals(View.GONE, sheet.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.emptyView).getVisibility());

        assertEquals("\uFEFF\"واحدهای بلاک شده\"\n\"واحد 12\"\n\"واحد 15\"\n", exportCsv(sheet));
    }

    @Test
    public void blockListWithNoUnitsShowsTheEmptyView() {
        startConnected();
        navigate(DataType.BlockList);
        View sheet = shown(BlackListBSF.class).getView();
        lockReplies("(OK)");
        assertEquals(List.of(), column(sheet, R.id.unitNoTv));
        assertEquals(View.GONE, sheet.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.emptyView).getVisibility());
    }

    /**
     * The report asks for this Solar Hijri month (computed here with ICU's Persian calendar), lists the lines newest
     * first with their kinds, and exports them as unit, kind, time, date.
     */
    @Test
    public void reportListsThisMonthsLinesNewestFirstAndSharesThemAsCsv() {
        int before = persianMonth();
        startConnected();
        navigate(DataType.Report);
        int after = persianMonth();
        View sheet = shown(ReportBSF.class).getView();
        String sent = lastSent();
        assertTrue(sent, sent.equals("(7+" + before + ")") || sent.equals("(7+" + after + ")"));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.progressBar).getVisibility());

        String[] lines = {"1405/09/01#08:00#1#0", "1405/09/02#09:00#2#1", "1405/09/03#10:00#3#2",
                "1405/09/04#11:00#4#3", "1405/09/05#12:00#5#4", "1405/09/06#13:00#6#9", "1405/09/07#14:00#7"};
        for (String line : lines) lockReplies("(" + line + ")");
        assertEquals(List.of(), column(sheet, R.id.unitNoTv));
        lockReplies("(OK)");

        assertEquals(List.of("واحد 7", "واحد 6", "واحد 5", "واحد 4", "واحد 3", "واحد 2", "واحد 1"),
                column(sheet, R.id.unitNoTv));
        assertEquals(List.of("مستر", "9", "مستر", "ریموت", "تماس", "کارت", "مستر"), column(sheet, R.id.permissionTv));
        assertEquals("1405/09/07", column(sheet, R.id.dateTv).get(0));
        assertEquals("14:00", column(sheet, R.id.timeTv).get(0));
        assertEquals(View.GONE, sheet.findViewById(R.id.progressBar).getVisibility());

        String csv = exportCsv(sheet);
        String[] rows = csv.split("\n");
        assertEquals("\uFEFF\"واحد\",\"نوع\",\"زمان\",\"تاریخ\"", rows[0]);
        assertEquals("\"واحد 7\",\"مستر\",\"14:00\",\"1405/09/07\"", rows[1]);
        assertEquals("\"واحد 1\",\"مستر\",\"08:00\",\"1405/09/01\"", rows[7]);
        assertEquals(8, rows.length);
    }

    /**
     * A month picked in the popup asks the lock for that month and replaces the old month's lines.
     */
    @Test
    public void pickedMonthAsksForItsReportAndReplacesTheList() {
        startConnected();
        navigate(DataType.Report);
        View sheet = shown(ReportBSF.class).getView();
        lockReplies("(1405/09/01#08:00#1#1)");
        lockReplies("(OK)");
        assertEquals(1, column(sheet, R.id.unitNoTv).size());

        sheet.findViewById(R.id.monthView).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView months = popup.getContentView().findViewById(R.id.monthPickerRv);
        List<String> names = column(months, R.id.textView48);
        assertEquals(12, names.size());
        assertEquals("فروردین", names.get(0));
        assertEquals("اسفند", names.get(11));
        layOut(months).getChildAt(2).performClick();

        assertFalse(popup.isShowing());
        assertEquals("(7+3)", lastSent());
        assertEquals(List.of(), column(sheet, R.id.unitNoTv));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.progressBar).getVisibility());
        lockReplies("(1405/03/10#07:30#44#2)");
        lockReplies("(OK)");
        assertEquals(List.of("واحد 44"), column(sheet, R.id.unitNoTv));
        assertEquals(List.of("تماس"), column(sheet, R.id.permissionTv));
    }

    /**
     * The last command the lock received.
     */
    private String lastSent() {
        String[] lines = lockReceived().split("\n");
        return lines[lines.length - 1];
    }

    private static int persianMonth() {
        Calendar calendar = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        // Set by hand: ICU's own clock under Robolectric is the paused looper's, not the wall clock.
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * Presses the sheet's CSV button with storage permission held, checks that a chooser offers the file to send
     * through the app's FileProvider, and returns the shared file's text.
     */
    private String exportCsv(View sheet) {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        sheet.findViewById(R.id.csvView).performClick();
        idle(100);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/csv", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.quanolor.v2.provider", uri.getAuthority());
        // Read from the file itself: opening the Uri needs java.io internals that the JVM does not open to tests.
        File file = new File(Constants.DocumentDirectory, uri.getLastPathSegment());
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The texts of the given view in every row that the sheet's list (or the given list) shows.
     */
    private List<String> column(View sheet, int id) {
        RecyclerView list = sheet instanceof RecyclerView ? (RecyclerView) sheet : sheet.findViewById(R.id.reportRv);
        layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }
}
