/*
 * Wraps a millisecond timestamp. Calendar arithmetic goes through a Calendar in the default time
 * zone and returns a new object, leaving this one unchanged.
 */
package com.valteno.android.common.dates;

import java.util.Calendar;

/**
 * An immutable point in time.
 */
public class WDTDate {

    private final long millis;

    private WDTDate(long millis) {
        this.millis = millis;
    }

    public static WDTDate create() {
        return now();
    }

    public static WDTDate now() {
        return new WDTDate(System.currentTimeMillis());
    }

    /** A new date, the amount of the Calendar field later than this one. */
    public WDTDate add(int field, int amount) {
        // Calendar.add carries over into larger fields, so adding 1 to DAY_OF_MONTH on the 31st
        // moves the date into the next month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.add(field, amount);
        return new WDTDate(calendar.getTimeInMillis());
    }

    public boolean isBefore(WDTDate other) {
        return millis < other.millis;
    }

    public long getMillis() {
        return millis;
    }
}
