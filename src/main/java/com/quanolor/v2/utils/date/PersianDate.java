package com.quanolor.v2.utils.date;

import java.util.Calendar;

/**
 * The moment of construction, read as a time stamp or as its Solar Hijri month.
 */
public class PersianDate {

    private final long time = System.currentTimeMillis();

    /**
     * Milliseconds since the epoch, as the log table stores them.
     */
    public long getTime() {
        return time;
    }

    /**
     * The Solar Hijri month, 1 (Farvardin) to 12 (Esfand), of the local date. The Gregorian date
     * is turned into a day count and then split by the 33-year cycle of 12053 days, its 4-year
     * parts of 1461 days and the years; in a year the first six months have 31 days and the rest
     * 30. For example 2025-03-20 is 1403/12/30 and 2025-03-21 is 1404/1/1.
     */
    public int getShMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int gy = calendar.get(Calendar.YEAR);
        int gm = calendar.get(Calendar.MONTH) + 1;
        int gd = calendar.get(Calendar.DAY_OF_MONTH);
        int[] daysBeforeMonth = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        // From March on, this year's 29 February counts as well.
        int gy2 = gm > 2 ? gy + 1 : gy;
        int days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + gd + daysBeforeMonth[gm - 1];
        days %= 12053;
        days %= 1461;
        if (days > 365)
            days = (days - 1) % 365;
        // days is now the day of the Solar Hijri year, from 0.
        return days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
    }
}
