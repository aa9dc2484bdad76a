/*
 * Declares the three roles of the drafts list screen. The View renders drafts, dialogs and states.
 * The Presenter receives the view's lifecycle and user events and is bound to a View through the
 * inherited base contract. The Wireframe is what the Presenter uses to navigate.
 */
package com.k2.mobile.domain.drafts.list;

import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.core.BaseContract;

import java.util.List;

public interface DraftsListContract
{
  interface View extends BaseContract.View
  {
    void showLoading();

    void showDrafts(List<DraftDTO> drafts);

    void showEmptyState();

    /**
     * Takes a draft id, so the id must match a draft already passed to showDrafts.
     */
    void highlightDraft(String id);

    void refreshList();

    void showOfflineMessage();

    void showRenameDialog();
  }

  interface Presenter extends BaseContract.Presenter<View>
  {
    void onViewLoaded();

    void onDraftTapped(DraftDTO draft);

    void loadDrafts();

    void discardDraft(DraftDTO draft);

    void discardDraftById(String id);

    void onRefresh();

    void unhideDraft(String id);

    void detachView();

    void requestRename();

    void renameDraft(DraftDTO selectedDraft, String text);

    void cancelRename();
  }

  interface Wireframe
  {
    void openDraft(String id);

    void close();

    void openDraftWebView(String id);
  }
}
