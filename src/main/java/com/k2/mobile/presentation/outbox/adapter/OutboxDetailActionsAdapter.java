/*
 * Supplies the rows of a command list shown in a RecyclerView, one row per CommandInterface. Each
 * row is created as an OutboxDetailActionsViewHolder with the injected formatting helpers and
 * whatever click listener is set at that moment. A call to setCommands replaces the list and
 * rebinds every row. Each bind first applies the current disabled flag, then hands the holder its
 * position together with the whole list.
 */
package com.k2.mobile.presentation.outbox.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.commands.CommandInterface;
import com.k2.mobile.domain.date_services.DateConverter;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.outbox.viewholder.OutboxDetailActionsMainViewHolder;
import com.k2.mobile.presentation.outbox.viewholder.OutboxDetailActionsViewHolder;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;

import java.util.List;

import javax.inject.Inject;

/**
 * Adapter for the command list of one outbox item. Row 0's holder is remembered so its settings button can
 * be enabled or disabled without rebinding the list.
 */
public class OutboxDetailActionsAdapter extends RecyclerView.Adapter<OutboxDetailActionsMainViewHolder>
{
    @Inject
    TypefaceBuilder typefaceBuilder;
    @Inject
    UserFriendlyDateBuilder userFriendlyDateBuilder;
    @Inject
    DateConverter dateConverter;
    @Inject
    StringResourceAtm stringResourceAtm;
    /**
     * A holder receives this listener only in onCreateViewHolder, so a listener set later reaches
     * only holders created after that call.
     */
    private OutboxDetailActionsViewHolder.OutboxDetailActionsClickInterface clickListener;
    private List<CommandInterface> commands;
    /**
     * The holder most recently bound to position 0, or null before the first bind. Because holders
     * are recycled, this reference is replaced whenever another holder is bound to row 0.
     */
    private OutboxDetailActionsViewHolder firstHolder;
    /**
     * Read only during binding. setActionsDisabled does not notify, so rows already on screen keep
     * their old state until they are rebound.
     */
    private boolean actionsDisabled;

    @Inject
    public OutboxDetailActionsAdapter(TypefaceBuilder typefaceBuilder, UserFriendlyDateBuilder userFriendlyDateBuilder, DateConverter dateConverter, StringResourceAtm stringResourceAtm)
    {
        this.typefaceBuilder = typefaceBuilder;
        this.userFriendlyDateBuilder = userFriendlyDateBuilder;
        this.dateConverter = dateConverter;
        this.stringResourceAtm = stringResourceAtm;
    }

    @Override
    public int getItemCount()
    {
        // Before setCommands is called the list is null, and the adapter then reports zero rows.
        return commands != null ? commands.size() : 0;
    }

    @Override
    public long getItemId(int position)
    {
        // indexOf returns the first index whose element equals the one at position. For a list
        // with no equal elements this is the position itself, so position 2 yields id 2.
        return commands.indexOf(commands.get(position));
    }

    @Override
    public OutboxDetailActionsMainViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.outbox_details_action_layout_item, null);
        return new OutboxDetailActionsViewHolder(v, typefaceBuilder, userFriendlyDateBuilder, dateConverter, clickListener, stringResourceAtm);
    }

    @Override
    public void onBindViewHolder(OutboxDetailActionsMainViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder only ever creates
        // OutboxDetailActionsViewHolder.
        OutboxDetailActionsViewHolder detailHolder = (OutboxDetailActionsViewHolder) holder;
        // The flag is set on every bind, so a recycled holder does not keep the disabled state of
        // the row it showed before.
        detailHolder.setDisabled(actionsDisabled);
        detailHolder.bind(position, commands);

        if (position == 0)
        {
            firstHolder = detailHolder;
        }
    }

    public void setClickListener(OutboxDetailActionsViewHolder.OutboxDetailActionsClickInterface clickListener)
    {
        this.clickListener = clickListener;
    }

    public void setCommands(List<CommandInterface> commands)
    {
        this.commands = commands;
        // The whole data set is marked changed, so every visible row is rebound with the new list.
        notifyDataSetChanged();
    }

    public void setActionsDisabled(boolean actionsDisabled)
    {
        this.actionsDisabled = actionsDisabled;
    }

    public void enableFirstHolderSettingsButton()
    {
        // This does nothing until some holder has been bound at position 0.
        if (firstHolder != null)
        {
            firstHolder.enableSettingsButton();
        }
    }

    public void disableFirstHolderSettingsButton()
    {
        if (firstHolder != null)
        {
            firstHolder.disableSettingsButton();
        }
    }
}
