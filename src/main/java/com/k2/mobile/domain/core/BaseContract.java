package com.k2.mobile.domain.core;

/**
 * Base contract for Views and presenters. The purpose of this contract is to make views
 * compatible with the Presenter. The contract between the Presenter and the view has to be
 * specified independently for each use case, by defining a contract between the View and the
 * Presenter when working on the use case.
 */
public interface BaseContract {
    /**
     * Instances of this type are responsible for managing the interaction with
     * the user interface.
     */
    interface View {
    }
    /**
     * Instances of the classes managing the interaction between domain objects and the UI.
     */
    interface Presenter<T extends View> {
        /**
         * Attach the Presenter to a View.
         * @param view The View instance.
         */
        void attachView(T view);
    }
}
