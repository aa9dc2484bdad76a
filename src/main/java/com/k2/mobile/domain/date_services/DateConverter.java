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
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
            format.setLenient(false);
            try {
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
                // The fraction is padded or cut to three digits, so SSS reads it as milliseconds.
                calendar.setTime(format.parse(timestamp.trim()
                        .replaceFirst("(?<=\\.\\d{1,2})Z$", "0Z")
                        .replaceFirst("(?<=\\.\\d{2})Z$", "0Z")
                        .replaceFirst("(?<=\\.\\d{3})\\d+Z$", "Z")));
                return calendar;
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    /**
     * @return the date for an epoch millisecond value, such as a command id or an action time.
     */
    public Date toDate(long millis) {
        return new Date(millis);
    }
}
