/*
 * Shared enums for message, data and action kinds, plus two mutable static dimensions.
 */
package com.quanolor.v2.config;

public class SystemConfig {

    /**
     * Static ints start at 0 and keep that value until some code assigns them.
     */
    public static int WIDTH;
    public static int HEIGHT;

    public enum SmsType {
        Activate,
        Block,
        Delete,
        Add,
        Clock,
        Tag,
        Report,
        ReportUnit,
        Empty
    }

    /**
     * Tags each SettingOptionItem built in Constants. Some values, such as None, Upload or the
     * Disable entries, appear in none of those lists. Reordering the constants changes their
     * ordinal() values.
     */
    public enum DataType {
        None,
        Devices,
        ActivateUnit,
        BlockUnit,
        DeleteUnit,
        BlockList,
        Report,
        AddTag,
        AddPhone,
        AddRemote,
        AddMasterCard,
        AddMasterNumber,

        RenameBluetooth,
        ChangePasswordBluetooth,
        ManagerPhoneNumber,
        Installation,
        RelaySetting,
        Backup,
        StartRestore,
        Upload,
        EndRestore,
        GuestSystem,
        ActivateRealtimeReport,
        DisableRealtimeReport,
        ActivateAntiTheftSystem,
        DisableAntiTheftSystem,
        ActivateElevator,
        DisableElevator,
        ActivateAlertCharge,
        DisableAlertCharge
    }

    public enum Actions {
        Update,
        Remove,
        Add,
        Dialog,
        Setting
    }
}
