/*
 * Connects SleepCustomDatePickerView to the dialog's custom view. It assigns five views found by
 * id to the target's fields, and it routes taps on the date and time section holders to
 * datePickerTextViewClicked and timePickerTextViewClicked. Each lookup fails if its id is missing
 * from the layout. The two section views are kept so that unbind can detach their listeners.
 * unbind clears every bound field and may run only once.
 */
package com.k2.mobile.presentation.tasklist.actions.sleep;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class SleepCustomDatePickerView_ViewBinding implements Unbinder {

    private SleepCustomDatePickerView target;

    /**
     * Held only so unbind can remove the click listeners it installed.
     */
    private View datePickerSectionView;
    private View timePickerSectionView;

    @UiThread
    public SleepCustomDatePickerView_ViewBinding(SleepCustomDatePickerView target, View source) {
        this.target = target;

        target.datepicker_drop_arrow_btn = Utils.findRequiredViewAsType(source, R.id.sleep_custom_datepicker_drop_arrow_button, "field 'datepicker_drop_arrow_btn'", ImageButton.class);
        target.timepicker_drop_arrow_btn = Utils.findRequiredViewAsType(source, R.id.sleep_custom_timepicker_drop_arrow_button, "field 'timepicker_drop_arrow_btn'", ImageButton.class);
        target.timepicker_textView = Utils.findRequiredViewAsType(source, R.id.custom_sleep_timepicker_textView, "field 'timepicker_textView'", TextView.class);
        target.datepicker_textView = Utils.findRequiredViewAsType(source, R.id.custom_sleep_datepicker_textView, "field 'datepicker_textView'", TextView.class);
        target.custom_sleep_error_textView = Utils.findRequiredViewAsType(source, R.id.custom_sleep_error_textview, "field 'custom_sleep_error_textView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.sleep_custom_datepicker_section_holder, "method 'datePickerTextViewClicked'");
        datePickerSectionView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap
        // opens one picker rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.datePickerTextViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.sleep_custom_timepicker_section_holder, "method 'timePickerTextViewClicked'");
        timePickerSectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.timePickerTextViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SleepCustomDatePickerView target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.datepicker_drop_arrow_btn = null;
        target.timepicker_drop_arrow_btn = null;
        target.timepicker_textView = null;
        target.datepicker_textView = null;
        target.custom_sleep_error_textView = null;

        // Removing the listeners stops the section views from holding a reference to the target.
        datePickerSectionView.setOnClickListener(null);
        datePickerSectionView = null;
        timePickerSectionView.setOnClickListener(null);
        timePickerSectionView = null;
    }
}
