/*
 * Holds one report line's date, time, unit number and permission code as received, and turns two
 * of them into display text when read. getUnitNo puts a fixed word before the stored number, and
 * getPermission maps the codes 0 to 4 to labels, with 0 and 4 sharing one label. Setters replace
 * the raw values, so later gets apply the same conversion.
 */
package com.quanolor.v2.ui.general.bsf.report;

public class ReportViewModel {
    private String date;
    private String time;
    private String unitNo;
    private String permission;

    public ReportViewModel(String date, String time, String unitNo, String permission) {
        this.date = date;
        this.time = time;
        this.unitNo = unitNo;
        this.permission = permission;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUnitNo() {
        return "واحد " + unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    /**
     * A switch on a String matches with equals, so only exact codes hit a case; for example, "01"
     * falls to default and is shown as "01".
     */
    public String getPermission() {
        switch (permission) {
            case "0":
                return "مستر";
            case "1":
                return "کارت";
            case "2":
                return "تماس";
            case "3":
                return "ریموت";
            case "4":
                return "مستر";
            default:
                return permission;
        }
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
