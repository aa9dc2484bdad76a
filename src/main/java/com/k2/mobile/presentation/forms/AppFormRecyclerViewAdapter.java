/*
 * Feeds a RecyclerView a flat list of FormListDisplayModel rows, each shown as a header, a spacer,
 * a folder or a form. getItemViewType picks a type code from the row's flags, onCreateViewHolder
 * inflates the matching layout and holder for that code, and onBindViewHolder fills the holder by
 * the same code. Form rows also get a status icon, worked out from the offline caching service's
 * static state, the offline forms store, network connectivity and the build's offline caching
 * setting. Taps are not handled here: the two callbacks are handed to the folder and form holders,
 * which report the tapped position.
 */
package com.k2.mobile.presentation.forms;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.forms.models.FormDTO;
import com.k2.mobile.domain.forms.models.FormListDisplayModel;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.webform.caching.OfflineCachingService;

import java.util.ArrayList;
import java.util.List;

class AppFormRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * The constructor and setItems replace this list. The adapter keeps the caller's list itself
	 * rather than a copy, so later edits to that list show only after a notify call.
	 */
	private List<FormListDisplayModel> items = new ArrayList<>();
	private final AppFormsViewHolder.FormItemCallback itemCallback;
	private final AppFormsDirectoryViewHolder.FormDirectoryCallback directoryCallback;
	private final TypefaceBuilder typefaceBuilder;
	private final OfflineFormsDataStore offlineFormsDataStore;
	private final NetworkAvailability networkAvailability;
	private final BuildServices buildServices;



	public AppFormRecyclerViewAdapter(List<FormListDisplayModel> items,
	                                  AppFormsViewHolder.FormItemCallback callback,
	                                  AppFormsDirectoryViewHolder.FormDirectoryCallback dirCallBack,
	                                  TypefaceBuilder typefaceBuilder,
	                                  OfflineFormsDataStore formsDataStore, NetworkAvailability networkAvailability, BuildServices buildServices) {

		this.items = items;
		this.itemCallback = callback;
		this.directoryCallback = dirCallBack;
		this.typefaceBuilder = typefaceBuilder;
		this.offlineFormsDataStore = formsDataStore;
		this.networkAvailability = networkAvailability;
		this.buildServices = buildServices;
	}


	/**
	 * Picks exactly one icon state, checked in this order: caching of this form in progress,
	 * already cached, online and waiting to be cached, plain online, then offline and not cached
	 * (unavailable). If either argument is null it does nothing, so a recycled holder keeps the
	 * state from its last bind.
	 */
	private void updateFormState(final AppFormsViewHolder viewHolder, final FormDTO formDTO) {

		if (formDTO != null && viewHolder != null) {
			// The running service's URL is compared, ignoring case, with the form URL plus the
			// offline-mode query. For a form URL u only u + "?_mode=offline" matches, so a plain u
			// does not.
			if (OfflineCachingService.isRunning &&
					OfflineCachingService.currentUrl.equalsIgnoreCase(formDTO.getUrl() + "?_mode=offline")) {
				viewHolder.showLoadingImages();
			} else {
				if (offlineFormsDataStore.isFormCached(formDTO.getUrl())) {
					viewHolder.showCached();
				} else {
					if (networkAvailability.isConnected()) {
						// A form waits for caching only if it is flagged offline and the build
						// does not disable offline caching. Otherwise it is shown as a plain
						// online form.
						if (formDTO.getIsOffline() && !buildServices.isOfflineCachingDisabled()) {
							viewHolder.showCacheWaiting();
						} else {
							viewHolder.showOnline();
						}
					} else {
						viewHolder.showUnavailable();
					}
				}
			}
		}
	}

	private void bindFormItem(RecyclerView.ViewHolder holder, int position) {
		FormListDisplayModel itm = items.get(position);
		AppFormsViewHolder formViewHolder = ((AppFormsViewHolder) holder);
		formViewHolder.bindName(itm.getFormName(), typefaceBuilder.getRegularTypeface());
		updateFormState(formViewHolder, itm.getFormDTO());

	}

	private void bindDirectoryItem(RecyclerView.ViewHolder holder, int position) {
		FormListDisplayModel itm = items.get(position);
		AppFormsDirectoryViewHolder directoryViewHolder = (AppFormsDirectoryViewHolder) holder;
		directoryViewHolder.bindName(itm.getFormName(), typefaceBuilder.getRegularTypeface());

	}

	private void bindHeaderItem(RecyclerView.ViewHolder holder, int position) {
		FormListDisplayModel itm = items.get(position);
		AppFormsHeaderViewHolder headerViewHolder = (AppFormsHeaderViewHolder) holder;
		headerViewHolder.bindName(itm.getFormName(), typefaceBuilder.getMediumTypeface());

	}


	/**
	 * Unlike isFolderAt there is no bounds check here, so the position must lie within the list.
	 */
	private boolean hasChildren(int position) {
		return items.get(position).isHasChildren();
	}


	@Override
	public int getItemCount() {
		// A null list counts as empty, so no rows are created or bound.
		return items != null ? items.size() : 0;
	}


	/**
	 * Dispatches on the holder's type code from getItemViewType. Spacer rows (code 1) have nothing
	 * to bind and fall through every branch.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Form
		if (holder.getItemViewType() == 3) {
			bindFormItem(holder, position);
		}
		//Directory
		if (holder.getItemViewType() == 2) {
			bindDirectoryItem(holder, position);
		}
		if (holder.getItemViewType() == 0) {
			bindHeaderItem(holder, position);
		}
	}


	public void setItems(List<FormListDisplayModel> items) {
		this.items = items;
		// Redraws every row, since no per-item change is reported.
		notifyDataSetChanged();
	}


	@Override
	public int getItemViewType(int position) {

		// The flags are tested in priority order. A row marked both header and spacer is a header
		// (0), and a row with children is a folder (2) only when it is neither. Every other row is
		// a form (3).
		return isHeaderAt(position) ? 0 : isSpacerAt(position) ? 1 : hasChildren(position) ? 2 : 3;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The type codes must match getItemViewType: 0 header, 1 spacer, 2 folder with the
		// directory callback, and anything else a form with the item callback. Views are inflated
		// with attachToRoot false so that RecyclerView attaches them itself.
		return viewType == 0 ? new AppFormsHeaderViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.appforms_single_item_header_view, parent, false)) :
				viewType == 1 ? new AppFormsSpacerViewHolder(LayoutInflater.from(parent.getContext())
						.inflate(R.layout.appforms_single_item_spacer_view, parent, false))
						:
				viewType == 2 ? new AppFormsDirectoryViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.appforms_single_item_folder, parent, false), directoryCallback) :
						new AppFormsViewHolder(LayoutInflater.from(parent.getContext())
								.inflate(R.layout.appforms_single_item_form, parent, false), itemCallback);

	}

	public List<FormListDisplayModel> getItems() {
		return items;
	}

	public FormListDisplayModel getItem(int position) {
		return items.get(position);
	}
	
	public boolean isHeaderAt(int position) {
		// The bounds check makes any position, including -1 for a holder with no adapter position,
		// simply yield false.
		return position >= 0 && position < items.size() && items.get(position).isHeader();
	}

	public boolean isSpacerAt(int position) {
		return position >= 0 && position < items.size() && items.get(position).isSpacer();
	}

	public boolean isFolderAt(int position) {
		return position >= 0 && position < items.size() && items.get(position).isHasChildren();
	}
}
