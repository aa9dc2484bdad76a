package com.k2.mobile.domain.tasklist.actions.share_redirect;

import com.k2.mobile.domain.common.dto.UserDTO;

import java.util.List;

/**
 * Interface defining the View needs for the user search and filter functions.
 *
 */
public interface UserSearchView {
    /**
     * UserSearchPresenter calls these directly from search calls and from results the interactor
     * posts through its PostExecutionThread.
     */
    void showProgress();
    void hideProgress();
    void showEmptyState();
    void hideEmptyState();
    void showUsers(List<UserDTO> users);
    void showFilteredUsers(List<UserDTO> users);
    void clearList();
}
