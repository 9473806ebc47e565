/*
 * Holds one blocked unit's raw text. getUnit returns it after a fixed word and a space.
 */
package com.quanolor.v2.ui.general.bsf.blackList;

public class BlackListViewModel {

    private String unit;

    public BlackListViewModel(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return "واحد " + unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
