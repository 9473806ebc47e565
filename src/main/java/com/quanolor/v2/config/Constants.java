/*
 * Holds app-wide string constants and the document storage path, and builds three lists of
 * SettingOptionItem entries. Each entry pairs a SystemConfig.DataType with a title from string
 * resources, a fixed Persian subtitle, an icon drawable and the primary text color. getActionList
 * and getSettingItemList read bluetooth mode from AppController's user data at call time, so their
 * output depends on that state when they run. getUnitList does not read that state. Each builder
 * returns a new ArrayList on every call, so a caller can change its list without affecting other
 * callers.
 */
package com.quanolor.v2.config;

import android.content.Context;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.quanolor.v2.R;
import com.quanolor.v2.model.SettingOption;
import com.quanolor.v2.utils.AppController;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    /**
     * Font file name; unlike most fields below, it is final.
     */
    static public final String FontName = "iran_sans.ttf";

    /**
     * U+200F is the Unicode right-to-left mark, an invisible character that affects how
     * neighbouring neutral characters are laid out in bidirectional text.
     */
    public static String RTL = "\u200f";
    public static String INTER = "\n";
    public static String SPACE = " ";
    /**
     * Has a slash at both ends so it can be appended straight to a directory path, as
     * DocumentDirectory does. It is not final.
     */
    static public String QuanolorPath = "/Quanolor/";
    /**
     * Built once when the class loads, so changing QuanolorPath afterwards does not change this
     * value. It ends with a slash, giving <public documents dir>/Quanolor/ followed by a file
     * name.
     */
    public static String DocumentDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + QuanolorPath;
    /**
     * The twelve Solar Hijri month names in calendar order; index 0 is the first month, so a
     * 1-based month m maps to month[m - 1].
     */
    public static String[] month = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    /**
     * Each of these string constants holds exactly its own name as its value.
     */
    public static final String MAC = "MAC";
    public static final String MAC_TITLE = "MAC_TITLE";
    public static final String IsBluetoothMode = "IsBluetoothMode";
    public static final String OK = "OK";
    public static final String NOK = "NOK";
    public static final String DataNotFound = "DataNotFound";

    /**
     * Always returns the same four items in a fixed order: AddTag, AddPhone, AddRemote,
     * AddMasterCard. The context is needed only to resolve strings, drawables and colors.
     */
    public static List<SettingOption.SettingOptionItem> getUnitList(Context context) {
        List<SettingOption.SettingOptionItem> list = new ArrayList<>();
        // The subtitle is a hard-coded Persian literal rather than a resource, so unlike the title
        // it does not follow the device locale.
        list.add(new SettingOption.SettingOptionItem(SystemConfig.DataType.AddTag, context.getString(R.string.addTag), "برای صدور تگ وارد این بخش شوید", ContextCompat.getDrawable(context, R.drawable.ic_baseline_tag_24), ContextCompat.getColor(context, R.color.textColorPrimary)));
        list.add(new SettingOption.SettingOptionItem(SystemConfig.DataType.AddPhone, context.getString(R.string.addPhone), "برای صدور شماره وارد این بخش شوید", ContextCompat.getDrawable(context, R.drawable.ic_baseline_format_list_numbered_rtl_24), ContextCompat.getColor(context, R.color.textColorPrimary)));
        list.add(new SettingOption.SettingOptionItem(SystemConfig.DataType.AddRemote, context.getString(R.string.addRemote), "برای صدور ریموت وارد این بخش شوید", ContextCompat.getDrawable(context, R.drawable.ic_baseline_settings_remote_24), ContextCompat.getColor(context, R.color.textColorPrimary)));
        list.add(new SettingOption.SettingOptionItem(SystemConfig.DataType.AddMasterCard, context.getString(R.string.addMasterCard), "برای صدور مستر وارد این بخش شوید", ContextCompat.getDrawable(context, R.drawable.ic_baseline_credit_card_24), ContextCompat.getColor(context, R.color.textColorPrimary)));
        return list;
    }

    /**
     * ActivateUnit, BlockUnit and DeleteUnit are always added. In bluetooth mode BlockList and
     * Report are appended after them, giving 5 items instead of 3.
     */
    public static List<SettingOption.SettingOptionItem> getActionList(Context context) {
        // Read once per call, so a mode change only shows in lists built afterwards.
        boolean IsBluetoothMode = AppController.getInstance().userData.isBluetoothMode();
        List<SettingOption.SettingOptionItem> list = new ArrayList<>();
        list.add(new SettingOption.SettingOptionItem(SystemConfig.DataType.ActivateUnit, context.getString(R.string.activateUnit), "برای فعال کردن واحد وارد این بخش شوید", ContextCompat.getDrawable(context, R.drawable.ic_baseline_done_24), ContextCompat.getColor(context, R.color.textColorPrimary)));
        list.add(new SettingOption.SettingOptionItem(SystemConfig.DataType.BlockUnit, context.getString(R.string.blockUnit), "برای بلاک کردن واحد وارد این بخش شوید", ContextCompat.getDrawable(context, R.drawable.ic_baseline_block_24), ContextCompat.getColor(context, R.color.textColorPrimary)));
        list.add(new SettingOption.SettingOptionItem(SystemConfig.DataType.DeleteUnit, context.getString(R.string.deleteUnit), "برای حذف اطلاعات واحد وارد این بخش شوید", ContextCompat.getDrawable(context, R.drawable.ic_baseline_delete_forever_24), ContextCompat.getColor(context, R.color.textColorPrimary)));
        // Both extra items go at the end, so the three common items keep indexes 0 to 2 in either
        // mode.
        if (IsBluetoothMode) {
            list.add(new SettingOption.SettingOptionItem(SystemConfig.DataType.BlockList, context.getString(R.string.blockList), "برای مشاهده لیست سیاه وارد این بخش شوید", ContextCompat.getDrawable(context, R.drawable.ic_baseline_group_remove_24), ContextCompat.getColor(context, R.color.textColorPrimary)));
            list.add(new SettingOption.SettingOptionItem(SystemConfig.DataType.Report, context.getString(R.string.report), "برای مشاهده گزارش وارد این بخش شوید", ContextCompat.getDrawable(context, R.drawable.ic_baseline_insert_chart_outlined_24), ContextCompat.getColor(context, R.color.textColorPrimary)));
        }
        return list;
    }

    /**
     * RenameBluetooth is always first. Bluetooth mode inserts ManagerPhoneNumber and Backup second
     * and third. Otherwise the four Activate items follow GuestSystem. That gives 6 items in
     * Bluetooth mode and 8 in the other mode.
     */
    public static List<SettingOption.SettingOptionItem> getSettingItemList(Context context) {
        // Read once into a local and used by both checks below, so the two branches always agree
        // within a single call.
        boolean IsBluetoothMode = AppController.getInstance().userData.isBluetoothMode();
        List<SettingOption.SettingOptionItem> list = new ArrayList<>();
        list.add(new SettingOption.SettingOptionItem(SystemConfig.DataType.RenameBluetooth, context.getString(R.string.renameBluetooth), "برای فعال کردن بلوتوث وارد این بخش شوید", ContextCompat.getDrawable(context, R.drawable.ic_baseline_bluetooth_24), ContextCompat.getColor(context, R.color.textColorPrimary)));
        if (IsBluetoothMode) {
            list.add(new SettingOption.SettingOptionItem(SystemConfig.DataType.ManagerPhoneNumber, context.getString(R.string.managerPhoneNumber), "برای وارد نمودن شماره مدیر ساختمان، وارد این بخش شوید", ContextCompat.getDrawable(context, R.drawable.ic_baseline_person_24), ContextCompat.getColor(context, R.color.textColorPrimary)));
            list.add(new SettingOption.SettingOptionItem(SystemConfig.DataType.Backup, context.getString(R.string.backup), "برای پشتیبان گیری و بازگردانی اطلاعات واحدها وارد این بخش شوید", ContextCompat.getDrawable(context, R.drawable.ic_baseline_backup_24), ContextCompat.getColor(context, R.color.textColorPrimary)));
        }
        // These three items are added in both modes. They sit at indexes 3 to 5 in bluetooth mode
        // and at 1 to 3 otherwise, so position-based handling differs between modes.
        list.add(new SettingOption.SettingOptionItem(SystemConfig.DataType.Installation, context.getString(R.string.installation), "برای پیکربندی واحدها و طبقات وارد این بخش شوید", ContextCompat.getDrawable(context, R.drawable.ic_baseline_maps_home_work_24), ContextCompat.getColor(context, R.color.textColorPrimary)));
        list.add(new SettingOption.SettingOptionItem(SystemConfig.DataType.RelaySetting, context.getString(R.string.relaySetting), "برای تنظیمات رله وارد این بخش شوید", ContextCompat.getDrawable(context, R.drawable.ic_baseline_settings_24), ContextCompat.getColor(context, R.color.textColorPrimary)));
        list.add(new SettingOption.SettingOptionItem(SystemConfig.DataType.GuestSystem, context.getString(R.string.guestSystem), "برای سیستم میهمان یکپارچه وارد این بخش شوید", ContextCompat.getDrawable(context, R.drawable.ic_baseline_sync_24), ContextCompat.getColor(context, R.color.textColorPrimary)));
        // This is the exact negation of the earlier check, so exactly one of the two optional
        // groups is added.
        if (!IsBluetoothMode) {
            // In this branch these four items take indexes 4 to 7, right after GuestSystem.
            list.add(new SettingOption.SettingOptionItem(SystemConfig.DataType.ActivateRealtimeReport, context.getString(R.string.activateRealtimeReport), "برای گزارش لحظه ای وارد این بخش شوید", ContextCompat.getDrawable(context, R.drawable.ic_baseline_insert_chart_outlined_24), ContextCompat.getColor(context, R.color.textColorPrimary)));
            list.add(new SettingOption.SettingOptionItem(SystemConfig.DataType.ActivateAntiTheftSystem, context.getString(R.string.activateAntiTheftSystem), "برای سنسور ضدسرقت وارد این بخش شوید", ContextCompat.getDrawable(context, R.drawable.ic_baseline_gpp_good_24), ContextCompat.getColor(context, R.color.textColorPrimary)));
            list.add(new SettingOption.SettingOptionItem(SystemConfig.DataType.ActivateElevator, context.getString(R.string.activateElevator), "برای باز کردن رله وارد این بخش شوید", ContextCompat.getDrawable(context, R.drawable.ic_baseline_elevator_24), ContextCompat.getColor(context, R.color.textColorPrimary)));
            list.add(new SettingOption.SettingOptionItem(SystemConfig.DataType.ActivateAlertCharge, context.getString(R.string.activateAlertCharge), "برای تنظیم هشدار اتمام شارژ سیمکارت وارد این بخش شوید", ContextCompat.getDrawable(context, R.drawable.ic_baseline_add_alert_24), ContextCompat.getColor(context, R.color.textColorPrimary)));
        }
        return list;
    }

}
