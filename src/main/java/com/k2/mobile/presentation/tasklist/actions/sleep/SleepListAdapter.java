/*
 * Supplies the six cells of the sleep grid, each showing a given label, a secondary text and an
 * icon chosen by position. initItems builds the secondary texts and icons once, in the
 * constructor. getView then reads labels, extraTexts and icons at the same position, so all three
 * must line up and hold as many entries as labels.
 */
package com.k2.mobile.presentation.tasklist.actions.sleep;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;

import java.util.Calendar;

class SleepListAdapter extends ArrayAdapter<String> {
    private final Context context;
    private final String[] labels;
    /**
     * These two arrays are static, so every adapter instance shares them and each new adapter
     * replaces them with values from its own context.
     */
    private static String[] extraTexts;
    private static Drawable[] icons;
    private final TypefaceBuilder typefaceBuilder;
    private final UserFriendlyDateBuilder dateBuilder;

    public SleepListAdapter(Context context, final TypefaceBuilder typefaceBuilder, final String[] labels, final UserFriendlyDateBuilder dateBuilder) {
        // The labels are cloned, so later changes to the caller's array do not reach the adapter.
        super(context, R.layout.tasklist_task_detail_sleep_dialog_single_item_view, labels.clone());
        this.context = context;
        this.typefaceBuilder = typefaceBuilder;
        this.labels = labels.clone();
        this.dateBuilder = dateBuilder;

        initItems();
    }

    private void initItems() {
        // The snooze cell's secondary text fills a format resource with "4 ".
        String snoozeHours = String.format(context.getResources().getString(R.string.task_detail_sleep_secondary_Hours), "4 ");

        // Options 1 to 4 all land at 08:00 in SleepDateResolver, so they share one time string
        // built from today at 08:00:00.
        Calendar eightAm = Calendar.getInstance();
        eightAm.set(Calendar.HOUR_OF_DAY, 8);
        eightAm.set(Calendar.MINUTE, 0);
        eightAm.set(Calendar.SECOND, 0);
        String time = dateBuilder.formatTime(eightAm.getTime());

        extraTexts = new String[] {snoozeHours, time, time, time, time, context.getResources().getString(R.string.task_detail_sleep_custom)};
        icons = new Drawable[] {
            context.getResources().getDrawable(R.drawable.ic_task_sleep_snooze),
            context.getResources().getDrawable(R.drawable.ic_task_sleep_tomorrow),
            context.getResources().getDrawable(R.drawable.ic_task_sleep_endweek),
            context.getResources().getDrawable(R.drawable.ic_task_sleep_nextmonday),
            context.getResources().getDrawable(R.drawable.ic_task_sleep_endmonth),
            context.getResources().getDrawable(R.drawable.ic_task_sleep_custom)
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when the grid offers one and inflates a new cell only when
        // convertView is null.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.tasklist_task_detail_sleep_dialog_single_item_view, null);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.tasklist_sleep_single_item_textview);
        textView.setTypeface(this.typefaceBuilder.getRegularTypeface());
        textView.setText(labels[position]);

        TextView extraTextView = (TextView) convertView.findViewById(R.id.tasklist_sleep_single_item_extra_textview);
        extraTextView.setTypeface(this.typefaceBuilder.getRegularTypeface(), Typeface.ITALIC);
        extraTextView.setText(extraTexts[position]);

        ImageView iconView = (ImageView) convertView.findViewById(R.id.tasklist_sleep_single_item_icon);
        // The icon is set as the view's background, so it stretches to the view's bounds.
        iconView.setBackground(icons[position]);

        return convertView;
    }
}
