package com.quanolor.v2.model;

/**
 * One use of an action, as Navigation records it: the DataType's name and the time in
 * milliseconds. The main panels count and order these rows.
 */
public class Log {

    private final int id;
    private final String action;
    private final long date;

    public Log(int id, String action, long date) {
        this.id = id;
        this.action = action;
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public String getAction() {
        return action;
    }

    public long getDate() {
        return date;
    }
}
