/*
 * Holds one unit row (Id, unit number, floor and two phone numbers) whose getters and setters are
 * what the DAO binds and fills, plus helpers that return fixed-width strings for those values.
 */
package com.quanolor.v2.model;

public class Unit {

    private int Id;
    private int UnitNo;
    private int Floor;

    private String PhoneNumber;
    private String PhoneNumberTwo;

    /**
     * Arguments go in column order: Id, unit number, floor, first phone, second phone.
     */
    public Unit(int Id, int UnitNo, int floor, String PhoneNumber, String PhoneNumberTwo) {
        this.Id = Id;
        this.UnitNo = UnitNo;
        this.Floor = floor;
        this.PhoneNumber = PhoneNumber;
        this.PhoneNumberTwo = PhoneNumberTwo;
    }

    public Unit() {
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getUnitNo() {
        return UnitNo;
    }

    public void setUnitNo(int unitNo) {
        UnitNo = unitNo;
    }

    public int getFloor() {
        return Floor;
    }

    public void setFloor(int floor) {
        Floor = floor;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getPhoneNumberTwo() {
        return PhoneNumberTwo;
    }

    public void setPhoneNumberTwo(String phoneNumberTwo) {
        PhoneNumberTwo = phoneNumberTwo;
    }

    public String getUnitNoWithPattern() {
        // Pads to at least three digits: 7 gives "007", 42 gives "042", 1234 stays "1234", and -5
        // gives "-05".
        return String.format("%03d", UnitNo);
    }

    public String getFloorWithPattern() {
        // Pads to at least two digits: 3 gives "03", 12 stays "12".
        return String.format("%02d", Floor);
    }

    /**
     * Drops the first character and keeps the rest only if at least ten characters remain: an
     * 11-character number becomes its last 10, a 10-character one falls back to ten zeros, and
     * null or empty also gives ten zeros.
     */
    public String getPhoneNumberWithPattern() {
        String phone = "0000000000";
        if (PhoneNumber != null && !PhoneNumber.isEmpty()) {
            phone = PhoneNumber.substring(1);
            phone = phone.length() < 10 ? "0000000000" : phone;
        }
        return phone;
    }

    /**
     * Same rule as getPhoneNumberWithPattern, applied to the second phone number.
     */
    public String getPhoneNumberTwoWithPattern() {
        String phone = "0000000000";
        if (PhoneNumberTwo != null && !PhoneNumberTwo.isEmpty()) {
            phone = PhoneNumberTwo.substring(1);
            phone = phone.length() < 10 ? "0000000000" : phone;
        }
        return phone;
    }
}
