/*
 * Declares the three roles of the forms screen: View holds display operations, Presenter extends
 * BaseContract.Presenter<View> with user-event and lifecycle hooks, and WireFrame holds
 * navigation. Being interfaces, they fix no call order; implementations decide when each hook
 * fires.
 */
package com.k2.mobile.domain.forms;

import com.k2.mobile.domain.core.BaseContract;
import com.k2.mobile.domain.forms.models.FormDTO;
import com.k2.mobile.domain.forms.models.FormListDisplayModel;
import com.k2.mobile.domain.forms.models.UserCredentialDTO;

import java.util.ArrayList;
import java.util.List;

public interface ApplicationFormsContract
{
    interface View extends BaseContract.View
    {
        void notifyTopLevelReached();

        void removeLastBreadcrumb();

        void refreshList();

        void showOfflineError();

        void setUpGridLayout();

        /**
         * Opens a form together with the credential object that goes with it.
         */
        void openForm(FormDTO formDTO, UserCredentialDTO userCredentialDTO);

        void showMessage(final String errorMessage);

        void showFormList(final List<FormListDisplayModel> forms);

        void showFormNames(String[] keys);

        void createAdapter();

        void showError(String errorMessage);

        /**
         * Receives an array of names to put in place of the last breadcrumb, unlike
         * removeLastBreadcrumb, which takes nothing.
         */
        void replaceLastBreadcrumb(String[] results);

        void setUpPullToRefresh();

        void showTitle(String title);

        void stopRefreshing();

        void enablePullToRefresh();

        void fadeInListFromRight();

        void fadeInListFromLeft();
    }

    interface Presenter extends BaseContract.Presenter<View>
    {
        void start();

        void onFormSelected(final FormListDisplayModel formListDisplayModel);

        void onSearch(String query);

        void onCategoriesLoaded(ArrayList<String> searchCategories);

        /**
         * Receives both the current row list and the row that was chosen.
         */
        void onFormsChanged(List<FormListDisplayModel> items, FormListDisplayModel selectedItem);

        void onExpandChanged(boolean holder_expand, int position);

        /**
         * Turns a floating-point screen width into an int array of column widths; the sizing rule
         * belongs to the implementation.
         */
        int[] calculateColumnWidths(float screenWidth);

        void onRefresh();

        void onStop();

        void onDestroy();

        void onResume();

        void onBack();

        /**
         * Returns an ArrayList rather than a List, matching the type onCategoriesLoaded receives.
         */
        ArrayList<String> getSelectedNames();
    }

    interface WireFrame
    {
        void navigateBack();

        void navigateToForms();
    }
}
