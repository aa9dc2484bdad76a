/*
 * Drives the custom date and time content of a sleep dialog, starting at now plus 15 minutes and
 * reporting the outcome through CustomDatePickerViewListener. The constructor binds fields and
 * click handlers to the dialog's custom view, so the dialog must be built with the matching
 * layout. Date and time picks both edit one Calendar that also seeds the next picker. The positive
 * button forwards that Calendar only when isValidTime accepts it; otherwise it shows the error
 * text and the dialog stays open.
 */
package com.k2.mobile.presentation.tasklist.actions.sleep;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SleepCustomDatePickerView {

    private final CustomDatePickerViewListener listener;
    private final Activity activity;
    private final MaterialDialog dialog;
    private final TypefaceBuilder typefaceBuilder;
    @BindView(R.id.sleep_custom_datepicker_drop_arrow_button) ImageButton datepicker_drop_arrow_btn;
    @BindView(R.id.sleep_custom_timepicker_drop_arrow_button) ImageButton timepicker_drop_arrow_btn;
    @BindView(R.id.custom_sleep_timepicker_textView) TextView timepicker_textView;
    @BindView(R.id.custom_sleep_datepicker_textView) TextView datepicker_textView;
    @BindView(R.id.custom_sleep_error_textview) TextView custom_sleep_error_textView;
    /**
     * After setUpViews, selectedDate and initialDate refer to the same Calendar object, so an edit
     * through either field is seen through the other.
     */
    private Calendar selectedDate;
    private Calendar initialDate;
    private View positiveButton;
    private View negativeButton;

    public SleepCustomDatePickerView(Activity activity, MaterialDialog dialog, final TypefaceBuilder typefaceBuilder, CustomDatePickerViewListener listener) {
        this.listener = listener;
        this.activity = activity;
        this.dialog = dialog;
        this.typefaceBuilder = typefaceBuilder;

        // Binding must come before setUpViews, which writes to the bound text views.
        ButterKnife.bind(this, dialog.getCustomView());

        initDefaultDate();
        setUpViews();
    }

    /**
     * Pads single digits for the HH:mm label, for example 7 becomes "07" and 12 stays "12".
     */
    private String padTwoDigits(final int value) {
        String number = String.valueOf(value);
        return value < 10 ? "0" + number : number;
    }

    private void initDefaultDate() {
        // The default is 15 minutes from now, so it passes isValidTime when the dialog opens; at
        // 23:50 it rolls over to 00:05 on the next day.
        initialDate = Calendar.getInstance();
        initialDate.add(Calendar.MINUTE, 15);
    }

    // Any other day is accepted; on today the time must not be in the past
    private boolean isValidTime(final int hour, final int minutes, final Calendar date) {
        // The date counts as today only when year, month and day of year all match the current
        // clock.
        final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        final int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        final int currentDate = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        final boolean isSameYear = date.get(Calendar.YEAR) == currentYear;
        final boolean isSameMonth = date.get(Calendar.MONTH) == currentMonth;
        final boolean isSameDate = date.get(Calendar.DAY_OF_YEAR) == currentDate;
        // On today the hour must be at least the current hour, and when equal the minutes must be
        // at least the current minute. At 14:30, 14:30 and 15:00 pass while 14:29 and 13:59 fail;
        // seconds are not compared.
        return !isSameYear || !isSameMonth || !isSameDate || hour >= Calendar.getInstance().get(Calendar.HOUR_OF_DAY) && (hour != Calendar.getInstance().get(
            Calendar.HOUR_OF_DAY) || minutes >= Calendar.getInstance().get(Calendar.MINUTE));
    }

    private void setUpViews() {
        selectedDate = initialDate;

        timepicker_textView.setTypeface(typefaceBuilder.getRegularTypeface());
        datepicker_textView.setTypeface(typefaceBuilder.getRegularTypeface());

        // Produces a label such as "Tue, Mar 5" in the default locale; the day number comes from
        // initialDate, which is the same object as selectedDate.
        datepicker_textView.setText(
            new SimpleDateFormat("EEE", Locale.getDefault()).format(selectedDate.getTime()) + ", " + new SimpleDateFormat("MMM",
                Locale.getDefault()).format(selectedDate.getTime()) + " " + initialDate.get(Calendar.DAY_OF_MONTH));
        timepicker_textView.setText(
            padTwoDigits(initialDate.get(Calendar.HOUR_OF_DAY)) + ":" + padTwoDigits(initialDate.get(Calendar.MINUTE)));

        // The action buttons get this class's own listeners, so validation runs here before the
        // dialog is closed.
        positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
        positiveButton.setOnClickListener(positiveClickListener);

        negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);
        negativeButton.setOnClickListener(negativeClickListener);

        custom_sleep_error_textView.setTypeface(typefaceBuilder.getRegularTypeface());
    }

    @OnClick(R.id.sleep_custom_datepicker_section_holder)
    public void datePickerTextViewClicked() {
        YoYo.with(Techniques.FadeIn).duration(200).playOn(datepicker_drop_arrow_btn);
        showDatePicker();
    }

    private void showDatePicker() {
        // The picker opens at the stored date. onDateSet changes only year, month and day and
        // keeps the time, so moving to today can make an earlier chosen time lie in the past; the
        // positive button checks again.
        final DatePickerDialog dpd =
            DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    SleepCustomDatePickerView.this.selectedDate.set(year, monthOfYear, dayOfMonth);
                    datepicker_textView.setText(
                        new SimpleDateFormat("EEE", Locale.getDefault()).format(SleepCustomDatePickerView.this.selectedDate.getTime()) + ", " + new SimpleDateFormat(
                            "MMM", Locale.getDefault()).format(SleepCustomDatePickerView.this.selectedDate.getTime()) + " " + dayOfMonth);

                    YoYo.with(Techniques.FadeIn).duration(200).playOn(datepicker_textView);
                    initialDate = selectedDate;
                }
            },
                initialDate.get(Calendar.YEAR), initialDate.get(Calendar.MONTH), initialDate.get(Calendar.DAY_OF_MONTH)
            );
        // Days before today cannot be chosen.
        dpd.setMinDate(Calendar.getInstance());
        dpd.setVersion(DatePickerDialog.Version.VERSION_2);
        dpd.show(activity.getFragmentManager(), "DatePickerDialog");
        dpd.dismissOnPause(true);
        dpd.setAccentColor(0xFF607D8B);
    }

    @OnClick(R.id.sleep_custom_timepicker_section_holder)
    public void timePickerTextViewClicked() {
        YoYo.with(Techniques.FadeIn).duration(200).playOn(timepicker_drop_arrow_btn);
        // A rejected time is still stored and shown, so the user sees what was picked next to the
        // error; the positive button checks it again.
        final TimePickerDialog tpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                    if (isValidTime(hourOfDay, minute, SleepCustomDatePickerView.this.selectedDate)) {
                        SleepCustomDatePickerView.this.selectedDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        SleepCustomDatePickerView.this.selectedDate.set(Calendar.MINUTE, minute);

                        timepicker_textView.setText(padTwoDigits(hourOfDay) + ":" + padTwoDigits(minute));
                        custom_sleep_error_textView.setVisibility(View.GONE);

                        YoYo.with(Techniques.FadeIn).duration(200).playOn(timepicker_textView);

                        hideError();

                    } else {
                        SleepCustomDatePickerView.this.selectedDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        SleepCustomDatePickerView.this.selectedDate.set(Calendar.MINUTE, minute);

                        timepicker_textView.setText(padTwoDigits(hourOfDay) + ":" + padTwoDigits(minute));

                        showError();
                    }

                    initialDate = selectedDate;
                }
            }, initialDate.get(Calendar.HOUR_OF_DAY), initialDate.get(Calendar.MINUTE),
            true
        );
        tpd.setStartTime(initialDate.get(Calendar.HOUR_OF_DAY), initialDate.get(Calendar.MINUTE));
        tpd.setVersion(TimePickerDialog.Version.VERSION_2);
        tpd.show(activity.getFragmentManager(), "TimePickerDialog");
        tpd.dismissOnPause(true);
        tpd.setAccentColor(0xFF607D8B);
    }

    private void showError() {
        // Setting INVISIBLE and then VISIBLE around the animations replays the fade and shake even
        // when the error is already showing.
        custom_sleep_error_textView.setVisibility(View.INVISIBLE);
        YoYo.with(Techniques.FadeIn).duration(100).playOn(custom_sleep_error_textView);
        custom_sleep_error_textView.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.Shake).duration(200).playOn(custom_sleep_error_textView);
    }

    private void hideError() {
        custom_sleep_error_textView.setVisibility(View.GONE);
    }

    /**
     * Checks against the clock at the moment of the tap, since time may have passed since the
     * pick, then hands the listener the same Calendar object this view edits.
     */
    private final View.OnClickListener positiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            YoYo.with(Techniques.FadeIn).duration(200).playOn(positiveButton);
            if (isValidTime(selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE), selectedDate)) {
                listener.onDateSelected(selectedDate);
            } else {
                showError();
            }
        }
    };

    /**
     * Only reports cancellation; closing the dialog is left to the listener.
     */
    private final View.OnClickListener negativeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            YoYo.with(Techniques.FadeIn).duration(200).playOn(negativeButton);
            listener.onCancel();
        }
    };

    public interface CustomDatePickerViewListener {
        void onDateSelected(Calendar calendar);

        void onCancel();
    }
}
