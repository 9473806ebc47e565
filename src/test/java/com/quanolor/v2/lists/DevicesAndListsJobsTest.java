/*
 * Exercises the SMS-mode device list, the main screen's panels and the full list through real
 * clicks on HomeView. Devices and logs are written straight into DbManager before startHome.
 * storedDevices and loggedCount then read them back through DbManager's callback queries, idling
 * so the callback runs before they return. The row and field helpers scroll a RecyclerView first
 * so that the wanted row is bound before it is read.
 */
package com.quanolor.v2.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanolor.v2.BuildConfig;
import com.quanolor.v2.R;
import com.quanolor.v2.base.IBaseAdapter;
import com.quanolor.v2.components.CustomEditText;
import com.quanolor.v2.components.PanelItem;
import com.quanolor.v2.components.falert.Falert;
import com.quanolor.v2.config.SystemConfig.DataType;
import com.quanolor.v2.db.DbManager;
import com.quanolor.v2.model.Device;
import com.quanolor.v2.model.Log;
import com.quanolor.v2.modelDTO.LogDTO;
import com.quanolor.v2.support.AppTestSupport;
import com.quanolor.v2.ui.fragments.setting.SettingView;
import com.quanolor.v2.ui.general.bsf.activate_delete_block.ActivateUnitBSF;
import com.quanolor.v2.ui.general.bsf.addTag.AddTagRemoteBSF;
import com.quanolor.v2.ui.general.bsf.manageDevices.ManageDevicesBSF;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 4, 5 and 6: the lock devices of SMS mode, the main panels and the full list, used as a user does from HomeView.
 */
public class DevicesAndListsJobsTest extends AppTestSupport {

    @Test
    public void devicesButtonInSmsModeListsAddsEditsSwitchesAndDeletesLockNumbers() {
        // SMS mode, where devicesBtn opens ManageDevicesBSF with the one stored number.
        saveMode(false);
        new DbManager(app).insertDevice(new Device(0, "09120000001"));
        startHome();
        home.findViewById(R.id.devicesBtn).performClick();
        idle(200);
        View sheet = shown(ManageDevicesBSF.class).getView();
        RecyclerView rec = sheet.findViewById(R.id.rec);
        assertEquals(1, rec.getAdapter().getItemCount());
        assertEquals("09120000001", field(rec, 0, R.id.deviceNumberEdt).getText());

        // Adding a row stores an empty device at once, before any field is filled.
        sheet.findViewById(R.id.addDeviceBtn).performClick();
        idle(200);
        assertEquals(2, storedDevices().size());
        // Field text is saved as it is typed, and checkView then marks the device active and ticks
        // its box.
        field(rec, 1, R.id.deviceNumberEdt).setText("09120000002");
        field(rec, 1, R.id.nameEdt).setText("Gate");
        row(rec, 1).findViewById(R.id.checkView).performClick();
        idle(100);
        Device added = storedDevices().get(1);
        assertEquals("09120000002", added.getDeviceNo());
        assertEquals("Gate", added.getName());
        assertTrue(added.isActive());
        assertTrue(((CheckBox) row(rec, 1).findViewById(R.id.checkBox)).isChecked());
        // Typing and then clearing checks that an empty name is saved too, not skipped.
        field(rec, 0, R.id.nameEdt).setText("x");
        field(rec, 0, R.id.nameEdt).setText("");
        assertEquals("", storedDevices().get(0).getName());

        // The delete icon asks first: no keeps the row, yes deletes it.
        ((ViewGroup) field(rec, 0, R.id.deviceNumberEdt)).getChildAt(0).performClick();
        idle(200);
        // The delete icon is the first child of the number field. The negative button of its
        // Falert keeps both devices.
        shown(Falert.class).getView().findViewById(R.id.falert_negative_button).performClick();
        idle(200);
        assertEquals(2, storedDevices().size());
        ((ViewGroup) field(rec, 0, R.id.deviceNumberEdt)).getChildAt(0).performClick();
        idle(200);
        // Positive deletes device 0, leaving the second number; the adapter shrinks to match.
        shown(Falert.class).getView().findViewById(R.id.falert_positive_button).performClick();
        idle(200);
        List<Device> left = storedDevices();
        assertEquals(1, left.size());
        assertEquals("09120000002", left.get(0).getDeviceNo());
        assertEquals(1, rec.getAdapter().getItemCount());
    }

    @Test
    public void mainPanelsShowLastAndMostUsedActionsAndOpenThem() {
        saveMode(false);
        DbManager db = new DbManager(app);
        // Time i+1 orders the uses. AddTag (times 1, 4, 6) is both latest and most used,
        // ActivateUnit (2, 5) is next, and Installation (3) is last.
        String[] uses = {"AddTag", "ActivateUnit", "Installation", "AddTag", "ActivateUnit", "AddTag"};
        for (int i = 0; i < uses.length; i++) db.insertLog(new Log(0, uses[i], i + 1));
        // Opening the devices and the full list are logged too, but no panel offers them.
        for (int i = 7; i < 10; i++) db.insertLog(new Log(0, "None", i));
        db.insertLog(new Log(0, "Devices", 10));
        startHome();

        // Both panel rows show AddTag, ActivateUnit and Installation. The fourth slot has no
        // action left, so it falls back to add mode.
        assertPanels(new int[]{R.id.panelItemLastOne, R.id.panelItemLastTwo, R.id.panelItemLastThree, R.id.panelItemLastFour},
                R.string.addTag, R.string.activateUnit, R.string.installation);
        assertPanels(new int[]{R.id.panelItemBestOne, R.id.panelItemBestTwo, R.id.panelItemBestThree, R.id.panelItemBestFour},
                R.string.addTag, R.string.activateUnit, R.string.installation);

        // The best panel opens AddTagRemoteBSF, and the empty fourth slot opens the full list.
        home.findViewById(R.id.panelItemBestOne).performClick();
        idle(200);
        shown(AddTagRemoteBSF.class).dismiss();
        idle(200);
        home.findViewById(R.id.panelItemLastFour).performClick();
        idle(200);
        shown(SettingView.class);
    }

    @Test
    public void fullListShowsTheModesSectionsAndVersionAndATapOpensAndLogsTheAction() {
        saveMode(false);
        startHome();
        navigate(DataType.None);
        idle(200);
        View list = shown(SettingView.class).getView();
        assertEquals(BuildConfig.VERSION_NAME, ((TextView) list.findViewById(R.id.versionTv)).getText().toString());
        RecyclerView sections = list.findViewById(R.id.settingRv);
        // SMS mode gives three sections. Section 2 holds eight items and section 1 holds three,
        // matching the SMS setting and action lists in ListRulesTest.
        assertEquals(3, sections.getAdapter().getItemCount());
        assertEquals(8, ((RecyclerView) row(sections, 2).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("عملیات", ((TextView) row(sections, 1).findViewById(R.id.headerTv)).getText().toString());
        RecyclerView actions = row(sections, 1).findViewById(R.id.recyclerView);
        assertEquals(3, actions.getAdapter().getItemCount());

        View first = row(actions, 0);
        assertEquals(app.getString(R.string.activateUnit), ((TextView) first.findViewById(R.id.textView17)).getText().toString());
        // Tapping the first action opens its sheet and logs one ActivateUnit use.
        first.findViewById(R.id.root).performClick();
        idle(200);
        shown(ActivateUnitBSF.class);
        assertEquals(1, loggedCount("ActivateUnit"));
    }

    /**
     * The first names.length panels show those names in order. Any panel after them must be in add
     * mode with DataType None.
     */
    private void assertPanels(int[] ids, int... names) {
        for (int i = 0; i < ids.length; i++) {
            PanelItem panel = home.findViewById(ids[i]);
            if (i < names.length) {
                assertFalse(panel.isAddMode());
                assertEquals(app.getString(names[i]), ((TextView) panel.findViewById(R.id.itemTv)).getText().toString());
            } else {
                assertTrue(panel.isAddMode());
                assertEquals(DataType.None, panel.getDataType());
            }
        }
    }

    private View row(RecyclerView rec, int position) {
        // Scrolling first makes sure the view holder exists. Without it,
        // findViewHolderForAdapterPosition returns null for a row that is not bound.
        rec.scrollToPosition(position);
        idle(50);
        return rec.findViewHolderForAdapterPosition(position).itemView;
    }

    private CustomEditText field(RecyclerView rec, int position, int id) {
        return row(rec, position).findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private List<Device> storedDevices() {
        List<Device> devices = new ArrayList<>();
        // getDevices hands its list to onAdapterItemSelect as model, and the idle after the call
        // lets that happen before the list is returned.
        new DbManager(app).getDevices(new IBaseAdapter() {
            @Override
            public <E> void onAdapterItemSelect(Enum anEnum, E model, View view) {
                devices.addAll((List<Device>) model);
            }
        });
        idle(100);
        return devices;
    }

    @SuppressWarnings("unchecked")
    private int loggedCount(String action) {
        int[] count = {0};
        new DbManager(app).getLogs(new IBaseAdapter() {
            @Override
            public <E> void onAdapterItemSelect(Enum anEnum, E model, View view) {
                // Keeps the count of the matching action, so the result is 0 if the action was
                // never logged.
                for (LogDTO log : (List<LogDTO>) model)
                    if (log.getAction().equals(action)) count[0] = log.getCount();
            }
        });
        idle(100);
        return count[0];
    }
}
