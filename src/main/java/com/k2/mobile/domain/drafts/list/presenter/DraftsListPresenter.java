/*
 * Drives the drafts list by asking the drafts interactor for drafts through one reused callback
 * and pushing the result to the attached view. It also deletes, renames and unhides drafts, and
 * opens tapped drafts through the wireframe when they can be opened. attachView must come before
 * onRefresh, discardDraft and onDraftTapped, which use the view without a null check. detachView
 * clears the view, so a load result that arrives afterwards is dropped. An id passed to
 * unhideDraft is kept until the next non-empty load highlights it.
 */
package com.k2.mobile.domain.drafts.list.presenter;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;
import com.k2.mobile.domain.drafts.list.DraftsListContract;
import com.k2.mobile.domain.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DraftsListPresenter implements DraftsListContract.Presenter
{

  /**
   * Static, so every instance shares it. It is cleared after a highlight or on any delete by id.
   */
  private static String pendingDraftId;
  private final Logger logger;
  private final NetworkAvailability networkAvailability;
  private final OfflineFormsDataStore offlineFormsDataStore;
  private final DraftsDataInteractor draftsInteractor;
  private final LoginService loginService;
  private final DraftsListContract.Wireframe wireframe;
  private DraftsListContract.View view;
  private final DraftsDataInteractor.GetDraftsCallback loadCallback = new DraftsDataInteractor.GetDraftsCallback()
  {
    @Override
    public void onError(Throwable e)
    {
    }

    @Override
    public void onDraftsLoaded(List<DraftDTO> draftDtos)
    {
      if (view != null)
      {
        // A null or empty result still calls showDrafts with an empty list, so stale rows are
        // replaced before the empty state shows.
        if (draftDtos == null || draftDtos.size() == 0)
        {
          view.showDrafts(new ArrayList<DraftDTO>());
          view.showEmptyState();
        }
        else
        {
          view.showDrafts(draftDtos);
          // The pending id is highlighted once and then cleared, so a later reload does not
          // highlight it again.
          if (pendingDraftId != null && !pendingDraftId.isEmpty())
          {
            view.highlightDraft(pendingDraftId);
            pendingDraftId = null;
          }
        }
      }
    }
  };

  @Inject
  public DraftsListPresenter(Logger logger, DraftsDataInteractor draftsInteractor, DraftsListContract.Wireframe wireframe, NetworkAvailability networkAvailability, OfflineFormsDataStore offlineFormsDataStore, LoginService loginService)
  {
    super();
    this.logger = logger;
    this.draftsInteractor = draftsInteractor;
    this.wireframe = wireframe;
    this.networkAvailability = networkAvailability;
    this.offlineFormsDataStore = offlineFormsDataStore;
    this.loginService = loginService;
  }

  /**
   * Online, any draft opens. Offline, a draft opens only if the form at its URL is cached and the
   * license is valid; for example, offline with a cached form but no license gives false and shows
   * the offline message.
   */
  private boolean canOpenDraft(DraftDTO selectedDraft)
  {
    return networkAvailability.isConnected() || (!networkAvailability.isConnected() && offlineFormsDataStore.isFormCached(selectedDraft.getUrl()) && loginService.hasValidLicense());
  }

  private void logEvent(String message)
  {
    if (logger != null)
    {
      logger.log("Drafts List", message);
    }
  }

  @Override
  public void onRefresh()
  {
    this.view.showLoading();
  }

  @Override
  public void discardDraft(DraftDTO selectedDraft)
  {
    logEvent("Item Discarded");
    draftsInteractor.deleteDraft(selectedDraft.getId());
    // Asks the view to refresh rather than calling loadDrafts.
    view.refreshList();
  }

  @Override
  public void renameDraft(DraftDTO selectedDraft, String customDisplayName)
  {
    if (selectedDraft != null)
    {
      logEvent("Draft Renamed");
      // customDisplayName must not be null, since it is trimmed before saving; for example, "  Q3
      // report " is stored as "Q3 report".
      String draftDisplayName = customDisplayName.trim();
      selectedDraft.setCustomDisplayName(draftDisplayName);
      draftsInteractor.saveDraft(selectedDraft);
      // Reloads so the list shows the new name.
      loadDrafts();
    }
  }

  @Override
  public void attachView(DraftsListContract.View view)
  {
    this.view = view;
  }

  @Override
  public void discardDraftById(String id)
  {
    draftsInteractor.deleteDraft(id);
    // Clears the pending highlight whatever id was deleted.
    pendingDraftId = null;
  }

  @Override
  public void onViewLoaded()
  {
    logEvent("Drafts List view loaded");
    loadDrafts();
  }

  @Override
  public void onDraftTapped(DraftDTO draft)
  {
    logEvent("Item Tapped");

    if (canOpenDraft(draft))
    {
      this.wireframe.openDraft(draft.getId());
    }
    else
    {
      // Display error
      this.view.showOfflineMessage();
      logEvent("Offline Item Tapped");
    }
  }

  @Override
  public void unhideDraft(String id)
  {
    // Stored before the reload, so the load callback can highlight the unhidden draft once it is
    // listed.
    pendingDraftId = id;
    // getDraft is expected to return a draft for this id, since the result is used without a
    // check.
    DraftDTO draft = draftsInteractor.getDraft(pendingDraftId);
    draft.setHiddenDraft(false);
    draftsInteractor.saveDraft(draft);
    loadDrafts();
  }

  @Override
  public void detachView()
  {
    this.view = null;
  }

  @Override
  public void loadDrafts()
  {
    draftsInteractor.loadDrafts(loadCallback);
  }

  @Override
  public void cancelRename()
  {
    if (view != null)
      logEvent("Draft Renamed Cancelled");
  }

  @Override
  public void requestRename()
  {
    if (view != null)
    {
      view.showRenameDialog();
    }
  }
}
