package com.quanolor.v2.api.sender;

import java.util.Locale;

/**
 * Builds command strings for the lock device. Each command is a numeric code in parentheses
 * followed by '+'-separated arguments. For example, blockUnit(5) gives "(5+5)". Arguments are
 * inserted unchanged, so a '+' or ')' inside one changes how the fields divide. Numbers are
 * written in ASCII digits whatever the phone's language.
 */
public class DeviceMapper {

    public static String startRestore(){
        return "(12)";
    }

    /**
     * بعد از اینکه تمام اطلاعات بازگردانی شدند این دستور ارسال خواهد شد. این دستور پایان بازگردانی حافظه دستگاه قفل را اعلام می‌دارد
     */
    public static String endRestore(){
        // This command alone is plain text, without parentheses or a code.
        return "end";
    }


    /**
     * این دستور پشتیبان گیری از اطلاعات دستگاه قفل را آغاز می‌کند.
     * Format : (8)
     */
    public static String backup(){
        return "(8)";
    }


    /**
     * تنظیم شماره مدیر جهت ارسال گزارش مربوط به رویداد های ذخیره شده در حافظه دستگاه از طریق اس ام اس
     *
     * @param phoneNumber Format : (3 + SubmitterPhoneNumber).
     *                    phoneNumber : شماره مدیر
     */
    public static String managerPhoneNumber(String phoneNumber){
        // The number is sent exactly as passed, with no validation.
        return String.format("(3+%s)", phoneNumber);
    }


    /**
     * برای ذخیره نمودن شماره های جدید
     *
     * @param unitNo         واحدهای ساختمان
     * @param phoneNumber    شماره تلفن
     * @param phoneNumberTwo دومی شماره تلفن
     */
    public static String addPhone(int unitNo, String phoneNumber, String phoneNumberTwo){
        // phoneNumberTwo must be non-null. An empty value drops the last field: addPhone(4, "A",
        // "") gives "(2+4+A)", while addPhone(4, "A", "B") gives "(2+4+A+B)".
        if(phoneNumberTwo.isEmpty())
            return String.format(Locale.ENGLISH, "(2+%d+%s)", unitNo, phoneNumber);
        else
            return String.format(Locale.ENGLISH, "(2+%d+%s+%s)", unitNo, phoneNumber, phoneNumberTwo);
    }

    /**
     * حذف واحد
     *
     * @param unitNo واحدهای ساختمان
     */
    public static String deleteUnit(int unitNo){
        return String.format(Locale.ENGLISH, "(10+%d)", unitNo);
    }

    public static String addMasterCard(){
        return "(1+911)";
    }

    /**
     * فعال نمودن واحد
     *
     * @param unitNo واحدهای ساختمان
     */
    public static String activateUnit(int unitNo){
        return String.format(Locale.ENGLISH, "(4+%d)", unitNo);
    }

    /**
     * مسدود نمودن واحد
     *
     * @param unitNo واحدهای ساختمان
     */
    public static String blockUnit(int unitNo){
        return String.format(Locale.ENGLISH, "(5+%d)", unitNo);
    }



    /**
     * ارسال لیست موارد مسدود شده
     */
    public static String blockList(){
        return "(9)";
    }

    /**
     * ارسال گزارش وقایع به طور روزانه
     *
     * @param monthNumber عدد روز
     */
    public static String report(int monthNumber){
        // The value is sent as given, with no range check.
        return String.format(Locale.ENGLISH, "(7+%d)", monthNumber);
    }

    /**
     * تنظیم زمان رله برای قطع و وصل برق هنگام خواندن کارت و تماس تلفنی جهت آسانسور
     *
     * @param cardTime زمان در ثانیه
     * @param callTime زمان در ثانیه
     */
    public static String relaySetting(int cardTime, int callTime){
        // Card time comes first, then call time. relaySetting(3, 5) gives "(6+3+5)".
        return String.format(Locale.ENGLISH, "(6+%d+%d)", cardTime, callTime);
    }



    /**
     * فعال نمودن قابلیت گزارش پیامکی شارژ گفتگوی
     */
    public static String activateAlertCharge(){
        // On/off commands share one code and end in 1 to enable or 0 to disable.
        return "(24+1)";
    }

    /**
     * غیر فعال نمودن قابلیت گزارش پیامکی شارژ گفتگوی
     */
    public static String disableAlertCharge(){
        return "(24+0)";
    }


    /**
     * تغییر رمز عبور بلوتوث
     *
     * Format : (0+NewPassword)
     */
    public static String changePasswordBluetooth(String password)
    {
        return String.format("(0+%s)", password);
    }


    /**
     * تغییر نام بلوتوث
     *
     * Format : (13+NewName)
     */
    public static String renameBluetooth(String name)
    {
        return String.format("(13+%s)", name);
    }



    /**
     * ارسال تعداد واحد و تعداد طبقه
     *
     * @param floor        تعداد طبقه
     * @param unitCountOne تعداد واحد طبقه اول
     * @param unitCountOthers تعداد واحد بقیه طبقات
     */
    public static String installation(int floor, int unitCountOne, int unitCountOthers){
        // Fields follow the parameter order: installation(5, 2, 4) gives "(11+5+2+4)".
        return String.format(Locale.ENGLISH, "(11+%d+%d+%d)", floor, unitCountOne, unitCountOthers);
    }












    public static String addTag(int unitNo){
        return String.format(Locale.ENGLISH, "(1+%d)", unitNo);
    }

    /**
     * ذخیره شماره تلفن تماس گیرنده به‌عنوان کارت اصلی
     *
     * @param phone شماره تلفن
     */
    public static String addMasterNumber(String phone){
        return String.format("(17+%s)", phone);
    }

    /**
     * اضافه کردن کارت های کمکی
     * @param unitNo واحدهای ساختمان
     * */
    public static String addRemote(int unitNo){
        return String.format(Locale.ENGLISH, "(17+%d)", unitNo);
    }


    /**
     * فعال نمودن عملگر آسانسور برای واحدهای تحت شعاع دستگاه قفل
     */
    public static String activateElevator(){
        return "(20+1)";
    }

    /**
     * غیرفعال نمودن عملگر آسانسور برای واحدهای تحت شعاع دستگاه قفل
     */
    public static String disableElevator(){
        return "(20+0)";
    }

    /**
     * فعال نمودن سیستم گزارش دستگاه قفل به‌صورت زمان واقعی
     */
    public static String activateRealtimeReport(){
        return "(21+1)";
    }

    /**
     * غیر فعال نمودن سیستم گزارش دستگاه قفل به‌صورت زمان واقعی
     */
    public static String disableRealtimeReport(){
        return "(21+0)";
    }

    /**
     * فعال نمودن سیستم گزارش‌گیری لحظه‌ای ضد سرقت
     */
    public static String activateAntiTheftSystem(){
        return "(22+1)";
    }

    /**
     * غیر فعال نمودن سیستم گزارش‌گیری لحظه‌ای ضد سرقت
     */
    public static String disableAntiTheftSystem(){
        return "(22+0)";
    }






    /**
     * این دستور هنگام اضافه شدن یک کارت بازدید ارسال خواهد شد. در این دستور شماره واحد و شماره موبایل برای دستگاه قفل ارسال می‌شود.
     *
     * Format : (14+unitNo+MobileNumber)
     * unit: شماره واحد
     * MobileNumber : شماره موبایل
     */
    public static String guestSystem(int unit, String MobileNumber)
    {
        return String.format(Locale.ENGLISH, "(14+%d+%s)", unit, MobileNumber);
    }




    /**
     * ارسال اطلاعات
     *
     * @param ArrayOrder    آرایه شماره
     * @param data مقدار ارسالی
     */
    public static String upload(int ArrayOrder, String data)
    {
        // The caller supplies the code itself, so upload(15, "x") gives "(15+x)".
        return String.format(Locale.ENGLISH, "(%d+%s)", ArrayOrder, data);
    }













}
