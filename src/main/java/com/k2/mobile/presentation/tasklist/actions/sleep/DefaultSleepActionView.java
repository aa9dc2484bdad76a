/*
 * Shows a grid of six sleep options for a task and turns the chosen one into a SleepCommand that
 * is handed to the registered callback. initialize binds the grid, stores its collaborators and
 * fills the grid through SleepListAdapter. setSleepCallback must be called before the first tap,
 * since every selection ends in callback.onSleepSelected. Positions 0 to 4 are resolved by
 * SleepDateResolver from the current time, while position 5 opens a dialog whose
 * SleepCustomDatePickerView supplies the Calendar. Each completed selection is also reported to
 * the Logger when one was given.
 */
package com.k2.mobile.presentation.tasklist.actions.sleep;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.k2.mobile.domain.common.commands.CommandInterface;
import com.k2.mobile.domain.common.commands.SleepCommand;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;

import java.util.Calendar;

public class DefaultSleepActionView extends RelativeLayout {

    /**
     * Kept from the constructor and used for the adapter and the dialog builder; activity is a
     * separate field set in initialize, because the picker needs its fragment manager.
     */
    private final Context context;
    /**
     * Assigned by ButterKnife.bind in initialize and null until then.
     */
    @BindView(R.id.tasklist_sleep_dialog_gridView) GridView tasklist_sleep_dialog_gridView;
    private FragmentActivity activity;
    private TypefaceBuilder typefaceBuilder;
    private UserFriendlyDateBuilder dateBuilder;
    /**
     * Shared across taps, but each path replaces its calendar before formatting, so nothing
     * carries over from an earlier selection.
     */
    private SleepDateResolver dateResolver;
    private SleepActionCallback callback;
    private Logger logger;

    /**
     * Inflation constructor that stores only the context; the view cannot handle taps until
     * initialize has supplied the collaborators.
     */
    public DefaultSleepActionView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The adapter's labels come from getSleepIcons in the same order as SleepDateResolver's
     * options, so grid position i matches applyOption(i).
     */
    private void setUpGridView() {
        final SleepListAdapter adapter = new SleepListAdapter(this.context, this.typefaceBuilder, this.getSleepIcons(), this.dateBuilder);
        this.tasklist_sleep_dialog_gridView.setAdapter(adapter);
        tasklist_sleep_dialog_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                YoYo.with(Techniques.FadeIn).duration(200).playOn(view);
                YoYo.with(Techniques.BounceIn).duration(300).playOn(view);
                // The last item opens the custom date picker instead of sleeping right away
                if (i == 5) {
                    showCustomDateDialog();
                } else {
                    trackSelection(i);
                    // A fresh Calendar on each tap makes every offset count from now. For example,
                    // "tomorrow" tapped at 21:30 gives the next day at 08:00:00 local time, which
                    // is then written out in UTC.
                    dateResolver.setCalendar(Calendar.getInstance());
                    dateResolver.applyOption(i);
                    // The command carries the tap time in milliseconds and the wake-up time as a
                    // UTC timestamp string.
                    callback.onSleepSelected(new SleepCommand(System.currentTimeMillis(), dateResolver.formatUtc()));
                }
            }
        });
    }

    /**
     * Maps a grid position to an event name; positions outside 0 to 5 return without logging, and
     * a null logger also means nothing is recorded.
     */
    private void trackSelection(final int selection) {
        String action = null;
        switch (selection) {
            case 0:
                action = "Sleep Snooze Tapped";
                break;
            case 1:
                action = "Sleep Tomorrow Tapped";
                break;
            case 2:
                action = "Sleep End Of Week Tapped";
                break;
            case 3:
                action = "Sleep Next Week Monday Tapped";
                break;
            case 4:
                action = "Sleep End Of Month Tapped";
                break;
            case 5:
                action = "Sleep Custom Date Tapped";
                break;
            default:
                return;
        }

        if (logger != null) {
            logger.log("Task Action", action);
        }
    }

    private void showCustomDateDialog() {
        // autoDismiss(false) keeps the dialog open when its buttons are pressed, so
        // SleepCustomDatePickerView's own button handlers decide when it closes, for example
        // staying open after a rejected time.
        final MaterialDialog dialog = new MaterialDialog.Builder(this.context)
            .theme(Theme.LIGHT)
            .customView(R.layout.tasklist_task_detail_sleep_custom_time_dialog, true)
            .backgroundColorRes(R.color.SG_Background_Light_Primary)
            .title(this.context.getResources().getString(R.string.action_sleep_custom_dialog_title))
            .titleColorRes(R.color.SG_Text_On_Light_Primary)
            .positiveText(this.context.getResources().getString(R.string.action_sleep))
            .positiveColorRes(R.color.SG_Highlight)
            .negativeText(this.context.getResources().getString(R.string.cancel))
            .negativeColorRes(R.color.SG_Highlight)
            .autoDismiss(false)
            .typeface("Roboto-Medium.ttf", "Roboto-Regular.ttf")
            .build();

        // The picker binds to the dialog's custom view and wires its buttons in its constructor;
        // it is not stored here, because the listeners it installs keep it reachable.
        new SleepCustomDatePickerView(activity, dialog, this.typefaceBuilder, new SleepCustomDatePickerView.CustomDatePickerViewListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onDateSelected(final Calendar calendar) {
                // The chosen Calendar is formatted as is; applyOption is not called, so no offset
                // is added to the user's time.
                dateResolver.setCalendar(calendar);
                dialog.dismiss();
                callback.onSleepSelected(new SleepCommand(System.currentTimeMillis(), dateResolver.formatUtc()));
                trackSelection(5);
            }
        });

        // Back or an outside tap closes the dialog without calling the callback.
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * The label order fixes the option numbering: 0 snooze, 1 tomorrow, 2 end of week, 3 next
     * Monday, 4 end of month, 5 custom.
     */
    private String[] getSleepIcons() {
        return new String[] {
            activity.getResources().getString(R.string.task_detail_sleep_snooze),
            activity.getResources().getString(R.string.task_detail_sleep_tomorrow),
            activity.getResources().getString(R.string.task_detail_sleep_end_of_week),
            activity.getResources().getString(R.string.task_detail_sleep_next_monday),
            activity.getResources().getString(R.string.task_detail_sleep_end_of_month),
            activity.getResources().getString(R.string.task_detail_sleep_set)
        };
    }

    public void initialize(FragmentActivity activity, final TypefaceBuilder typefaceBuilder,
        final UserFriendlyDateBuilder dateBuilder,
        final SleepDateResolver dateResolver,
        final Logger logger) {
        // Binding comes first because setUpGridView reads the grid field, and activity must be
        // stored before setUpGridView because getSleepIcons reads its resources.
        ButterKnife.bind(this);

        this.activity = activity;
        this.typefaceBuilder = typefaceBuilder;
        this.dateBuilder = dateBuilder;
        this.dateResolver = dateResolver;
        this.logger = logger;
        setUpGridView();
    }

    public void setSleepCallback(SleepActionCallback callback) {
        this.callback = callback;
    }

    public interface SleepActionCallback {
        void onSleepSelected(CommandInterface command);
    }
}
