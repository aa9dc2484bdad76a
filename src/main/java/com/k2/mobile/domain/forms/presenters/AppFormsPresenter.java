/*
 * Drives the browsable, multi-level list of application forms. Two parallel stacks track the path
 * into nested categories: titleStack holds the names of opened categories, and formStack holds the
 * list shown before each one was opened, so going up pops both. Forms arrive through one shared
 * interactor callback; when a saved path exists, captureBackStack turns it into pendingFormNames
 * and descendToPendingForm walks back down to the same category. start must run after attachView
 * and before the calls that use the stacks, because it creates them. isRefreshing makes onStop and
 * onSearch do nothing while a refresh is under way.
 */
package com.k2.mobile.domain.forms.presenters;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.forms.ApplicationFormsContract;
import com.k2.mobile.domain.forms.interactors.AppFormsInteractor;
import com.k2.mobile.domain.forms.models.CategoryFormDTO;
import com.k2.mobile.domain.forms.models.FormListDisplayModel;
import com.k2.mobile.domain.forms.models.UserCredentialDTO;
import com.k2.mobile.domain.forms.services.FormListConverterService;
import com.k2.mobile.domain.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javax.inject.Inject;

public class AppFormsPresenter implements ApplicationFormsContract.Presenter {

    /**
     * The Form name stack.
     */
    private Stack<String> titleStack;
    /**
     * The Form stack.
     */
    private Stack<List<FormListDisplayModel>> formStack;
    private final AppFormsInteractor interactor;
    private final FormListConverterService formListConverter;
    private final LoginService loginService;
    private final NetworkAvailability networkAvailability;
    private final OfflineFormsDataStore offlineFormsStore;
    private final StringResourceAtm stringResources;
    private final Logger logger;
    /**
     * The Forms.
     */
    private List<FormListDisplayModel> currentForms;
    /**
     * The View.
     */
    private ApplicationFormsContract.View view;
    /**
     * Set by onRefresh, and cleared in onError and, when a view is attached, in onCategoryLoaded.
     */
    private boolean isRefreshing = false;
    /**
     * Category names popped from titleStack, deepest first, so the last element is the outermost
     * category still to be reopened.
     */
    private List<String> pendingFormNames;
    /**
     * Name of the deepest category in the saved path; the walk down stops and shows its children
     * when it is reached.
     */
    private String rootFormName;
    /**
     * Shared by the refreshForms and loadForms calls, so both the refresh path and the reload path
     * end here.
     */
    private final AppFormsInteractor.AppFormsInteractorCallback interactorCallback =
            new AppFormsInteractor.AppFormsInteractorCallback() {
                @Override
                public void onCategoryLoaded(CategoryFormDTO formRoot) {
                    if (view != null) {
                        currentForms = formListConverter.toDisplayModels(formRoot);
                        // An empty titleStack means the top level, so the converted list is shown
                        // as it is with the app title; otherwise the saved path is replayed.
                        if (titleStack != null && titleStack.size() == 0) {
                            view.stopRefreshing();
                            view.showFormList(currentForms);
                            view.showTitle(stringResources.formsAppText());
                        } else if (titleStack != null) {
                            captureBackStack();
                            // An exception while replaying the path is reported by showFailure,
                            // which also calls stopRefreshing, and isRefreshing is still cleared
                            // below.
                            try {
                                descendToPendingForm(currentForms);
                                view.stopRefreshing();
                            } catch (Exception ex) {
                                showFailure(ex);
                            }
                        }
                        isRefreshing = false;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    showFailure(e);
                    isRefreshing = false;
                }
            };

    /**
     * Instantiates a new App forms presenter.
     */
    @Inject
    public AppFormsPresenter(AppFormsInteractor interactor,
                             FormListConverterService formListConverter,
                             LoginService loginService,
                             NetworkAvailability networkAvailability,
                             OfflineFormsDataStore offlineFormsStore,
                             StringResourceAtm stringResources,
                             Logger logger) {
        this.interactor = interactor;
        this.formListConverter = formListConverter;
        this.loginService = loginService;
        this.networkAvailability = networkAvailability;
        this.offlineFormsStore = offlineFormsStore;
        this.stringResources = stringResources;
        this.logger = logger;
    }

    private void showFailure(Throwable e) {
        if (view != null) {
            view.stopRefreshing();
            // Refreshing is stopped either way. With forms already loaded the text goes to
            // showError, otherwise to showMessage.
            if (currentForms != null && currentForms.size() > 0) {
                view.showError(e.getLocalizedMessage());
            } else {
                view.showMessage(e.getLocalizedMessage());
            }
        }
    }

    // Walks back down the saved category path after the forms have been reloaded.
    private void descendToPendingForm(List<FormListDisplayModel> formList) {
        // With no saved root there is nothing to replay, and the view is not updated here.
        if (rootFormName == null || rootFormName.isEmpty()) {
            return;
        }
        // The outermost name sits last. For a titleStack of A, B, C pushed in that order,
        // pendingFormNames is C, B, A and rootFormName is C. This call looks for A, the recursion
        // looks for B among A's children, and C's children are shown once C matches.
        final int lastIndex = pendingFormNames.size() - 1;
        final String nxtForm = pendingFormNames.get(lastIndex);
        boolean isFound = false;
        for (FormListDisplayModel model : formList) {
            if (model != null && model.getFormName() != null) {
                if (model.getFormName().equals(nxtForm)) {
                    isFound = true;
                    // Each match is pushed onto the fresh stacks, so the breadcrumbs and back
                    // navigation are rebuilt level by level.
                    pendingFormNames.remove(lastIndex);
                    titleStack.push(model.getFormName());
                    formStack.push(formList);
                    view.showFormNames(buildBreadcrumbs(titleStack));
                    List<FormListDisplayModel> item = formListConverter.toDisplayModels(model.getChildren());
                    if (rootFormName.equals(model.getFormName())) {
                        view.showFormList(item);
                    } else if (model.isHasChildren()) {
                        descendToPendingForm(item);
                    }
                    break;
                }
            }
        }
        // If a saved name no longer exists at this level, the walk stops here and this level's
        // list is shown.
        if (!isFound) {
            view.showFormList(formList);
        }
    }

    private String[] buildBreadcrumbs(Stack<String> titleStack) {
        // Slot 0 holds the app title and the rest follow the stack from bottom to top, since
        // Stack.get indexes from the bottom: a stack of A then B gives app title, A, B.
        String[] titles = new String[titleStack.size() + 1];
        titles[0] = stringResources.formsAppText();
        for (int i = 1; i < titles.length; i++) {
            titles[i] = titleStack.get(i - 1);
        }
        return titles;
    }

    /**
     * Open form.
     *
     * @param form the form
     */
    private void openForm(FormListDisplayModel form) {
        view.openForm(form.getFormDTO(), getCredentials());
    }

    private boolean containsFormNamed(String displayName) {
        // An empty or missing formStack counts as a match, which is what ends the loop in onSearch
        // once the top level is reached.
        if (formStack == null || formStack.isEmpty()) {
            return true;
        }
        // Only the list under the current level, the top of formStack, is searched; names are
        // compared ignoring case and empty names are skipped.
        for (FormListDisplayModel formEntry : formStack.peek()) {
            if (formEntry != null && formEntry.getFormName() != null && !formEntry.getFormName().isEmpty()) {
                if (formEntry.getFormName().equalsIgnoreCase(displayName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void logEvent(String tag) {
        if (logger != null) {
            logger.log("Application Forms", tag);
        }
    }

    private void subscribeForms() {
        interactor.refreshForms(interactorCallback);
    }

    private void captureBackStack() {
        // Needs a non-empty titleStack, since peek throws EmptyStackException on an empty Stack;
        // onCategoryLoaded calls this only when titleStack is not empty.
        rootFormName = titleStack.peek();
        pendingFormNames = new ArrayList<>();
        while (!titleStack.empty()) {
            pendingFormNames.add(titleStack.pop());
        }
        // Both stacks start empty so that descendToPendingForm can push the path back in order.
        formStack = new Stack<>();
        titleStack = new Stack<>();
    }

    private boolean isLoggedIn() {
        return loginService.isLoggedIn();
    }

    @Override
    public void start() {
        // Creates the stacks that every navigation method uses and drops any earlier path; the
        // view must already be attached because it is used at once.
        this.formStack = new Stack<>();
        this.titleStack = new Stack<>();
        view.setUpPullToRefresh();
        view.setUpGridLayout();
        view.createAdapter();
    }

    /**
     * Sets view.
     *
     * @param view the view
     */
    @Override
    public void attachView(ApplicationFormsContract.View view) {
        this.view = view;
    }

    @Override
    public void onFormSelected(FormListDisplayModel form) {
        logEvent("Form Tapped");
        // Opens the form when online. Offline, the user must be logged in and the form must be
        // marked offline and cached under its url; otherwise the offline error is shown.
        if (networkAvailability.isConnected() || (isLoggedIn() && form.getFormDTO().getIsOffline() && offlineFormsStore.isFormCached(form.getFormDTO().getUrl()))) {
            openForm(form);
        } else {
            view.showOfflineError();
        }
    }

    @Override
    public void onSearch(String query) {
        // While no refresh runs and the query names no form at the current level, onStop moves up
        // one level at a time until a level holds the name or the top level is reached.
        if (!isRefreshing && !containsFormNamed(query)) {
            boolean isInHome = false;
            while (!isInHome) {
                onStop();
                isInHome = containsFormNamed(query);
            }
        }
    }

    @Override
    public void onCategoriesLoaded(ArrayList<String> persistedSelectedNames) {
        // Pushes the saved names in list order, the same bottom-to-top order that getSelectedNames
        // returns, then reloads so onCategoryLoaded can replay the path; a null or empty list does
        // nothing.
        if (persistedSelectedNames != null && !persistedSelectedNames.isEmpty()) {
            for (String persistedFormName : persistedSelectedNames) {
                titleStack.push(persistedFormName);
            }
            interactor.loadForms(interactorCallback);
        }
    }

    @Override
    public void onFormsChanged(List<FormListDisplayModel> currentForms, FormListDisplayModel selectedParent) {
        // The list shown before the tap goes onto formStack so onStop can restore it; the logged
        // level is formStack's size after the push, 1 for the first category.
        titleStack.push(selectedParent.getFormName());
        formStack.push(currentForms);
        view.showFormList(formListConverter.toDisplayModels(selectedParent.getChildren()));
        view.fadeInListFromRight();
        view.showFormNames(buildBreadcrumbs(titleStack));
        if (formStack != null) {
            logEvent(String.format("Category Tapped Level %s", String.valueOf(formStack.size())));
        } else {
            logEvent(String.format("Category Tapped Level %s", "0"));
        }
    }

    @Override
    public void onExpandChanged(boolean stateChanged, int formCount) {
        // Only a change that leaves zero forms triggers a refresh; every other case just redraws
        // the list.
        if (stateChanged && formCount == 0) {
            onRefresh();
            view.enablePullToRefresh();
        } else {
            view.refreshList();
        }
    }

    /**
     * Calculate column.
     *
     * @param width the width
     */
    @Override
    public int[] calculateColumnWidths(float width) {
        // The width is divided by 108 and floored, then the first matching rule picks the values,
        // returned as {w, p, c}. 432 gives w 4, which is even, so {4, 1, 2}; 324 gives w 3, and 3
        // * 2 divides by 3, so {6, 2, 3}; 540 gives w 5, so {15, 3, 5} with c left at 5; 100 gives
        // w 0, which counts as even, so {0, 1, 2}.
        int w = (int) Math.floor(width / 108.0);
        int c = 5;
        int p = 6;
        if (w % 2 == 0) {
            c = 2;
            p = 1;
        } else if ((w * 2) % 3 == 0) {
            w = 2 * w;
            c = 3;
            p = 2;
        } else if (w % 5 == 0) {
            w = 3 * w;
            p = 3;
        } else if (w % 7 == 0) {
            w = 3 * w;
            c = 7;
            p = 3;
        } else if (w % 11 == 0) {
            w = 5 * w;
            c = 11;
            p = 5;
        } else if (w % 13 == 0) {
            w = 5 * w;
            c = 13;
            p = 5;
        } else if (w % 17 == 0) {
            w = 6 * w;
            c = 17;
        } else if (w % 19 == 0) {
            w = 6 * w;
            c = 19;
        } else {
            c = 1;
            // Any w that none of the factors match, such as 1, keeps its value, with p and c both
            // 1.
            p = 1;
        }
        return new int[]{w, p, c};
    }

    /**
     * On refresh.
     */
    @Override
    public void onRefresh() {
        // Set before the request, so onStop and onSearch ignore navigation until the callback
        // clears it.
        isRefreshing = true;
        subscribeForms();
        if (formStack != null) {
            logEvent(String.format("Refresh Forms Level %s", String.valueOf(formStack.size())));
        } else {
            logEvent(String.format("Refresh Forms Level %s", "0"));
        }
    }

    @Override
    public void onStop() {
        // Popping formStack and titleStack together moves up one level. With an empty formStack
        // the view is only told that the top level is reached.
        if (!isRefreshing) {
            if (!formStack.isEmpty()) {
                view.showFormList(formStack.pop());
                view.fadeInListFromLeft();
                if (!titleStack.isEmpty()) {
                    view.removeLastBreadcrumb();
                    titleStack.pop();
                    if (!titleStack.isEmpty()) {
                        view.showFormNames(buildBreadcrumbs(titleStack));
                    } else {
                        view.showTitle(stringResources.formsAppText());
                    }
                } else {
                    view.showTitle(stringResources.formsAppText());
                }
            } else {
                view.notifyTopLevelReached();
            }
        }
    }

    @Override
    public void onDestroy() {
        this.view.refreshList();
    }

    @Override
    public void onResume() {
        view.enablePullToRefresh();
        // Reloads through the shared callback, so a non-empty titleStack is replayed as it is
        // after onCategoriesLoaded.
        interactor.loadForms(interactorCallback);
    }

    @Override
    public void onBack() {
        view.setUpGridLayout();
    }

    @Override
    public ArrayList<String> getSelectedNames() {
        ArrayList<String> selectedNames = new ArrayList<>();
        // Iterating a Stack runs from bottom to top, so the outermost category comes first.
        for (String name : titleStack) {
            selectedNames.add(name);
        }
        return selectedNames;
    }

    public UserCredentialDTO getCredentials() {
        // An OAuth user gets the (true, "") form of the credentials, with no username or password.
        return loginService.isOAuth() ? new UserCredentialDTO(true, "") : new UserCredentialDTO(loginService.getUsername(), loginService.getPassword());
    }
}
