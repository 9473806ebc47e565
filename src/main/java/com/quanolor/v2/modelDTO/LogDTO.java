package com.quanolor.v2.modelDTO;

/**
 * One action of the log table with the number of times it was used, as the grouped log queries
 * return it.
 */
public class LogDTO {

    private final String action;
    private final int count;

    public LogDTO(String action, int count) {
        this.action = action;
        this.count = count;
    }

    public String getAction() {
        return action;
    }

    public int getCount() {
        return count;
    }
}
