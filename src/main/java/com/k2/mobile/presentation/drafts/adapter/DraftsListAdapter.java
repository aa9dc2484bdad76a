/*
 * Feeds a RecyclerView with a list of drafts. Entries whose draft data equals the marker
 * "TemporaryHeaderObject" show as section headers (view type 1), and all others show as draft rows
 * (view type 0). The adapter tracks one selection by both position and draft. setDrafts finds the
 * selected draft again by id in the new list, and binding highlights the row at the selected
 * position. The click listener must be set before holders are created, because each item holder
 * receives it only at construction.
 */
package com.k2.mobile.presentation.drafts.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.drafts.DraftsHelper;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.drafts.viewholder.DraftsListHeaderViewHolder;
import com.k2.mobile.presentation.drafts.viewholder.DraftsListItemViewHolder;
import com.k2.mobile.presentation.drafts.viewholder.DraftsListMainViewHolder;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class DraftsListAdapter extends RecyclerView.Adapter {
  private final TypefaceBuilder typefaceBuilder;

  private final UserFriendlyDateBuilder userFriendlyDateBuilder;

  private List<DraftDTO> drafts = new ArrayList<>();

  /**
   * A value of -1 means nothing is selected; otherwise it is an index into drafts, set by
   * selectPosition or updateSelection.
   */
  private int selectedPosition;

  private DraftDTO selectedDraft;

  private DraftsListItemViewHolder.DraftRecyclerClickInterface clickListener;

  @Inject
  public DraftsListAdapter(TypefaceBuilder typefaceBuilder,
      UserFriendlyDateBuilder userFriendlyDateBuilder) {
    this.typefaceBuilder = typefaceBuilder;
    this.userFriendlyDateBuilder = userFriendlyDateBuilder;
    selectedPosition = -1;
  }

  private void setSelectedDraft(DraftDTO draft) {
    this.selectedDraft = draft;
  }

  /**
   * Calls resetBackground first because holders are recycled; a holder last used for the selected
   * row would otherwise keep its highlight. The modified date string is parsed into a Calendar and
   * shown as relative text.
   */
  private void bindDraftItem(DraftsListItemViewHolder holder, int position) {
    DraftDTO draft = drafts.get(position);
    holder.resetBackground();
    holder.setName(DraftsHelper.getDisplayName(draft));
    String creationDate = draft.getModifiedDate();
    Calendar calendar = userFriendlyDateBuilder.parseTimestamp(creationDate);
    holder.setModifiedDate(userFriendlyDateBuilder.formatRelative(calendar));
    if (position == selectedPosition) {
      holder.setHighlighted();
    }
  }

  /**
   * Keeps the selection on the same draft after the list is replaced, matching by id with a
   * case-sensitive equals, so the selected position follows that draft if it moved. Any exception
   * during the lookup clears the selection. With no selected draft or an empty list,
   * selectedPosition keeps its old value.
   */
  private void updateSelection() {
    if (selectedDraft != null && drafts != null && drafts.size() != 0) {
      try {
        int index = 0;
        for (DraftDTO draft : drafts) {
          if (draft.getId().equals(selectedDraft.getId())) {
            break;
          }
            index++;
        }
        if (index <= drafts.size()) {
          selectedPosition = index;
          setSelectedDraft(drafts.get(index));

        } else {
          clearSelection();
        }

      } catch (Exception e) {
        clearSelection();
      }
    }
  }

  private void clearSelection() {
    selectedPosition = -1;
    setSelectedDraft((DraftDTO) null);
  }

  @Override
  public int getItemCount() {
    return drafts != null ? drafts.size() : 0;
  }

  /**
   * Unlike updateSelection, this matches ids ignoring case. It returns the first match, or -1 for
   * a null or empty list or when nothing matches.
   */
  public int indexOfDraft(String id) {
    if (drafts == null || drafts.isEmpty()) {
      return -1;
    }

    for (int index = 0; index < drafts.size(); index++) {
      if (drafts.get(index).getId().equalsIgnoreCase(id)) {
        return index;
      }
    }

    return -1;
  }

  /**
   * Any view type other than 0 or 1 gives a null holder; getItemViewType returns only those two.
   */
  public DraftsListMainViewHolder createMainViewHolder(ViewGroup parent, int viewType) {
    DraftsListMainViewHolder holder;
    switch (viewType) {
      case 0:
        View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.drafts_recyclerview_single_item, parent, false);
        holder = new DraftsListItemViewHolder(itemView, clickListener, typefaceBuilder, parent.getContext());
        break;
      case 1:
        View itemView1 = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.drafts_recyclerview_single_item_header, parent, false);
        holder = new DraftsListHeaderViewHolder(itemView1, typefaceBuilder);
        break;
      default:
        holder = null;
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((DraftsListMainViewHolder) holder, position);
  }

  public void setClickListener(DraftsListItemViewHolder.DraftRecyclerClickInterface clickListener) {
    this.clickListener = clickListener;
  }

  public void bindViewHolder(DraftsListMainViewHolder holder, int position) {
    // Dispatches on the holder's own view type, which RecyclerView set from getItemViewType for
    // this position.
    switch (holder.getItemViewType()) {
      case 0:
        bindDraftItem((DraftsListItemViewHolder) holder, position);
        break;
      case 1:
        DraftsListHeaderViewHolder headerHolder = (DraftsListHeaderViewHolder) holder;
        // A header row displays the display name of the marker draft that stands in its slot.
        headerHolder.section_header_text.setText(DraftsHelper.getDisplayName(drafts.get(position)));
        break;
    }
  }

  /**
   * Selection is recomputed before notifyDataSetChanged, so rebound rows see the new
   * selectedPosition. Passing null leaves getItemCount returning 0.
   */
  public void setDrafts(List<DraftDTO> drafts) {
    this.drafts = drafts;
    updateSelection();
    notifyDataSetChanged();
  }

  @Override
  public int getItemViewType(int position) {
    // Every draft needs non-null draft data, because equals is called on it here.
    if (drafts.get(position).getDraftData().equals("TemporaryHeaderObject")) {
      return 1;
    }
    return 0;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createMainViewHolder(parent, viewType);
  }

  /**
   * Returns null for an empty list or for a position at or beyond the list size.
   */
  public DraftDTO getDraft(int position) {
    DraftDTO draft = null;
    if (!drafts.isEmpty()) {
      if (drafts.size() > position) {
        try {
          draft = drafts.get(position);
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
      }
    }
    return draft;
  }

  /**
   * Stores position even when it is out of range. For example, selectPosition(5) on three drafts
   * sets selectedPosition to 5 and selectedDraft to null, so no row highlights. Redraws every row
   * so the previous highlight disappears.
   */
  public void selectPosition(int position) {
    selectedPosition = position;
    if (drafts != null && drafts.size() > 0 && position > -1 && position < drafts.size()) {
      selectedDraft = drafts.get(position);
    } else {
      selectedDraft = null;
    }
    notifyDataSetChanged();
  }

  /**
   * Removing a draft clears the selection entirely rather than shifting it to account for the
   * removed row.
   */
  public void removeDraft(int position) {
    selectedDraft = null;
    selectedPosition = -1;
    drafts.remove(position);
    notifyItemRemoved(position);
  }
}
