package com.k2.mobile.domain.date_services;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts the server's UTC timestamps ("yyyy-MM-dd'T'HH:mm:ss[.S..]'Z'") and epoch millisecond
 * values into calendar values in the device's time zone.
 */
public class DateConverter {

    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss.SS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss.S'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'"
    };

    public DateConverter() {
    }

    /**
     * Tries three, two, one, then no fraction-of-second digits.
     *
     * @return the instant in a device-local calendar, or null for a null, blank or unreadable
     * timestamp (the bracket checks treat null as "older" and "not after now").
     */
    public Calendar toDate(String timestamp) {
        if (timestamp == null || timestamp.trim().isEmpty()) {
            return null;
        }
        // The fraction is padded or cut to three digits, so SSS reads it as milliseconds.
        String text = normalizeFraction(timestamp.trim());
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
            format.setLenient(false);
            try {
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                calendar.setTime(format.parse(text));
                return calendar;
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    /**
     * Pads or cuts the fraction-of-second digits to exactly three, so they read as milliseconds.
     */
    public static String normalizeFraction(String timestamp) {
        int dot = timestamp.lastIndexOf('.');
        if (dot < 0 || !timestamp.endsWith("Z")) {
            return timestamp;
        }
        String fraction = (timestamp.substring(dot + 1, timestamp.length() - 1) + "000").substring(0, 3);
        return timestamp.substring(0, dot + 1) + fraction + "Z";
    }

    /**
     * @return the date for an epoch millisecond value, such as a command id or an action time.
     */
    public Date toDate(long millis) {
        return new Date(millis);
    }
}
