/*
 * Feeds inbox tasks to a RecyclerView as rows of two kinds: task rows and section header rows. A
 * task whose activity name equals the header marker becomes a header row showing its data text.
 * Task rows show the activity, process, formatted start date and folio, plus priority, status and
 * offline-caching icons. Which icons appear depends on whether the row is the selected one. The
 * selection is held as both a position and the selected task object. When the task list is
 * replaced, the selection is found again by serial number, so it follows the task to its new
 * position.
 */
package com.k2.mobile.presentation.tasklist.inbox.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.dto.FormOfflineInfoDto;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.webform.FormNameExtractor;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;
import com.k2.mobile.presentation.tasklist.inbox.viewholders.InboxSectionHeaderViewHolder;
import com.k2.mobile.presentation.tasklist.inbox.viewholders.InboxTasksMainViewHolder;
import com.k2.mobile.presentation.tasklist.inbox.viewholders.InboxTasksViewHolder;
import com.k2.mobile.presentation.webform.caching.OfflineCachingService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class InboxTaskListAdapter extends RecyclerView.Adapter
{
	@Inject
	OfflineFormsDataStore offlineFormsDataStore;

	@Inject
	FormNameExtractor formNameExtractor;

	@Inject
	UserFriendlyDateBuilder dateBuilder;

	private final TypefaceBuilder typefaceBuilder;

	private final BuildServices buildServices;

	private InboxTasksViewHolder.TaskListRecyclerViewClickInterface clickListener;

	/**
	 * Starts as an empty immutable list, so getItemCount is 0 before the first setTasks call.
	 */
	private List<TaskDTO> tasks = Collections.emptyList();

	private TaskDTO selectedTask;

	/**
	 * A value of -1 means nothing is selected; it is kept in step with selectedTask.
	 */
	private int selectedPosition = -1;

	@Inject
	public InboxTaskListAdapter(final TypefaceBuilder typefaceBuilder, final BuildServices buildServices)
	{
		this.typefaceBuilder = typefaceBuilder;
		this.buildServices = buildServices;
	}

	@Override
	public int getItemCount()
	{
		return tasks == null ? 0 : tasks.size();
	}

	@Override
	public int getItemViewType(int position)
	{
		TaskDTO item = tasks.get(position);
		// Type 1 marks a header row and type 0 a task row; createTaskViewHolder and bindViewHolder
		// switch on these same two values.
		if (item.getActivityName().equals("TemporaryHeaderObject"))
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
	{
		return createTaskViewHolder(parent, viewType);
	}


	public InboxTasksMainViewHolder createTaskViewHolder(final ViewGroup parent, final int viewType)
	{
		InboxTasksMainViewHolder inboxTasksMainViewHolder;
		switch (viewType)
		{
			case 0:
				View unBoundSingleRecyclerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tasklist_inboxtasklist_inbox_recyclerview_single_item, parent, false);
				inboxTasksMainViewHolder = new InboxTasksViewHolder(unBoundSingleRecyclerView, clickListener, typefaceBuilder);
				break;
			case 1:
				View unBoundSectionHeader = LayoutInflater.from(parent.getContext()).inflate(R.layout.tasklist_inboxtasklist_inbox_recyclerview_single_item_headers, parent, false);
				inboxTasksMainViewHolder = new InboxSectionHeaderViewHolder(unBoundSectionHeader, typefaceBuilder);
				break;
			// Any other view type falls back to a task row layout, so an unknown type never leaves
			// the holder unassigned.
			default:
				View unSet = LayoutInflater.from(parent.getContext()).inflate(R.layout.tasklist_inboxtasklist_inbox_recyclerview_single_item, parent, false);
				inboxTasksMainViewHolder = new InboxTasksViewHolder(unSet, clickListener, typefaceBuilder);
				break;
		}
		return inboxTasksMainViewHolder;
	}


	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
	{
		bindViewHolder((InboxTasksMainViewHolder) holder, position);
	}

	public void bindViewHolder(final InboxTasksMainViewHolder holder, final int position)
	{
		// A holder whose type is neither 0 nor 1 is left unbound.
		switch (holder.getItemViewType())
		{
			case 0:
				InboxTasksViewHolder inboxTasksViewHolder = (InboxTasksViewHolder) holder;
				bindTask(inboxTasksViewHolder, position);
				break;
			case 1:
				InboxSectionHeaderViewHolder inboxSectionHeaderViewHolder = ((InboxSectionHeaderViewHolder) holder);
				TaskDTO item = tasks.get(position);
				inboxSectionHeaderViewHolder.section_header_title.setText(item.getData());
				break;
		}
	}

	private void bindTask(final InboxTasksViewHolder holder, final int position)
	{
		final TaskDTO task = this.tasks.get(position);
		holder.setTaskTypeText(task.getActivityName());
		holder.setProcessTypeText(task.getProcessName());
		// The task's start date string is parsed into a timestamp, turned into milliseconds, and
		// formatted as user-friendly text for the due field.
		holder.setDueText(dateBuilder.formatTime(dateBuilder.parseTimestamp(task.getStartDate()).getTime()));
		holder.setFolioText(task.getProcessFolio());

		// The selected row gets the selected background and icon variants; every other row gets
		// the unselected ones.
		if (this.selectedPosition == position)
		{
			bindSelectedState(holder, task);
		}
		else
		{
			bindPriorityAndStatus(holder, task);
		}
		bindFormActions(holder, task, position);
	}

	private void bindFormActions(final InboxTasksViewHolder holder, final TaskDTO task, final int position)
	{
		// The caching icon is hidden when the form URL is missing or blank, when offline caching
		// is disabled, or when the form is not marked offline-able.
		String formUrl = task != null ? task.getFormUrl() : "";

		// Validate the arguments.
		if (formUrl == null || formUrl.trim().isEmpty() || buildServices.isOfflineCachingDisabled())
		{
			holder.hideCachingIcon();
		}
		else
		{

			if (!isFormOfflineAble(formUrl))
			{
				holder.hideCachingIcon();
			}
			else
			{
				holder.showCachingIcon();

				// A form counts as caching in progress while the service is running and its
				// current URL starts with this form URL. That check comes first, so a form being
				// re-cached shows loading rather than cached. The selected row shows the white
				// icon in every state except the not-cached state.
				if (OfflineCachingService.isRunning && OfflineCachingService.currentUrl.startsWith(formUrl))
				{
					if (selectedPosition == position)
					{
						holder.setCacheWhite();
					}
					else
					{
						holder.setCacheLoading();
					}

				}
				else if (offlineFormsDataStore.isFormCached(formUrl))
				{
					if (selectedPosition == position)
					{
						holder.setCacheWhite();
					}
					else
					{
						holder.setCached();
					}

				}
				else if (offlineFormsDataStore.isFormPending(formUrl))
				{
					if (selectedPosition == position)
					{
						holder.setCacheWhite();
					}
					else
					{
						holder.setCacheError();
					}

				}
				else
				{
					if (selectedPosition == position)
					{
						holder.setCacheDisabledSelected();
					}
					else
					{
						holder.setCacheDisabled();
					}

				}
			}

		}

	}


	private boolean isFormOfflineAble(final String formUrl)
	{
		final String formName = formNameExtractor.extractFormName(formUrl);
		boolean offlineAble = false;
		if (formName != null)
		{
			FormOfflineInfoDto formOfflineInfoDto = offlineFormsDataStore.getFormInfo(formName);

			// The form is offline-able only if the store has info for the extracted form name and
			// that info's flag is true; a null name or null info gives false.
			offlineAble = formOfflineInfoDto != null && formOfflineInfoDto.offlineAble == true;
		}

		return offlineAble;
	}

	private void bindPriorityAndStatus(final InboxTasksViewHolder holder, final TaskDTO task)
	{
		holder.setBackgroundUnselected();
		if (task.getPriority() == 0)
		{
			holder.setPriorityDisabled();
		}
		else
		{
			holder.setPriorityEnabled();
		}
		// The status comparison ignores case, so "Open" and "OPEN" both show the enabled status.
		if (task.getStatus().equalsIgnoreCase("open"))
		{
			holder.setStatusEnabled();
		}
		else
		{
			holder.setStatusDisabled();
		}
	}

	private void bindSelectedState(final InboxTasksViewHolder holder, final TaskDTO task)
	{
		holder.setBackgroundSelected();
		if (task.getPriority() == 0)
		{
			holder.setPrioritySelectedDisabled();
		}
		else
		{
			holder.setPrioritySelected();
		}
		if (task.getStatus().equalsIgnoreCase("open"))
		{
			holder.setStatusSelected();
		}
		else
		{
			holder.setStatusSelectedDisabled();
		}
	}

	public void setClickListener(final InboxTasksViewHolder.TaskListRecyclerViewClickInterface clickListener)
	{
		this.clickListener = clickListener;
	}

	/**
	 * A null list becomes an empty ArrayList. With a selection, the new list is searched by serial
	 * number. For example, if the selected task was at position 2 and appears at position 0 in the
	 * new list, selectedPosition becomes 0 and selectedTask becomes the new list's object. If the
	 * task is not found, the selection is cleared.
	 */
	public void setTasks(final List<TaskDTO> tasks)
	{
		if (tasks != null)
		{
			if (this.getSelectedTask() == null)
			{
				this.tasks = tasks;
			}
			else
			{
				this.tasks = tasks;

				if (restoreSelection())
				{
					if (selectedPosition > -1)
					{
						selectedTask = this.tasks.get(selectedPosition);
					}
				}
				else
				{
					selectedPosition = -1;
					selectedTask = null;
				}
			}
		}
		else
		{
			this.tasks = new ArrayList<TaskDTO>();
		}

		notifyDataSetChanged();
	}

	private TaskDTO getSelectedTask()
	{
		return selectedTask;
	}

	/**
	 * Clears both halves of the selection and redraws every row, so the old selected row goes back
	 * to its unselected colours.
	 */
	public void clearSelection()
	{
		selectedPosition = -1;
		selectedTask = null;

		notifyDataSetChanged();
	}

	/**
	 * This search also moves selectedPosition to wherever the selected task now sits. The method
	 * returns -1 when nothing is selected or the task is no longer in the list.
	 */
	public int getSelectedPosition()
	{
		int result = -1;

		if (restoreSelection())
		{
			result = selectedPosition;
		}

		return result;

	}

	/**
	 * Selection is ignored while the list is empty; otherwise the position must be within the
	 * list, since tasks.get is called with it.
	 */
	public void selectPosition(final int position)
	{
		if (tasks != null && tasks.size() > 0)
		{
			this.selectedPosition = position;
			this.selectedTask = tasks.get(position);
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns true and updates selectedPosition when a task with the selected task's serial
	 * number, compared without case, is in the current list. It returns false when there is no
	 * selection, the list is empty, or no serial matches. Tasks with a null serial number are
	 * skipped.
	 */
	private boolean restoreSelection()
	{
		boolean result = false;
		try
		{
			if (selectedPosition < 0)
			{
				return false;
			}

			if (this.selectedTask == null)
			{
				return false;
			}

			if (tasks == null || tasks.size() == 0)
			{
				return false;
			}

			for (int pos = 0, len = tasks.size(); pos < len; pos++)
			{
				TaskDTO task = tasks.get(pos);
				if (task.getSerialNumber() != null
					&& task.getSerialNumber()
					.equalsIgnoreCase(this.selectedTask.getSerialNumber()))
				{
					this.selectedPosition = pos;
					return true;
				}
			}
		}
		catch (Exception ex)
		{
			Log.e("InboxTaskListAdapter", "Error: " + ex.getMessage());
		}

		return result;
	}

	/**
	 * Replaces the row at the current selected position with the given task and redraws; nothing
	 * happens when no row is selected.
	 */
	public void updateSelectedTask(final TaskDTO selectedTask)
	{

		if (this.selectedPosition >= 0)
		{
			this.tasks.set(this.selectedPosition, selectedTask);
			notifyDataSetChanged();

		}

	}

	public void refresh()
	{
		notifyDataSetChanged();
	}
}
