/*
 * Turns a sleep option number into a wake-up time. setCalendar supplies the start Calendar,
 * applyOption moves it in place, and formatUtc renders the result. setCalendar must come first,
 * because calendar starts null. Option 0 adds four hours, 1 goes to the next day, 2 to Friday, 3
 * to the next Monday and 4 to the end of the month, with most moves landing at 08:00.
 */
package com.k2.mobile.presentation.tasklist.actions.sleep;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class SleepDateResolver {
    /**
     * Changed in place by add and set, so the Calendar object the caller passed in changes too.
     */
    private Calendar calendar;

    @Inject
    public SleepDateResolver() {

    }

    /**
     * Takes Calendar's zero-based month constants; February gets 29 days in any year divisible by
     * 4 and 28 otherwise.
     */
    private static int daysInMonth(final int month, final int year) {
        int value;
        switch (month){
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER: value = 31; break;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER: value = 30; break;
            default: value = year%4==0 ? 29 : 28;
        }

        return value;
    }

    /**
     * Hour, minute and second are reset but not milliseconds, so the start time's milliseconds
     * remain in the formatted output.
     */
    private Calendar resetToEightAm(final Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        return calendar;
    }

    private void addFourHours(){
        // Rolls over midnight as needed, for example 22:15 becomes 02:15 on the next day.
        calendar.add(Calendar.HOUR, 4);
    }

    private void moveToTomorrow(){
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar = resetToEightAm(calendar);
    }

    // On Friday only snooze for four hours; on Saturday jump to next Friday
    private void moveToFriday(){
        // Calendar numbers days from Sunday = 1 to Saturday = 7, so 7 is Saturday and 6 is Friday;
        // a Wednesday (4) moves 2 days ahead to Friday at 08:00.
        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
        if (currentDay == 7){
            calendar.add(Calendar.DAY_OF_YEAR, 6);
            calendar = resetToEightAm(calendar);
        } else if (currentDay == 6) {
            calendar.add(Calendar.HOUR, 4);
        } else {
            // This moves forward to the coming Friday, whatever day the locale starts the week on.
            calendar.add(Calendar.DAY_OF_YEAR, 6 - currentDay);
            calendar = resetToEightAm(calendar);
        }
    }

    private void moveToNextMonday(){
        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
        // Monday is 2, and on a Monday the result is the Monday one week later.
        if (currentDay == 2) {
            calendar.add(Calendar.DAY_OF_YEAR, 7);
            calendar = resetToEightAm(calendar);
        } else {
            // Gives the days until Monday: Sunday (1) gives 1, Tuesday (3) gives 6 and Saturday
            // (7) gives 2; adding to DAY_OF_WEEK moves the date forward by that many days.
            int days = (7 - currentDay + 2) % 7;
            calendar.add(Calendar.DAY_OF_WEEK, days);
            calendar = resetToEightAm(calendar);
        }
    }

    // On the last day of the month only snooze for four hours
    private void moveToEndOfMonth(){
        // For example, on the 10th of a 30-day month, 20 days are added, giving the 30th at 08:00.
        int daysInMonth = daysInMonth(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
        int currentDate = calendar.get(Calendar.DATE);

        if (calendar.get(Calendar.DATE) < daysInMonth) {
            calendar.add(Calendar.DATE, daysInMonth - currentDate);
            calendar = resetToEightAm(calendar);
        } else {
            calendar.add(Calendar.HOUR, 4);
        }
    }

    /**
     * Local time is written in UTC with a literal Z, so 08:00 local at UTC+2 becomes 06:00 UTC;
     * Locale.ENGLISH keeps the digits ASCII.
     */
    public String formatUtc() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Any other option number leaves the calendar unchanged, so formatUtc then returns the start
     * time as is.
     */
    public void applyOption(final int option) {
        switch (option) {
            case 0: addFourHours(); break;
            case 1: moveToTomorrow(); break;
            case 2: moveToFriday(); break;
            case 3: moveToNextMonday(); break;
            case 4: moveToEndOfMonth(); break;
        }
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }
}
