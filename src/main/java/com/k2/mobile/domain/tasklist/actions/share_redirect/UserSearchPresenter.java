/*
 * Drives the user search screen. search trims the text, records it as the current query, shows
 * progress and starts the interactor with the listener below. The listener keeps the locally found
 * users and their count from onResults. When online results arrive, it merges them with those
 * local users, narrows them to the current query and shows them, or shows the empty state. setView
 * must be called first, and blank input clears the screen instead of searching.
 */
package com.k2.mobile.domain.tasklist.actions.share_redirect;

import com.k2.mobile.domain.common.dto.UserDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;

/**
 * Presenter for the user search screen in the View layer.
 *
 */
public class UserSearchPresenter {

    private final UserSearchInteractor interactor;

    private UserSearchView view;
    private String query;
    /**
     * resultCount and results hold the last local results. Later online results merge with them,
     * and the empty state appears only when the count is zero.
     */
    private int resultCount;
    private List<UserDTO> results;
    private final UserSearchInteractor.UserSearchListener listener = new UserSearchInteractor.UserSearchListener() {
        @Override
        public void onError(Throwable error) {
            view.hideProgress();
            updateEmptyState();
        }

        @Override
        public void onResults(List<UserDTO> users) {
            // Local results are used only while a query is active. The list is sorted in place and
            // shown. Otherwise the stored state is reset without touching the view.
            if (users != null && !users.isEmpty() && query != null) {
                Collections.sort(users);
                view.hideEmptyState();
                view.showUsers(users);
                results = users;
                resultCount = users.size();
            } else {
                resultCount = 0;
                results = new ArrayList<>();
            }
        }

        @Override
        public void onFilteredResults(List<UserDTO> usersFiltered) {
            view.hideProgress();

            // Non-empty online results are merged with any stored local results. The merge is
            // written back into the received list in place, then narrowed by the current query.
            if (query != null && usersFiltered != null && usersFiltered.size() > 0) {
                if (results != null && results.size() > 0) {
                    List<UserDTO> allResults = mergeResults(usersFiltered);
                    usersFiltered.clear();
                    usersFiltered.addAll(allResults);
                } else {
                    Collections.sort(usersFiltered);
                }

                List<UserDTO> queryFilteredUsers = filterByQuery(usersFiltered);
                if (queryFilteredUsers.size() > 0) {
                    view.hideEmptyState();
                    view.showFilteredUsers(queryFilteredUsers);
                } else {
                    // Shows the empty state only if no local results were counted.
                    updateEmptyState();
                }
            } else {
                updateEmptyState();
            }
        }
    };

    @Inject
    public UserSearchPresenter(UserSearchInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * Mutates the given list by appending the local results and sorting. It then copies it through
     * a TreeSet whose comparator returns 0 only for display names equal ignoring case. The set
     * drops an element when a comparison against an element already inserted returns 0.
     */
    private List<UserDTO> mergeResults(List<UserDTO> filtered) {
        filtered.addAll(results);
        Collections.sort(filtered);
        Set<UserDTO> userSet = new TreeSet<>(new Comparator() {
            public int compareDisplayNames(UserDTO user1, UserDTO user2) {
                String name1 = user1.getDisplayName().toLowerCase();
                String name2 = user2.getDisplayName().toLowerCase();

                return name1.equalsIgnoreCase(name2) ? 0 : 1;
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareDisplayNames((UserDTO) o1, (UserDTO) o2);
            }
        });

        userSet.addAll(filtered);
        return new ArrayList<>(userSet);
    }

    private void clearSearch() {
        // Setting query to null makes callbacks from a search still in flight take the empty
        // branches.
        query = null;
        view.clearList();
        view.hideProgress();
    }

    private boolean matchesQuery(UserDTO user) {
        return user.getDisplayName().toLowerCase().contains(query.toLowerCase()) || (
                user.getEmail() != null && 
                !user.getEmail().isEmpty() && 
                user.getEmail().toLowerCase().contains(query.toLowerCase())
        );
    }

    private List<UserDTO> filterByQuery(List<UserDTO> usersFiltered) {
        List<UserDTO> queryFilteredUsers = new ArrayList<>();
        for (UserDTO user : usersFiltered) {
            if (matchesQuery(user)) {
                queryFilteredUsers.add(user);
            }
        }

        return queryFilteredUsers;
    }

    private void updateEmptyState() {
        if (resultCount == 0) {
            view.showEmptyState();
        }
    }

    public void setView(UserSearchView view) {
        this.view = view;
    }

    public void search(CharSequence query) {
        String q = query.toString().trim();

        // Empty or whitespace-only input, such as "  " trimmed to "", clears the search and never
        // reaches the interactor.
        if ("".equals(query) || "".equals(q)) {
            clearSearch();
            return;
        }
        this.query = q;
        view.showProgress();
        interactor.search(this.query, listener);
    }

    public void previewQuery(CharSequence query) {
        String q = query.toString().trim();

        if ("".equals(query) || "".equals(q)) {
            clearSearch();
            return;
        }

        // Updates the query and UI without starting a search. Online results still arriving are
        // filtered against this new query because matchesQuery reads the field.
        this.query = q;
        view.hideEmptyState();
        view.showProgress();
    }
}
