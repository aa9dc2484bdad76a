/*
 * Classifies a Calendar into a localized relative bracket label and a short day name, reading the
 * texts from StringResourceAtm. The reference "now" is captured once, when the calculator is
 * built, so labels and isAfterCurrent compare against construction time, not the time of the call.
 * getBracketLabel stores the target in a field, then runs the private comparisons in a fixed order
 * and returns the label of the first match.
 */
package com.k2.mobile.domain.date_services;

import com.k2.mobile.domain.common.StringResourceAtm;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class DateBracketCalculator {

    private final StringResourceAtm stringResource;
    private Calendar currentDate;
    private Calendar targetDate;

    @Inject
    public DateBracketCalculator(StringResourceAtm stringResource) {
        this.stringResource = stringResource;
        currentDate = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
    }

    /**
     * Like the other private checks, any exception, such as a null targetDate, yields false
     * instead of propagating.
     */
    private Boolean isSameDay() {
        Boolean result;
        try {
            result = getCurrentDate().get(Calendar.DAY_OF_YEAR) == targetDate.get(Calendar.DAY_OF_YEAR) && isSameYear();
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    private Boolean isSameWeek() {
        Boolean result;
        try {
            result = getCurrentDate().get(Calendar.WEEK_OF_YEAR) == targetDate.get(Calendar.WEEK_OF_YEAR) && isSameYear();
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    private Boolean isNextWeek() {
        Boolean result;
        try {
            // True when now is exactly one week number after the target, in the same year. For
            // example, now in week 10 and the target in week 9 gives weekAgoText.
            result = getCurrentDate().get(Calendar.WEEK_OF_YEAR) == targetDate.get(Calendar.WEEK_OF_YEAR) + 1 && isSameYear();
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    private Boolean isSameMonth() {
        Boolean result;
        try {
            result = getCurrentDate().get(Calendar.MONTH) == targetDate.get(Calendar.MONTH) && isSameYear();
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    private Boolean isSameYear() {
        Boolean result;
        try {
            result = getCurrentDate().get(Calendar.YEAR) == targetDate.get(Calendar.YEAR);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    public String getBracketLabel(Calendar targetDate) {

        // The private checks read this field, so it must be assigned before them; the object keeps
        // the last target passed in.
        this.targetDate = targetDate;

        // Order matters: the narrower check wins. For example, today also shares the current week
        // and month, yet it returns todayText.
        if (isSameDay()) {
            return stringResource.todayText();
        } else if (isSameWeek()) {
            return stringResource.thisWeekText();
        } else if (isNextWeek()) {
            return stringResource.weekAgoText();
        } else if (isSameMonth()) {
            return stringResource.monthAgoText();
        }
        // Reached for other months or years, or when a check failed on an exception.
        return stringResource.olderText();
    }

    public Calendar getCurrentDate() {
        return currentDate;
    }

    public String getDayName(Calendar date){
        String dayName;
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7); the default falls back to the Sunday
        // label.
        int dayOfWeek = date.get(Calendar.DAY_OF_WEEK);
        switch (dayOfWeek){
            case Calendar.SUNDAY:
                dayName = stringResource.sundayShort();
                break;
            case Calendar.MONDAY:
                dayName = stringResource.mondayShort();
                break;
            case Calendar.TUESDAY:
                dayName = stringResource.tuesdayShort();
                break;
            case Calendar.WEDNESDAY:
                dayName = stringResource.wednesdayShort();
                break;
            case Calendar.THURSDAY:
                dayName = stringResource.thursdayShort();
                break;
            case Calendar.FRIDAY:
                dayName = stringResource.fridayShort();
                break;
            case Calendar.SATURDAY:
                dayName = stringResource.saturdayShort();
                break;
            default:
                dayName = stringResource.sundayShort();
                break;
        }

        return dayName;
    }

    public boolean isAfterCurrent(Calendar target) {
        boolean result = false;

        try {
            // A null target throws and is caught, returning false; equal instants also give false,
            // since after is strict.
            result = target.getTime().after(getCurrentDate().getTime());
        } catch (Exception ignored) {
        }

        return  result;
    }
}
