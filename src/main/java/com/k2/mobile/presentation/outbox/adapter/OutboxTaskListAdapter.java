/*
 * Shows outbox SyncItems as list rows and tracks a selection held as two values: a position and
 * the item at that position. setSelectedPosition sets both values. setItems keeps the selected
 * item only when the new list has an element with the same itemKey at the same position; otherwise
 * it clears the item but keeps the position. Binding highlights the row at the selected position
 * on tablets, or when an item is selected, and shows a relative time when actionTime is non-zero.
 * removeItem clears the selected item on tablets when the removed element is that exact object.
 */
package com.k2.mobile.presentation.outbox.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.dto.SyncItem;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.outbox.viewholder.OutboxTaskListViewHolder;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class OutboxTaskListAdapter extends RecyclerView.Adapter<OutboxTaskListViewHolder>
{
    private final TypefaceBuilder typefaceBuilder;
    private final UserFriendlyDateBuilder userFriendlyDateBuilder;
    private final DeviceDetailsManager deviceDetailsManager;
    private OutboxTaskListViewHolder.OutboxRecyclerClickInterface clickListener;
    /**
     * Starts as an empty list so that the count and getItem work before setItems is called.
     * setItems may later store null, which getItemCount treats as zero rows.
     */
    private List<SyncItem> items = new ArrayList<>();
    private SyncItem selectedItem;
    /**
     * The value -1 means no position is selected. Neither removeItem nor setItems shifts or resets
     * this value.
     */
    private int selectedPosition;

    @Inject
    public OutboxTaskListAdapter(TypefaceBuilder typefaceBuilder
            , UserFriendlyDateBuilder userFriendlyDateBuilder
            , DeviceDetailsManager deviceDetailsManager)
    {
        this.typefaceBuilder = typefaceBuilder;
        this.userFriendlyDateBuilder = userFriendlyDateBuilder;
        this.deviceDetailsManager = deviceDetailsManager;
        selectedPosition = -1;
    }

    private SyncItem getSelectedItem()
    {
        return selectedItem;
    }

    /**
     * Returns true only when the element at selectedPosition has a non-null itemKey equal to the
     * selected item's key. For example, with selectedPosition 2, a three-item list whose third key
     * matches gives true, while a two-item list gives false. Any exception is logged and treated
     * as false.
     */
    private boolean isSelectedAtPosition()
    {
        try
        {
            if (selectedPosition >= 0
                    && selectedItem != null
                    && items != null
                    && items.size() != 0
                    && items.size() > selectedPosition)
            {
                SyncItem item = items.get(selectedPosition);
                return (item != null
                        && item.itemKey != null
                        && item.itemKey.equals(selectedItem.itemKey));
            }
        }
        catch (Exception ex)
        {
            Log.e("OutboxTaskListAdapter", "Error: " + ex.getMessage());
        }
        return false;
    }

    @Override
    public int getItemCount()
    {
        return items != null ? items.size() : 0;
    }

    @Override
    public OutboxTaskListViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params and leaves attaching the row to the RecyclerView.
        return new OutboxTaskListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tasklist_outbox_recyclerview_single_item, parent, false), clickListener, typefaceBuilder, parent.getContext());
    }

    public void setSelectedItem(SyncItem selectedItem)
    {
        this.selectedItem = selectedItem;
    }

    public void setClickListener(OutboxTaskListViewHolder.OutboxRecyclerClickInterface clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(OutboxTaskListViewHolder holder, int position)
    {
        SyncItem item = items.get(position);
        // Holders are recycled, so the highlight and due text left from a previous row are cleared
        // before this row's values are applied.
        holder.resetAppearance();

        holder.setType(item.mainDetail);
        holder.setProcessType(item.secondaryDetail);
        holder.setFolio(item.otherDetail);

        // On a tablet the row at selectedPosition is highlighted even with no selected item; on
        // other devices a selected item is also required.
        if (position == selectedPosition && (deviceDetailsManager.isTablet() || selectedItem != null))
        {
            holder.setHighlighted();
        }

        // An actionTime of 0 is treated as no time, and the due text then stays as resetAppearance
        // left it.
        if (item.actionTime != 0L)
        {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(item.actionTime);
            holder.setDueText(userFriendlyDateBuilder.formatRelative(cal));
        }
    }

    public void setItems(List<SyncItem> items)
    {
        this.items = items;
        // The check runs against the new list, and on a match the selected item is replaced by the
        // element from that list, so later identity comparisons in removeItem use the new object.
        if (isSelectedAtPosition())
        {
            setSelectedItem(this.items.get(selectedPosition));
        }
        else
        {
            selectedItem = null;
        }
        notifyDataSetChanged();
    }

    public int indexOfSelectedItem()
    {
        // indexOf compares with equals and returns -1 when the item is absent; a null list or no
        // selected item also gives -1.
        return (items != null && selectedItem != null) ? items.indexOf(selectedItem) : -1;
    }

    public SyncItem getItem(int selectedPosition)
    {
        // Returns null for an empty list or for an index at or beyond the size.
        return !items.isEmpty() && items.size() > selectedPosition ? items.get(selectedPosition) : null;
    }

    public void setSelectedPosition(int selectedPosition)
    {
        this.selectedPosition = selectedPosition;
        // For example, setSelectedPosition(-1) or an empty list clears the selected item while
        // still storing the position.
        if (items != null && items.size() > 0 && selectedPosition > -1)
        {
            selectedItem = items.get(selectedPosition);
        }
        else
        {
            selectedItem = null;
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position)
    {
        // The comparison uses reference identity, and selectedPosition is left unchanged. On other
        // devices the selected item is kept even when it is the element being removed.
        if (deviceDetailsManager.isTablet() && getSelectedItem() == items.get(position))
        {
            setSelectedItem(null);
        }
        items.remove(position);
        // Notifying only the removed position lets the RecyclerView animate the change, and every
        // later row moves up by one index.
        notifyItemRemoved(position);
    }
}
