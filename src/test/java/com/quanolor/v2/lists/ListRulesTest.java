/*
 * Checks the data rules behind the panels and the full list: which logged actions DbManager
 * returns in each mode, and in what order. It also checks which items Constants lists in each
 * mode, and that navigate logs one use but logs nothing when Bluetooth mode meets an adapter that
 * is off. Mode is switched through AppController's userData. The logs helper turns a query's
 * callback rows into action=count strings for comparison.
 */
package com.quanolor.v2.lists;

import static com.quanolor.v2.config.SystemConfig.DataType.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.view.View;


import com.quanolor.v2.R;
import com.quanolor.v2.base.IBaseAdapter;
import com.quanolor.v2.config.Constants;
import com.quanolor.v2.config.SystemConfig.DataType;
import com.quanolor.v2.db.DbManager;
import com.quanolor.v2.model.Log;
import com.quanolor.v2.model.SettingOption.SettingOptionItem;
import com.quanolor.v2.modelDTO.LogDTO;
import com.quanolor.v2.support.AppTestSupport;
import com.quanolor.v2.ui.general.bsf.addTag.AddTagRemoteBSF;
import com.quanolor.v2.utils.AppController;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;

/**
 * The rules under the panels and the full list: the log filter by mode, the lists by mode and the log of a navigate.
 */
public class ListRulesTest extends AppTestSupport {

    @Test
    public void logFilterHidesWhatTheModeDoesNotOfferAndKeepsCountAndDateOrder() {
        DbManager db = new DbManager(app);
        // Uses interleave: each action sorts by its last use, not its first.
        String[] uses = {"AddTag", "Installation", "Report", "BlockList", "Backup", "ManagerPhoneNumber", "ActivateRealtimeReport",
                "ActivateAlertCharge", "ActivateAntiTheftSystem", "ActivateElevator", "AddTag", "Installation", "AddTag"};
        // Thirteen uses of ten actions at times 1 to 13. AddTag is used at 1, 11 and 13,
        // Installation at 2 and 12, and each other action once.
        for (int i = 0; i < uses.length; i++) db.insertLog(new Log(0, uses[i], i + 1));

        AppController.getInstance().userData.setBluetoothMode(true);
        // Bluetooth mode drops the four Activate actions. By date, AddTag (13) precedes
        // Installation (12), then the rest come newest first: ManagerPhoneNumber 6, Backup 5,
        // BlockList 4, Report 3.
        assertEquals(asList("AddTag=3", "Installation=2", "ManagerPhoneNumber=1", "Backup=1", "BlockList=1", "Report=1"), logs(db::getAllLogByDate));
        List<String> byCount = logs(db::getLogs);
        assertEquals(asList("AddTag=3", "Installation=2"), byCount.subList(0, 2));
        // Ties among the single uses have no fixed order by count, so only their set is compared.
        assertEquals(new HashSet<>(asList("ManagerPhoneNumber=1", "Backup=1", "BlockList=1", "Report=1")), new HashSet<>(byCount.subList(2, 6)));

        AppController.getInstance().userData.setBluetoothMode(false);
        // SMS mode drops Report, BlockList, Backup and ManagerPhoneNumber and keeps the Activate
        // actions, newest first from ActivateElevator at 10 down to ActivateRealtimeReport at 7.
        assertEquals(asList("AddTag=3", "Installation=2", "ActivateElevator=1", "ActivateAntiTheftSystem=1", "ActivateAlertCharge=1",
                "ActivateRealtimeReport=1"), logs(db::getAllLogByDate));
        byCount = logs(db::getLogs);
        assertEquals(asList("AddTag=3", "Installation=2"), byCount.subList(0, 2));
        assertEquals(new HashSet<>(asList("ActivateElevator=1", "ActivateAntiTheftSystem=1", "ActivateAlertCharge=1", "ActivateRealtimeReport=1")),
                new HashSet<>(byCount.subList(2, 6)));
    }

    @Test
    public void listsFollowTheModeAndOfferBackupInBluetoothModeOnly() {
        AppController.getInstance().userData.setBluetoothMode(true);
        // The unit list is the same four items in both modes; BlockList and Report join the action
        // list only in Bluetooth mode.
        List<SettingOptionItem> units = Constants.getUnitList(app);
        assertEquals(asList(AddTag, AddPhone, AddRemote, AddMasterCard), types(units));
        assertEquals(app.getString(R.string.addTag), units.get(0).getName());
        assertEquals(asList(ActivateUnit, BlockUnit, DeleteUnit, BlockList, Report), types(Constants.getActionList(app)));
        // The setting list offers ManagerPhoneNumber and Backup in Bluetooth mode and the four
        // Activate items in SMS mode.
        assertEquals(asList(RenameBluetooth, ManagerPhoneNumber, Backup, Installation, RelaySetting, GuestSystem),
                types(Constants.getSettingItemList(app)));

        AppController.getInstance().userData.setBluetoothMode(false);
        assertEquals(asList(AddTag, AddPhone, AddRemote, AddMasterCard), types(Constants.getUnitList(app)));
        assertEquals(asList(ActivateUnit, BlockUnit, DeleteUnit), types(Constants.getActionList(app)));
        assertEquals(asList(RenameBluetooth, Installation, RelaySetting, GuestSystem, ActivateRealtimeReport, ActivateAntiTheftSystem,
                ActivateElevator, ActivateAlertCharge), types(Constants.getSettingItemList(app)));
    }

    @Test
    public void navigateLogsOneRowAndNothingWhenBluetoothIsOff() {
        saveMode(false);
        startHome();
        navigate(DataType.AddTag);
        // navigate opened the sheet and logged one AddTag use.
        shown(AddTagRemoteBSF.class).dismiss();
        idle(200);
        assertEquals(asList("AddTag=1"), logs(new DbManager(app)::getLogs));

        // The user switches to Bluetooth mode while the phone's Bluetooth is off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        home.findViewById(R.id.bluetoothView).performClick();
        idle(1500);
        // The mode switch itself still takes place with the adapter off.
        assertTrue(AppController.getInstance().userData.isBluetoothMode());
        // Counting fragments before the two navigates shows they open nothing, as well as logging
        // nothing.
        int fragments = home.getSupportFragmentManager().getFragments().size();
        navigate(DataType.AddTag);
        navigate(DataType.Installation);
        assertEquals(asList("AddTag=1"), logs(new DbManager(app)::getLogs));
        assertEquals(fragments, home.getSupportFragmentManager().getFragments().size());
    }

    private List<DataType> types(List<SettingOptionItem> items) {
        List<DataType> types = new ArrayList<>();
        // Keeps the items' order, so comparisons check ordering as well as content.
        for (SettingOptionItem item : items) types.add(item.getDataType());
        return types;
    }

    /** Runs a log query of DbManager and gives its rows as action=count, in its order. */
    @SuppressWarnings("unchecked")
    private List<String> logs(Consumer<IBaseAdapter> query) {
        List<String> rows = new ArrayList<>();
        query.accept(new IBaseAdapter() {
            @Override
            public <E> void onAdapterItemSelect(Enum anEnum, E model, View view) {
                for (LogDTO log : (List<LogDTO>) model) rows.add(log.getAction() + "=" + log.getCount());
            }
        });
        // Lets the query's callback run before rows are returned; without it the list could still
        // be empty.
        idle(100);
        return rows;
    }
}
