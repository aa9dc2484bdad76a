/*
 * Builds the short date and time strings shown in the inbox list and turns server timestamps into
 * local calendars. parseTimestamp tries a series of UTC patterns and hands back a calendar
 * switched to the device zone. formatRelative then compares that calendar with a fresh "now"
 * through isSameDay and isSameWeek to pick a form: the time alone, the short day name plus the
 * time, or the full date. Only the Context is kept as state, for resource strings and the user's
 * date and time format settings.
 */
package com.k2.mobile.presentation.tasklist.inbox.services;

import android.content.Context;

import com.k2.mobile.domain.date_services.DateConverter;
import com.k2.mobile.presentation.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class UserFriendlyDateBuilder {

    private final Context context;

    @Inject
    public UserFriendlyDateBuilder(Context context) {
        this.context = context;
    }

    /**
     * Maps a Calendar.DAY_OF_WEEK value to its localized short name from string resources; any
     * value outside the seven constants falls back to the Monday name.
     */
    private String getShortDayName(int dayOfWeek) {
        String dayOfWeekName;
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                dayOfWeekName = context.getResources().getString(R.string.short_sunday);
                break;
            case Calendar.MONDAY:
                dayOfWeekName = context.getResources().getString(R.string.short_monday);
                break;
            case Calendar.TUESDAY:
                dayOfWeekName = context.getResources().getString(R.string.short_tuesday);
                break;
            case Calendar.WEDNESDAY:
                dayOfWeekName = context.getResources().getString(R.string.short_wednesday);
                break;
            case Calendar.THURSDAY:
                dayOfWeekName = context.getResources().getString(R.string.short_thursday);
                break;
            case Calendar.FRIDAY:
                dayOfWeekName = context.getResources().getString(R.string.short_friday);
                break;
            case Calendar.SATURDAY:
                dayOfWeekName = context.getResources().getString(R.string.short_saturday);
                break;
            default:
                dayOfWeekName = context.getResources().getString(R.string.short_monday);
                break;
        }
        return dayOfWeekName;
    }

    /**
     * A new instance is created per call, so each comparison reads the current time in the device
     * zone and locale.
     */
    private Calendar getNow() {
        return Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
    }

    /**
     * Both calendars are read in their own zones, so the caller's calendar should already be in
     * the device zone, as parseTimestamp leaves it.
     */
    private Boolean isSameDay(Calendar calendar) {
        return getNow().get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR) && isSameYear(calendar);
    }

    /**
     * The clone keeps the caller's calendar unchanged while its week rules are overwritten.
     * Copying the first day of week and minimal days from "now" makes both WEEK_OF_YEAR values use
     * one numbering; a parsed calendar starts with Sunday as first day and could otherwise be
     * counted in a different week.
     */
    private Boolean isSameWeek(Calendar calendar) {
        Calendar now = getNow();
        Calendar other = (Calendar) calendar.clone();
        other.setFirstDayOfWeek(now.getFirstDayOfWeek());
        other.setMinimalDaysInFirstWeek(now.getMinimalDaysInFirstWeek());
        return now.get(Calendar.WEEK_OF_YEAR) == other.get(Calendar.WEEK_OF_YEAR) && isSameYear(calendar);
    }

    private Boolean isSameYear(Calendar calendar) {
        return getNow().get(Calendar.YEAR) == calendar.get(Calendar.YEAR);
    }

    /**
     * For a calendar from today this yields only the time; for another day of the current week it
     * yields the short day name, a space and the time; for anything older it yields the date in
     * the user's date format.
     */
    public String formatRelative(Calendar calendar) {
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        return isSameDay(calendar)
                ? timeFormat.format(calendar.getTime()) // TODAY
                : !isSameDay(calendar) && isSameWeek(calendar)
                    ? getShortDayName(calendar.get(Calendar.DAY_OF_WEEK)) + " " + timeFormat.format(calendar.getTime())
                    : dateFormat.format(calendar.getTime());
    }

    /**
     * The "h a" pattern drops minutes, so 15:30 is formatted as "3 PM".
     */
    public String formatTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("h a", Locale.getDefault());
        return dateFormat.format(date);
    }

    public String formatDateTime(Calendar calendar) {
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        return dateFormat.format(calendar.getTime()) + ", " + timeFormat.format(calendar.getTime());
    }

    /**
     * The literal 'Z' in every pattern is matched as text, not parsed as an offset, so UTC comes
     * from the calendar set on the formatter.
     */
    public Calendar parseTimestamp(String timestamp) {
        timestamp = DateConverter.normalizeFraction(timestamp);
        Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("Etc/UTC"));
        mCalendar.setFirstDayOfWeek(Calendar.SUNDAY);

        // setCalendar makes this first parse use mCalendar's UTC zone; the fallbacks get the same
        // zone through setTimeZone instead.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        dateFormat.setCalendar(mCalendar);

        try {
            mCalendar.setTime(dateFormat.parse(timestamp));
        } catch (ParseException ex) {
            // Each fallback accepts a timestamp shape the previous pattern rejected; a timestamp
            // with no fractional part fails every pattern that needs a dot and is only matched by
            // the last one.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", java.util.Locale.getDefault());
            dateFormat.setTimeZone(mCalendar.getTimeZone());
            try {
                mCalendar.setTime(dateFormat.parse(timestamp));
            } catch (ParseException ex2) {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S'Z'", java.util.Locale.getDefault());
                dateFormat.setTimeZone(mCalendar.getTimeZone());
                try {
                    mCalendar.setTime(dateFormat.parse(timestamp));
                } catch (ParseException ex3) {
                    dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.getDefault());
                    dateFormat.setTimeZone(mCalendar.getTimeZone());
                    try {
                        mCalendar.setTime(dateFormat.parse(timestamp));
                    } catch (ParseException ex4) {
                        // If no pattern fits, the result is the current time rather than an
                        // exception.
                        mCalendar = Calendar.getInstance();
                    }
                }
            }
        }

        // Changing the zone keeps the instant but makes the field getters return local values,
        // which the day and week checks depend on.
        mCalendar.setTimeZone(TimeZone.getDefault());
        return mCalendar;
    }
}
