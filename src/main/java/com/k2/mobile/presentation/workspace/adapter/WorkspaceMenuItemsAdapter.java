/*
 * Feeds a list of workspace menu items to a RecyclerView. Rows whose style is "heading" become
 * header rows, and all other rows become clickable item rows. setItems stores the list, removes
 * the draft-forms entry when the server feature manager reports the feature disabled, and then
 * refreshes the view. Binding sets the shared currentItem field before filling a holder.
 * setSelectedHolder keeps at most one item row highlighted at a time.
 */
package com.k2.mobile.presentation.workspace.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.k2.mobile.domain.common.dto.WorkspaceMenuItemDTO;
import com.k2.mobile.domain.server.features.ServerFeaturesManager;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.workspace.viewholder.WorkspaceMenuHeaderViewHolder;
import com.k2.mobile.presentation.workspace.viewholder.WorkspaceMenuItemViewHolder;
import com.k2.mobile.presentation.workspace.viewholder.WorkspaceMenuMainViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WorkspaceMenuItemsAdapter extends RecyclerView.Adapter {

    @Inject
    public WorkspaceMenuItemsAdapter(TypefaceBuilder typefaceBuilder, ServerFeaturesManager serverFeaturesManager) {
        this.typefaceBuilder = typefaceBuilder;
        this.serverFeaturesManager = serverFeaturesManager;
    }

    private final TypefaceBuilder typefaceBuilder;
    private final ServerFeaturesManager serverFeaturesManager;
    private WorkspaceMenuItemViewHolder.WorkspaceRecyclerClickInterface clickListener;
    /**
     * Starts empty, so getItemCount returns 0 before setItems. After setItems it is the caller's
     * own list, so removals made here also change the caller's list.
     */
    private List<WorkspaceMenuItemDTO> items = new ArrayList<>();
    /**
     * The last holder passed to setSelectedHolder, kept only so its highlight can be cleared when
     * another holder is selected.
     */
    private WorkspaceMenuItemViewHolder selectedHolder;

    /**
     * The item for the current bindHolder call. bindItem reads it, so bindHolder must set it
     * first.
     */
    private WorkspaceMenuItemDTO currentItem;

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    private void removeDraftFormsIfUnsupported() {
        // Draft forms are kept only while the feature manager reports the feature enabled.
        if (!serverFeaturesManager.isEnabled()) {
            removeDraftForms();
        }
    }

    public WorkspaceMenuMainViewHolder createMainViewHolder(ViewGroup parent,
                                                            int viewType) {
        // The viewType comes from getItemViewType: 0 is an item row and 1 is a header. Any other
        // value falls back to the item layout.
        switch (viewType) {
            case 0:
                // Create a new view.
                View v1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.workspace_menu_item_recyclerview_single_item, parent, false);
                return new WorkspaceMenuItemViewHolder(v1, clickListener, typefaceBuilder);
            case 1:
                View vHeader = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.workspace_menu_item_recyclerview_single_item_header, parent, false);
                return new WorkspaceMenuHeaderViewHolder(vHeader, typefaceBuilder);
            default:
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.workspace_menu_item_recyclerview_single_item, parent, false);
                return new WorkspaceMenuItemViewHolder(v, clickListener, typefaceBuilder);
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns subclasses of
        // WorkspaceMenuMainViewHolder.
        bindHolder((WorkspaceMenuMainViewHolder) holder, position);


    }

    private void bindItem(WorkspaceMenuItemViewHolder holder) {
        holder.setTitle(currentItem.getDisplayName());
        // Cleared on every bind, so a recycled holder does not keep the text from its previous
        // row.
        holder.setNotificationText("");
        // setIcon can call back into the listener during binding; for example, an outbox icon
        // triggers onOutboxClicked.
        holder.setIcon(currentItem.getIconName());
    }

    /**
     * Each holder captures the listener when it is created, so this must be called before the
     * RecyclerView creates holders. Holders made earlier keep a null listener.
     */
    public void setClickListener(WorkspaceMenuItemViewHolder.WorkspaceRecyclerClickInterface listener) {
        this.clickListener = listener;
    }

    public void setSelectedHolder(WorkspaceMenuItemViewHolder holder) {
        // A null holder is ignored. The previous holder is cleared before the new one is
        // highlighted, and both steps may notify the listener through the holder's state dispatch.
        if (holder != null) {
            clearSelectedHolder();
            holder.highlight();
            selectedHolder = holder;
        }
    }

    public void bindHolder(WorkspaceMenuMainViewHolder viewHolder, int position) {
        currentItem = items.get(position);

        // Any view type other than 0 or 1 binds nothing.
        switch (viewHolder.getItemViewType()) {
            case 0:
                bindItem((WorkspaceMenuItemViewHolder) viewHolder);
                break;

            case 1:
                ((WorkspaceMenuHeaderViewHolder) viewHolder).setHeaderText(currentItem.getDisplayName());
                break;
        }
    }

    public void setItems(List<WorkspaceMenuItemDTO> dataset) {
        // The order is fixed: store the list, filter it, then notify. notifyDataSetChanged
        // therefore sees the list after filtering.
        this.items = dataset;
        removeDraftFormsIfUnsupported();
        notifyDataSetChanged();
    }

    private void removeDraftForms() {
        for (WorkspaceMenuItemDTO item : items) {
            // Only the first entry whose icon exactly matches is removed. The break stops the
            // for-each iterator right after the removal, since continuing over the changed list
            // would throw ConcurrentModificationException.
            if (item.getIconName() != null && item.getIconName().equals("K2://icon/ic_menu_draft_forms")) {
                items.remove(item);
                break;
            }
        }
    }

    private void clearSelectedHolder() {
        if (selectedHolder != null) {
            selectedHolder.clearHighlight();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: the style "heading" gives 1 (header) and the style "item" gives 0. The
        // comparison is case-sensitive, so "Heading" also gives 0.
        return items.get(position).getStyle().equals("heading") ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return createMainViewHolder(parent, viewType);
    }

}
