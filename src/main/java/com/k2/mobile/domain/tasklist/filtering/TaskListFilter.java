/*
 * Records which one task state a list shows (all, pending, completed or delegated) plus a search
 * text, and compares two such filters. Each select method sets its own flag and clears the other
 * three, so exactly one flag is true at any time, starting with all. Two filters match when they
 * share the true flag and their search texts are equal ignoring case, so "Inv" matches "inv" but a
 * pending filter never matches a completed one.
 */
package com.k2.mobile.domain.tasklist.filtering;

public class TaskListFilter {
    private boolean all = true;
    private boolean pending;
    private boolean completed;
    private boolean delegated;

    /**
     * Public and writable; hasSearchText treats null or whitespace-only text as no search.
     */
    public String searchText = "";

    public boolean isAll() {
        return all;
    }

    public boolean matches(TaskListFilter filter) {
        return matchesState(filter) && searchText.equalsIgnoreCase(filter.searchText);
    }

    private boolean matchesState(TaskListFilter filter) {
        return (isAll() && filter.isAll()) ||
                (isPending() && filter.isPending()) ||
                (isCompleted() && filter.isCompleted()) ||
                (isDelegated() && filter.isDelegated());
    }

    public void selectAll() {
        all = true;
        pending = false;
        completed = false;
        delegated = false;
    }

    public boolean isPending() {
        return pending;
    }

    public void selectPending() {
        all = false;
        pending = true;
        completed = false;
        delegated = false;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void selectCompleted() {
        all = false;
        pending = false;
        completed = true;
        delegated = false;
    }

    public boolean isDelegated() {
        return delegated;
    }

    public void selectDelegated() {
        all = false;
        pending = false;
        completed = false;
        delegated = true;
    }

    public boolean hasSearchText() {
        return searchText != null && !searchText.trim().isEmpty();
    }
}
