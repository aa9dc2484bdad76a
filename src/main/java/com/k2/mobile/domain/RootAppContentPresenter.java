/*
 * Coordinates the main content area with the inbox, outbox and drafts screens, and remembers which
 * section is shown and which task or outbox item is selected, so that restoreLayout can show that
 * detail again later. onInboxShown, onOutboxShown, onOtherSectionShown and onListHidden set
 * taskShown and syncItemShown, and no one of them sets both. onStop and onStart toggle suspended,
 * and onNavigationStarted and onFormOpened set navigating; both flags stop the tablet-portrait
 * branch from reopening a detail screen. Event bus delivery runs only between onResume and
 * onPause, and onCreate starts synchronisation only once storage access is granted.
 */
package com.k2.mobile.domain;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.common.dto.SyncItem;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.drafts.list.DraftsListContract;
import com.k2.mobile.domain.forms.interactors.AppFormsInteractor;
import com.k2.mobile.domain.outbox.detail.OutboxDetailContract;
import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;
import com.k2.mobile.domain.synchronisation.ServiceProvider;
import com.k2.mobile.domain.tasklist.actions.TaskSyncTaskNotFoundEvent;
import com.k2.mobile.domain.tasklist.inbox.InboxDetailContract;
import com.k2.mobile.domain.webform.TaskFormTaskActionedEvent;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Coordinates the inbox and outbox detail content with the list. Most methods branch on
 * deviceDetails.isTabletLandscape(): that branch drives a detail pane next to the list, and the other
 * branch opens screens through the wireframes. Every method except refreshView uses view without a
 * null check, so attachView must come first.
 */
public class RootAppContentPresenter implements RootAppContentContract.Presenter
{
	/**
	 * Device shape is queried again on every call and never cached, so after a rotation the next
	 * call takes the other branch.
	 */
	private final DeviceDetailsManager deviceDetails;
	private final OutboxDetailContract.Wireframe outboxWireframe;
	private final InboxDetailContract.Wireframe inboxWireframe;
	private final DraftsListContract.Wireframe draftsWireframe;
	private final ServiceProvider serviceProvider;
	private final NetworkAvailability networkAvailability;
	private final TaskDataStore taskDataStore;
	private final AppFormsInteractor formsInteractor;
	private final EventBusProvider eventBus;
	private final PermissionAndPackageAvailabilityChecker permissionChecker;

	/**
	 * Set by attachView; only refreshView checks it for null.
	 */
	private RootAppContentContract.View view;
	/**
	 * Last selected task. onTaskSelected and onTaskUpdated replace it; clearTask, closeTask and
	 * showTaskDetail (when the store no longer holds it) set it to null.
	 */
	private TaskDTO task;
	/**
	 * Selected outbox item; only clearSyncItem sets it back to null.
	 */
	private SyncItem syncItem;
	/**
	 * At most one of taskShown and syncItemShown is true; restoreLayout and onResume use them to
	 * choose the inbox or outbox detail.
	 */
	private boolean taskShown;
	private boolean syncItemShown;
	/**
	 * Flipped by toggleDetails and cleared by collapseDetails; onTaskSelected and onBackPressed
	 * read it.
	 */
	private boolean detailsToggled;
	/**
	 * Set by onNavigationStarted and onFormOpened, and cleared by attachView, onResume and onStop.
	 */
	private boolean navigating;
	// 0 opens the comments, 1 opens the history of the task
	private int taskFormAction = 0;
	/**
	 * True between onStop and onStart.
	 */
	private boolean suspended;
	private boolean wasHidden;

	@Inject
	public RootAppContentPresenter(DeviceDetailsManager deviceDetails, OutboxDetailContract.Wireframe outboxWireframe, AppFormsInteractor formsInteractor,
		com.k2.mobile.domain.tasklist.inbox.InboxDetailContract.Wireframe inboxWireframe, @Named("WorkflowService") ServiceProvider serviceProvider,
		NetworkAvailability networkAvailability, TaskDataStore taskDataStore, EventBusProvider eventBus,
		PermissionAndPackageAvailabilityChecker permissionChecker, DraftsListContract.Wireframe draftsWireframe)
	{
		this.deviceDetails = deviceDetails;
		this.outboxWireframe = outboxWireframe;
		this.serviceProvider = serviceProvider;
		this.formsInteractor = formsInteractor;
		this.inboxWireframe = inboxWireframe;
		this.networkAvailability = networkAvailability;
		this.taskDataStore = taskDataStore;
		this.eventBus = eventBus;
		this.permissionChecker = permissionChecker;
		this.draftsWireframe = draftsWireframe;
	}

	/**
	 * Asks the view to rebuild its options menu, whose contents onCreateOptionsMenu picks from
	 * taskShown and task.
	 */
	private void refreshView()
	{
		if (view != null)
		{
			view.invalidateOptionsMenu();
		}
	}

	/**
	 * In landscape, reopens the remembered task, or empties the pane if it has gone from the
	 * store. In tablet portrait it closes the pane and inbox screen, then reopens comments or
	 * history from taskFormAction.
	 */
	private void showTaskDetail()
	{
		if (deviceDetails.isTabletLandscape())
		{
			// is this task still in the list?
			if ((task == null) || (!taskDataStore.hasTask(task.getSerialNumber())))
			{
				task = null;
				view.refreshTaskDetail();
			}
			else
			{
				inboxWireframe.openTask(task);
			}
			// Runs in both landscape cases, so the pane appears with either the task or a cleared
			// detail.
			view.showInboxDetail();
		}
		else if (deviceDetails.isTabletPortrait())
		{
			view.hideDetailPane();
			inboxWireframe.goBack();
			// Reopening is skipped after onStop or while a navigation or form is under way.
			// Example: taskFormAction 1 with a task set opens history; any value other than 0 or 1
			// opens nothing.
			if (!suspended && !navigating && task != null)
			{
				if (taskFormAction == 0)
				{
					inboxWireframe.openComments(task);
				}
				else if (taskFormAction == 1)
				{
					inboxWireframe.openHistory(task);
				}
			}
		}
	}

	/**
	 * Outbox counterpart of showTaskDetail, without a store check: a null syncItem shows the empty
	 * outbox detail in landscape and opens nothing in portrait.
	 */
	private void showSyncItemDetail()
	{
		if (deviceDetails.isTabletLandscape())
		{
			if (syncItem != null)
			{
				outboxWireframe.openTaskDetail(syncItem.itemKey);
			}
			else
			{
				view.showEmptyOutboxDetail();
			}
			view.showOutboxDetail();
		}
		else if (deviceDetails.isTabletPortrait())
		{
			outboxWireframe.removeDetailFragment();
			if (!suspended && !navigating && syncItem != null)
			{
				outboxWireframe.openDetailActivity(syncItem.itemKey);
			}
		}
	}

	/**
	 * Landscape removes the main margins and every other layout applies them.
	 */
	private void updateToolbar()
	{
		if (deviceDetails.isTabletLandscape())
		{
			view.clearMainMargins();
		}
		else
		{
			view.applyMainMargins();
		}
	}

	/**
	 * Clears margins on any orientation, unlike updateToolbar.
	 */
	private void showHomeView()
	{
		view.clearMainMargins();
	}

	private void updateNavigation()
	{
		if (deviceDetails.isTabletLandscape())
		{
			view.showDetailNavigation();
		}
		else
		{
			view.resetDetailPane();
		}
	}

	/**
	 * clearTask and closeTask both null the task; closeTask additionally closes the inbox screen
	 * and resets the pane in landscape.
	 */
	private void resetSelection()
	{
		clearTask();
		closeTask();
	}

	/**
	 * Outside landscape this does nothing, so clearSyncItem then only clears the field.
	 */
	public void refreshOutbox()
	{
		if (deviceDetails.isTabletLandscape())
		{
			outboxWireframe.removeDetailFragment();
			clearOutboxDetail();
		}
	}

	@Override
	public void onCreate()
	{
		// Toolbar setup runs only on tablet-sized devices; the permission request runs on all
		// devices.
		if (deviceDetails.isTabletSized())
		{
			updateToolbar();
			view.initialiseToolbar();
		}
		// The callbacks may arrive later and use view, which must still be attached; sync starts
		// only on grant.
		permissionChecker.requestStorageAccess(//
			new PermissionAndPackageAvailabilityChecker.PermissionResult()
			{
				@Override
				public void onPermissionGranted()
				{
					serviceProvider.start();
				}

				@Override
				public void onPermissionDenied()
				{
					view.showPermissionDenied();
				}
			});
		formsInteractor.unregister();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Object additionalData, String formType)
	{
		// This pair is checked before the device branch, so it applies on both layouts. Other
		// codes are forwarded only on the tablet-in-landscape branch (0 and 11), or acted on only for 22 with
		// result 1 elsewhere.
		if ((requestCode == 76) && (resultCode == 1))
		{
			draftsWireframe.openDraftWebView(formType);
		}
		else if (deviceDetails.isTabletLandscape())
		{
			if (requestCode == 0)
			{
				inboxWireframe.navigateToPage(requestCode, resultCode);
			}
			else if (requestCode == 11)
			{
				inboxWireframe.navigateToPageWithData(requestCode, resultCode, additionalData);
			}
		}
		else
		{
			if ((requestCode == 22) && (resultCode == 1))
			{
				view.refreshTaskList();
			}
		}
	}

	@Override
	public void attachView(RootAppContentContract.View view)
	{
		// navigating is reset so a new view does not inherit a block on reopening details.
		this.view = view;
		this.navigating = false;
		if (deviceDetails.isTablet())
		{
			this.view.lockPortrait();
		}
	}

	@Override
	public void onResume(boolean initialise)
	{
		// Must be balanced by onPause's unregister. initCrashManager runs only when initialise is
		// true and the network is connected.
		eventBus.register(this);
		view.showErrorStateView();
		navigating = false;

		if (initialise && networkAvailability.isConnected())
		{
			view.initCrashManager();
		}

		// Shows the pane for whichever section was last visible; with neither flag set, nothing is
		// shown.
		if (deviceDetails.isTabletLandscape())
		{
			if (taskShown)
			{
				updateNavigation();
				view.showInboxDetail();
			}
			else if (syncItemShown)
			{
				updateNavigation();
				view.showOutboxDetail();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Object content)
	{
		// Returns true only in landscape with taskShown and a task. Status is compared ignoring
		// case, so "SLEEP" picks the sleeping menu, and a null status picks the detail menu.
		boolean actionTaken = false;
		if (deviceDetails.isTabletLandscape())
		{
			if (taskShown && task != null)
			{
				if ((task.getStatus() != null) && task.getStatus().equalsIgnoreCase("Sleep"))
				{
					view.inflateSleepingMenu(content);
				}
				else
				{
					view.inflateDetailMenu(content);
				}
				actionTaken = true;
			}
		}
		return actionTaken;
	}

	@Override
	public void onPause()
	{
		eventBus.unregister(this);
		view.scrollBreadcrumbToEnd();
	}

	/**
	 * taskFormAction goes back to 0, so a later portrait reopen shows comments. The cast throws
	 * ClassCastException for anything other than a TaskDTO.
	 */
	@Override
	public void onTaskSelected(Object dc)
	{
		task = (TaskDTO) dc;
		taskFormAction = 0;
		if (deviceDetails.isTabletLandscape())
		{
			if (detailsToggled)
			{
				view.setDetailsExpanded(false);
			}
			inboxWireframe.openTask(task);
		}
		else
		{
			// The previous inbox screen is closed before comments for the new task open.
			inboxWireframe.goBack();
			inboxWireframe.openComments(task);
		}
	}

	@Override
	public void setLoading(boolean show)
	{
		inboxWireframe.setLoading(show);
	}

	@Override
	public void startSync()
	{
		serviceProvider.start();
	}

	/**
	 * Outside landscape only the field changes; the new task is shown on the next reopen.
	 */
	@Override
	public void onTaskUpdated(Object dc)
	{
		task = (TaskDTO) dc;
		if (deviceDetails.isTabletLandscape())
		{
			view.refreshTaskDetail();
		}
	}

	@Override
	public void restoreLayout()
	{
		// The toolbar layout is set before the detail is shown, and neither happens unless
		// isTabletSized() is true.
		if (deviceDetails.isTabletSized())
		{
			// With neither section visible the home layout clears the margins instead.
			if (taskShown || syncItemShown)
			{
				updateToolbar();
			}
			else
			{
				showHomeView();
			}
			if (taskShown)
			{
				showTaskDetail();
			}
			else if (syncItemShown)
			{
				showSyncItemDetail();
			}
		}
	}

	/**
	 * Landscape shows the item in the pane; other layouts drop the pane fragment and open a
	 * separate detail screen.
	 */
	@Override
	public void onSyncItemSelected(Object dc)
	{
		syncItem = (SyncItem) dc;
		if (deviceDetails.isTabletLandscape())
		{
			outboxWireframe.openTaskDetail(syncItem.itemKey);
		}
		else
		{
			outboxWireframe.removeDetailFragment();
			outboxWireframe.openDetailActivity(syncItem.itemKey);
		}
	}

	@Override
	public void clearTask()
	{
		task = null;
	}

	/**
	 * Unlike onSyncItemSelected, nothing opens outside landscape.
	 */
	@Override
	public void onSyncItemUpdated(Object dc)
	{
		syncItem = (SyncItem) dc;
		if (deviceDetails.isTabletLandscape())
		{
			outboxWireframe.openTaskDetail(syncItem.itemKey);
		}
	}

	/**
	 * Identical to clearOutboxDetail: both reset the shared pane in landscape only.
	 */
	@Override
	public void clearInboxDetail()
	{
		if (deviceDetails.isTabletLandscape())
		{
			view.resetDetailPane();
		}
	}

	@Override
	public void clearOutboxDetail()
	{
		if (deviceDetails.isTabletLandscape())
		{
			view.resetDetailPane();
		}
	}

	@Override
	public void refreshNavigation()
	{
		updateNavigation();
	}

	@Override
	public void onTaskDetailClosed()
	{
		if (deviceDetails.isTabletLandscape())
		{
			view.clearTaskDetail();
		}
	}
	
	@Override
	public void closeInboxDetail()
	{
		inboxWireframe.close();
	}

	/**
	 * detailsToggled is not changed here, so each back press expands the details again until
	 * collapseDetails or toggleDetails clears it.
	 */
	@Override
	public void onBackPressed()
	{
		if (detailsToggled)
		{
			view.setDetailsExpanded(true);
		}
		else
		{
			view.navigateBackInMenu();
		}
	}

	@Override
	public void onTaskActioned()
	{
		resetSelection();
	}

	@Override
	public void onStop()
	{
		// navigating is cleared so that after onStart a reopen is blocked only by a new
		// navigation.
		suspended = true;
		navigating = false;
	}

	@Override
	public void onStart()
	{
		suspended = false;
	}

	/**
	 * The menu refresh is requested before the flags change.
	 */
	@Override
	public void onInboxShown()
	{
		refreshView();

		taskShown = true;
		syncItemShown = false;
		wasHidden = false;
	}

	/**
	 * Delivered on the main thread, and only while registered between onResume and onPause.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(TaskSyncTaskNotFoundEvent event)
	{
		view.refreshTaskList();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(TaskFormTaskActionedEvent event)
	{
		// The event's taskId becomes the selector that showTaskDetail reads: 0 for comments, 1 for
		// history.
		taskFormAction = event.taskId;
	}

	@Override
	public void onOutboxShown()
	{
		refreshView();

		taskShown = false;
		syncItemShown = true;
		wasHidden = false;
	}

	@Override
	public void onOtherSectionShown()
	{
		refreshView();

		taskShown = false;
		syncItemShown = false;
		wasHidden = false;
	}

	@Override
	public void onNavigationStarted()
	{
		navigating = true;
	}

	@Override
	public void onFormOpened()
	{
		navigating = true;
	}

	@Override
	public void toggleDetails()
	{
		detailsToggled = !detailsToggled;
	}

	@Override
	public void collapseDetails()
	{
		detailsToggled = false;
	}

	@Override
	public void onTaskListRefreshed()
	{
		resetSelection();
	}

	@Override
	public void onFilterChanged()
	{
		resetSelection();
	}

	/**
	 * The field is cleared before refreshOutbox, so a later showSyncItemDetail shows the empty
	 * detail.
	 */
	@Override
	public void clearSyncItem()
	{
		syncItem = null;
		refreshOutbox();
	}

	/**
	 * Both section flags are cleared, so restoreLayout shows the home layout and no detail.
	 */
	@Override
	public void onListHidden()
	{
		refreshView();

		taskShown = false;
		syncItemShown = false;
		wasHidden = true;
	}

	/**
	 * Not part of the contract interface; resetSelection calls it after clearTask.
	 */
	public void closeTask()
	{
		task = null;

		// goBack runs before the pane is reset, and only on the tablet-in-landscape branch. Elsewhere only the
		// field is cleared.
		if (deviceDetails.isTabletLandscape())
		{
			inboxWireframe.goBack();
			clearInboxDetail();
		}
	}
}
