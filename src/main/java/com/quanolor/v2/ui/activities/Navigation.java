/*
 * Turns a SystemConfig.DataType chosen elsewhere into a screen. navigate first checks the
 * connection state in AppController's userData and returns quietly if it is not connected.
 * Otherwise it writes one log row with the type's name and the current time through DbManager. It
 * then either adds SettingView to the activity content frame or hands off to one of the public
 * helpers below. Each helper builds one bottom sheet, sometimes passing a DataType so a shared
 * sheet class knows which job it is doing, and shows it on the given FragmentManager.
 */
package com.quanolor.v2.ui.activities;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.quanolor.v2.R;
import com.quanolor.v2.config.SystemConfig;
import com.quanolor.v2.db.DbManager;
import com.quanolor.v2.model.Log;
import com.quanolor.v2.ui.fragments.setting.SettingView;
import com.quanolor.v2.ui.general.bsf.activate.ActivateBSF;
import com.quanolor.v2.ui.general.bsf.activate_delete_block.ActivateUnitBSF;
import com.quanolor.v2.ui.general.bsf.addMaster.AddMasterBSF;
import com.quanolor.v2.ui.general.bsf.addPhone.AddPhoneBSF;
import com.quanolor.v2.ui.general.bsf.addTag.AddTagRemoteBSF;
import com.quanolor.v2.ui.general.bsf.backup.BackupBSF;
import com.quanolor.v2.ui.general.bsf.blackList.BlackListBSF;
import com.quanolor.v2.ui.general.bsf.bluetoothRename.BluetoothRenameBSF;
import com.quanolor.v2.ui.general.bsf.guestSystem.GuestSystemBSF;
import com.quanolor.v2.ui.general.bsf.installation.InstallationBSF;
import com.quanolor.v2.ui.general.bsf.manageDevices.ManageDevicesBSF;
import com.quanolor.v2.ui.general.bsf.managerPhoneNumber.ManagerPhoneNumberBSF;
import com.quanolor.v2.ui.general.bsf.rellaySetting.RelaySettingBSF;
import com.quanolor.v2.ui.general.bsf.report.ReportBSF;
import com.quanolor.v2.utils.AppController;
import com.quanolor.v2.utils.FragmentUtil;
import com.quanolor.v2.utils.date.PersianDate;

public class Navigation {

    /**
     * Callers pass the FragmentManager that will own the sheet or fragment; HomeView passes its
     * support manager. A DataType with no case below is still logged but opens nothing.
     */
    public static void navigate(SystemConfig.DataType dataType, Context context, FragmentManager fragmentManager) {

        // Returning here skips both the log row and the navigation, so a tap while disconnected
        // leaves no trace in the database.
        if (!AppController.getInstance().userData.isConnected(context))
            return;

        // A new DbManager is built on every call and is not kept past this method.
        DbManager dbManager = new DbManager(context);

        // The record id is passed as 0. The type is stored by its enum name, e.g. "Report", with
        // the time taken from PersianDate when the tap is handled.
        dbManager.insertLog(new Log(0, dataType.toString(), new PersianDate().getTime()));

        switch (dataType) {

            case None:
                // None is the only case that puts a full fragment into frameLayoutContent instead
                // of opening a bottom sheet; the two flags are passed through to FragmentUtil as
                // they are.
                FragmentUtil.addFragmentToActivity(fragmentManager, new SettingView(), R.id.frameLayoutContent, true, true);
                break;
            case Devices:
                devices(context, fragmentManager);
                break;
            case ActivateUnit:
                activateUnit(context, fragmentManager);
                break;
            case BlockUnit:
                blockUnit(context, fragmentManager);
                break;
            case DeleteUnit:
                deleteUnit(context, fragmentManager);
                break;
            case BlockList:
                blockList(context, fragmentManager);
                break;
            case Report:
                report(context, fragmentManager);
                break;
            case AddTag:
                addTag(context, fragmentManager);
                break;
            case AddPhone:
                addPhone(context, fragmentManager);
                break;
            case AddRemote:
                addRemote(context, fragmentManager);
                break;
            // Both master cases fall through to the same sheet, which receives no DataType from
            // here.
            case AddMasterCard:
            case AddMasterNumber:
                addMasterCard(context, fragmentManager);
                break;
            case RenameBluetooth:
                renameBluetooth(context, fragmentManager);
                break;
            case ManagerPhoneNumber:
                managerPhoneNumber(context, fragmentManager);
                break;
            case Installation:
                installation(context, fragmentManager);
                break;
            case RelaySetting:
                relaySetting(context, fragmentManager);
                break;
            case Backup:
                backup(context, fragmentManager);
                break;
            case GuestSystem:
                guestSystem(context, fragmentManager);
                break;
            case ActivateRealtimeReport:
                activateRealtimeReport(context, fragmentManager);
                break;
            case ActivateAntiTheftSystem:
                activateAntiTheftSystem(context, fragmentManager);
                break;
            case ActivateElevator:
                activateElevator(context, fragmentManager);
                break;
            case ActivateAlertCharge:
                activateAlertCharge(context, fragmentManager);
                break;
        }


    }

    /**
     * The helpers are public and can be called directly, but a direct call bypasses the connection
     * check and the log row that navigate performs. Each one shows its sheet under df.getTag(),
     * which is read before the sheet has been added.
     */
    public static void activateAlertCharge(Context context, FragmentManager fragmentManager) {
        // ActivateBSF serves four features, and the DataType passed in is the only thing that
        // tells them apart.
        ActivateBSF df = new ActivateBSF(context, SystemConfig.DataType.ActivateAlertCharge);
        df.show(fragmentManager, df.getTag());
    }

    public static void activateElevator(Context context, FragmentManager fragmentManager) {
        ActivateBSF df = new ActivateBSF(context, SystemConfig.DataType.ActivateElevator);
        df.show(fragmentManager, df.getTag());
    }

    public static void activateAntiTheftSystem(Context context, FragmentManager fragmentManager) {
        ActivateBSF df = new ActivateBSF(context, SystemConfig.DataType.ActivateAntiTheftSystem);
        df.show(fragmentManager, df.getTag());
    }

    public static void activateRealtimeReport(Context context, FragmentManager fragmentManager) {
        ActivateBSF df = new ActivateBSF(context, SystemConfig.DataType.ActivateRealtimeReport);
        df.show(fragmentManager, df.getTag());
    }

    public static void guestSystem(Context context, FragmentManager fragmentManager) {
        GuestSystemBSF df = new GuestSystemBSF(context);
        df.show(fragmentManager, df.getTag());
    }

    public static void backup(Context context, FragmentManager fragmentManager) {
        BackupBSF df = new BackupBSF(context);
        df.show(fragmentManager, df.getTag());
    }

    public static void relaySetting(Context context, FragmentManager fragmentManager) {
        RelaySettingBSF df = new RelaySettingBSF(context);
        df.show(fragmentManager, df.getTag());
    }

    public static void installation(Context context, FragmentManager fragmentManager) {
        InstallationBSF df = new InstallationBSF(context);
        df.show(fragmentManager, df.getTag());
    }

    public static void managerPhoneNumber(Context context, FragmentManager fragmentManager) {
        ManagerPhoneNumberBSF df = new ManagerPhoneNumberBSF(context);
        df.show(fragmentManager, df.getTag());
    }

    public static void renameBluetooth(Context context, FragmentManager fragmentManager) {
        BluetoothRenameBSF df = new BluetoothRenameBSF(context);
        df.show(fragmentManager, df.getTag());
    }

    /**
     * Serves both AddMasterCard and AddMasterNumber from navigate.
     */
    public static void addMasterCard(Context context, FragmentManager fragmentManager) {
        AddMasterBSF df = new AddMasterBSF(context);
        df.show(fragmentManager, df.getTag());
    }

    public static void addRemote(Context context, FragmentManager fragmentManager) {
        // AddTagRemoteBSF is shared with addTag, and the DataType passed here selects the remote
        // variant.
        AddTagRemoteBSF df = new AddTagRemoteBSF(context, SystemConfig.DataType.AddRemote);
        df.show(fragmentManager, df.getTag());
    }

    public static void addPhone(Context context, FragmentManager fragmentManager) {
        // AddPhoneBSF also takes a DataType, but from this class it only ever receives AddPhone.
        AddPhoneBSF df = new AddPhoneBSF(context, SystemConfig.DataType.AddPhone);
        df.show(fragmentManager, df.getTag());
    }

    public static void addTag(Context context, FragmentManager fragmentManager) {
        AddTagRemoteBSF df = new AddTagRemoteBSF(context, SystemConfig.DataType.AddTag);
        df.show(fragmentManager, df.getTag());
    }

    public static void report(Context context, FragmentManager fragmentManager) {
        ReportBSF reportBSF = new ReportBSF(context);
        reportBSF.show(fragmentManager, reportBSF.getTag());
    }

    public static void blockList(Context context, FragmentManager fragmentManager) {
        BlackListBSF df = new BlackListBSF(context);
        df.show(fragmentManager, df.getTag());
    }

    public static void deleteUnit(Context context, FragmentManager fragmentManager) {
        // ActivateUnitBSF handles activate, block and delete, and each of the three helpers passes
        // its own DataType.
        ActivateUnitBSF df = new ActivateUnitBSF(context, SystemConfig.DataType.DeleteUnit);
        df.show(fragmentManager, df.getTag());
    }

    public static void blockUnit(Context context, FragmentManager fragmentManager) {
        ActivateUnitBSF df = new ActivateUnitBSF(context, SystemConfig.DataType.BlockUnit);
        df.show(fragmentManager, df.getTag());
    }

    public static void activateUnit(Context context, FragmentManager fragmentManager) {
        ActivateUnitBSF df = new ActivateUnitBSF(context, SystemConfig.DataType.ActivateUnit);
        df.show(fragmentManager, df.getTag());
    }

    /**
     * HomeView reaches this through navigate when the devices button is tapped outside Bluetooth
     * mode.
     */
    public static void devices(Context context, FragmentManager supportFragmentManager) {
        ManageDevicesBSF df = new ManageDevicesBSF(context);
        df.show(supportFragmentManager, df.getTag());
    }
}
