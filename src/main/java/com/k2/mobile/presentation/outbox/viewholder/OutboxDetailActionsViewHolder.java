/*
 * Shows one queued outbox command in the detail actions list: its time, an icon and a type label
 * chosen by command class, and a detail text. Only the row at position 0 is drawn as active, and
 * only while disabled is false; that means normal colours, the active icon and a visible settings
 * button. Every other row uses the disabled colours and icons. Tapping the settings button reports
 * the adapter position and the button's summed offset to the click interface. The button is also
 * kept disabled while DefaultSyncListener's static flag says a sync is running.
 */
package com.k2.mobile.presentation.outbox.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.commands.CommandInterface;
import com.k2.mobile.domain.common.commands.FormActionCommand;
import com.k2.mobile.domain.common.commands.RedirectCommand;
import com.k2.mobile.domain.common.commands.ShareCommand;
import com.k2.mobile.domain.common.commands.SleepCommand;
import com.k2.mobile.domain.date_services.DateConverter;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.outbox.sync.DefaultSyncListener;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;

import java.util.List;

public class OutboxDetailActionsViewHolder extends OutboxDetailActionsMainViewHolder {

    @BindView(R.id.outbox_detail_iv_action_image)
    ImageView outbox_detail_iv_action_image;
    @BindView(R.id.outbox_detail_iv_action_settings_image)
    ImageView outbox_detail_iv_action_settings_image;

    @BindView(R.id.outbox_detail_tv_action_time)
    TextView outbox_detail_tv_action_time;
    @BindView(R.id.outbox_detail_tv_actioned_type)
    TextView outbox_detail_tv_actioned_type;
    @BindView(R.id.outbox_detail_tv_action_details)
    TextView outbox_detail_tv_action_details;

    @BindColor(R.color.outbox_details_action_date_enabled)
    int outbox_details_action_date_enabled;
    @BindColor(R.color.outbox_details_action_type_enabled)
    int outbox_details_action_type_enabled;
    @BindColor(R.color.outbox_details_action_date_disabled)
    int outbox_details_action_date_disabled;
    @BindColor(R.color.outbox_details_action_type_disabled)
    int outbox_details_action_type_disabled;

    @BindDrawable(R.drawable.ic_outbox_action)
    Drawable ic_outbox_action;
    @BindDrawable(R.drawable.ic_outbox_action_disabled)
    Drawable ic_outbox_action_disabled;
    @BindDrawable(R.drawable.ic_outbox_share)
    Drawable ic_outbox_share;
    @BindDrawable(R.drawable.ic_outbox_share_disabled)
    Drawable ic_outbox_share_disabled;
    @BindDrawable(R.drawable.ic_outbox_redirect)
    Drawable ic_outbox_redirect;
    @BindDrawable(R.drawable.ic_outbox_redirect_disabled)
    Drawable ic_outbox_redirect_disabled;
    @BindDrawable(R.drawable.ic_outbox_sleep)
    Drawable ic_outbox_sleep;
    @BindDrawable(R.drawable.ic_outbox_sleep_disabled)
    Drawable ic_outbox_sleep_disabled;

    private final TypefaceBuilder typefaceBuilder;
    private final UserFriendlyDateBuilder dateBuilder;
    private final DateConverter dateConverter;
    private final OutboxDetailActionsClickInterface clickListener;
    private final StringResourceAtm stringResources;

    /**
     * Resolved once from the string resources. They pick icons in selectIcon, and sleepTypeName
     * also serves as the type label of sleep rows.
     */
    private final String actionTypeName;
    private final String shareTypeName;
    private final String redirectTypeName;
    private final String sleepTypeName;

    private final String shareLabel;
    private final String redirectLabel;

    /**
     * Read only during selectIcon and bind, so setDisabled takes effect at the next bind, not on a
     * row already shown.
     */
    private boolean disabled;

    public OutboxDetailActionsViewHolder(View itemView, TypefaceBuilder typefaceBuilder, UserFriendlyDateBuilder dateBuilder, DateConverter dateConverter, OutboxDetailActionsClickInterface clickListener, StringResourceAtm stringResources) {
        super(itemView);
        // Must come before applyTypefaces and the click listener setup, since the view fields are
        // null until ButterKnife fills them.
        ButterKnife.bind(this, itemView);
        this.typefaceBuilder = typefaceBuilder;
        this.dateBuilder = dateBuilder;
        this.dateConverter = dateConverter;
        this.clickListener = clickListener;
        this.stringResources = stringResources;

        actionTypeName = this.stringResources.customActionHint();
        shareTypeName = this.stringResources.shareAction();
        redirectTypeName = this.stringResources.redirectAction();
        sleepTypeName = this.stringResources.sleepAction();
        shareLabel = this.stringResources.outboxShareDescription();
        redirectLabel = this.stringResources.outboxRedirectDescription();
        applyTypefaces();
        outbox_detail_iv_action_settings_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null) {
                    // Computed at click time, so the coordinates match the row's current scroll
                    // position.
                    int[] location = getAbsoluteLocation(v);
                    // The position comes from getAdapterPosition at click time, not from the value
                    // last given to bind.
                    clickListener.onSettingsClick(getAdapterPosition(), location[0], location[1]);
                }
            }
        });
    }

    private void applyTypefaces() {
        outbox_detail_tv_actioned_type.setTypeface(typefaceBuilder.getMediumTypeface());
        outbox_detail_tv_action_details.setTypeface(typefaceBuilder.getRegularTypeface());
        outbox_detail_tv_action_time.setTypeface(typefaceBuilder.getRegularTypeface());
    }

    /**
     * Compares type case-insensitively with the four resolved names, in order. The active icon is
     * used only at position 0 while not disabled. For example, a share row at position 0 with
     * disabled false gets ic_outbox_share, but at position 2 it gets ic_outbox_share_disabled. A
     * type matching no name returns ic_outbox_action.
     */
    private Drawable selectIcon(String type, int position) {
        if (type.equalsIgnoreCase(actionTypeName))
            return position == 0 && !disabled ? ic_outbox_action : ic_outbox_action_disabled;

        else if (type.equalsIgnoreCase(shareTypeName))
            return position == 0 && !disabled ? ic_outbox_share : ic_outbox_share_disabled;

        else if (type.equalsIgnoreCase(redirectTypeName))
            return position == 0 && !disabled ? ic_outbox_redirect : ic_outbox_redirect_disabled;

        else if (type.equalsIgnoreCase(sleepTypeName))
            return position == 0 && !disabled ? ic_outbox_sleep : ic_outbox_sleep_disabled;

        else
            return ic_outbox_action;
    }

    /**
     * Tests the command's class in the order share, redirect, sleep, then anything else. Share and
     * redirect rows show a fixed description plus the command label. Sleep rows show the time
     * converted from the command id instead of a label. All other commands show their localized
     * label as the type.
     */
    private void bindCommand(CommandInterface command, int position) {
        if (command instanceof ShareCommand) {
            outbox_detail_iv_action_image.setImageDrawable(selectIcon(shareTypeName, position));
            outbox_detail_tv_actioned_type.setText(shareLabel);
            outbox_detail_tv_action_details.setText(command.getLabel());
        } else if (command instanceof RedirectCommand) {
            outbox_detail_iv_action_image.setImageDrawable(selectIcon(redirectTypeName, position));
            outbox_detail_tv_actioned_type.setText(redirectLabel);
            outbox_detail_tv_action_details.setText(command.getLabel());
        } else if (command instanceof SleepCommand) {
            outbox_detail_iv_action_image.setImageDrawable(selectIcon(sleepTypeName, position));
            outbox_detail_tv_actioned_type.setText(sleepTypeName);
            outbox_detail_tv_action_details.setText(dateBuilder.formatTime(dateConverter.toDate(command.getCommandId())));
        } else {
            outbox_detail_iv_action_image.setImageDrawable(selectIcon(actionTypeName, position));
            outbox_detail_tv_actioned_type.setText(command.getLocalizedLabel(stringResources));
            outbox_detail_tv_action_details.setText(command.getLabel());
        }
        // Runs after the branch above, so it overrides whatever detail text was set: a
        // FormActionCommand row shows its type label and an empty detail line.
        if (command instanceof FormActionCommand) {
            outbox_detail_tv_action_details.setText("");
        }
    }

    /**
     * Adds the view's parent-relative x and y, which include translation, to the same sums for
     * each ancestor, recursing up the chain. When a parent is not a View, the cast throws and the
     * catch keeps that frame's own position. Example: a button at (300, 10) inside a row at (0,
     * 120), inside a list at (0, 56) whose parent is not a View, gives (300, 186).
     */
    private int[] getAbsoluteLocation(View view) {
        int[] result = { (int)view.getX(), (int)view.getY() };
        if(view.getParent() != null) {
            try {
                int[] response = getAbsoluteLocation((View) view.getParent());
                result[0] += response[0];
                result[1] += response[1];
            } catch (Exception ignored) {}
        }
        return result;
    }

    /**
     * bind can disable the button but never re-enables it, so a button locked here stays locked
     * until enableSettingsButton is called.
     */
    public void disableSettingsButton() {
        outbox_detail_iv_action_settings_image.setEnabled(false);
    }

    /**
     * Because holders are recycled, every bind starts from the disabled colours and a hidden
     * settings button, then applies the active styling only when it applies. Example: position 0
     * with disabled false while a sync runs gives a visible button that is not enabled.
     */
    public void bind(int position, List<CommandInterface> actions) {
        outbox_detail_tv_action_time.setTextColor(outbox_details_action_date_disabled);
        outbox_detail_tv_action_details.setTextColor(outbox_details_action_type_disabled);
        outbox_detail_tv_actioned_type.setTextColor(outbox_details_action_type_disabled);
        // Stores the bound position on the settings button itself.
        outbox_detail_iv_action_settings_image.setTag(position);
        outbox_detail_iv_action_settings_image.setVisibility(View.INVISIBLE);

        // position must be a valid index into actions; otherwise List.get throws.
        CommandInterface command = actions.get(position);
        // Every row's time is derived from its command id through DateConverter, then formatted by
        // the date builder.
        outbox_detail_tv_action_time.setText(dateBuilder.formatTime(dateConverter.toDate(command.getCommandId())));

        bindCommand(command, position);

        if(position == 0 && !disabled) {
            outbox_detail_iv_action_settings_image.setVisibility(View.VISIBLE);
            outbox_detail_tv_action_time.setTextColor(outbox_details_action_date_enabled);
            outbox_detail_tv_action_details.setTextColor(outbox_details_action_type_enabled);
            outbox_detail_tv_actioned_type.setTextColor(outbox_details_action_type_enabled);
            // The enabled state is not reset at the start of bind, so a recycled holder keeps the
            // enabled state it had before.
            if (DefaultSyncListener.isSyncRunning()) {
                outbox_detail_iv_action_settings_image.setEnabled(false);
            }
        }
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void enableSettingsButton() {
        outbox_detail_iv_action_settings_image.setEnabled(true);
    }

    /**
     * Receives the adapter position at click time and the x and y computed by getAbsoluteLocation.
     */
    public interface OutboxDetailActionsClickInterface {
        void onSettingsClick(int item, int x, int y);
    }
}
