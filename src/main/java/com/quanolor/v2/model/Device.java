package com.quanolor.v2.model;

/**
 * One lock number of the device table. In SMS mode every active one receives each command. The
 * DAO insert writes an id of 0 as NULL, so a new Device gets its id from the database.
 */
public class Device {

    private int id;
    private String deviceNo;
    private String name;
    private boolean isActive;

    public Device(int id, String deviceNo) {
        this.id = id;
        this.deviceNo = deviceNo;
    }

    public int getId() {
        return id;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }
}
