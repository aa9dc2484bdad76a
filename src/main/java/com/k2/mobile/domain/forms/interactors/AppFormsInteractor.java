/*
 * Loads the application forms category tree, trying the data store before the API, and hands it to
 * one registered callback. loadForms and refreshForms store the callback and run work on the
 * executor. API results arrive in formsCallback, which on error code 3 retries with
 * getCategoryForms through categoryFormsCallback. Each result is posted to the post-execution
 * thread and notified before it is saved. The callback field is shared state: each load or refresh
 * replaces it, and unregister clears it.
 */
package com.k2.mobile.domain.forms.interactors;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.RequestCallback;
import com.k2.mobile.domain.common.RequestException;
import com.k2.mobile.domain.forms.AppFormsDataStore;
import com.k2.mobile.domain.forms.models.CategoryFormDTO;
import com.k2.mobile.domain.forms.models.FormDTO;
import com.k2.mobile.domain.forms.services.ApplicationFormFilterService;
import com.k2.mobile.domain.threading.PostExecutionThread;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class AppFormsInteractor
{
    private final PostExecutionThread postExecutionThread;
    private final Executor executor;
    private final K2ApiWebService apiService;
    private final AppFormsDataStore dataStore;
    private final ApplicationFormFilterService filterService;
    /**
     * Single listener, read when a posted runnable runs rather than when it was posted, so
     * unregistering also drops results already queued.
     */
    private AppFormsInteractorCallback callback;

    /**
     * The Java literal escapes the backslash, so the path holds one backslash between System and
     * Application Forms; it is the root path passed to buildCategory.
     */
    private final String applicationFormsPath = "System\\Application Forms";

    @Inject
    public AppFormsInteractor(final Executor executor, final PostExecutionThread postExecutionThread, final K2ApiWebService apiService, final AppFormsDataStore dataStore, final ApplicationFormFilterService filterService)
    {
        this.apiService = apiService;
        this.dataStore = dataStore;
        this.filterService = filterService;
        this.postExecutionThread = postExecutionThread;
        this.executor = executor;
    }

    /**
     * Always goes to the API and skips the store; shared by refreshForms and unregister.
     */
    private final Runnable loadFormsTask = new Runnable()
    {
        @Override
        public void run()
        {
            apiService.getForms(formsCallback);
        }
    };

    private final RequestCallback<CategoryFormDTO> categoryFormsCallback = new RequestCallback<CategoryFormDTO>()
    {
        @Override
        public void onError(RequestException exception)
        {
            notifyError(exception);
        }

        @Override
        public void onSuccess(CategoryFormDTO dto)
        {
            // The fallback response goes through copyCategory before it is delivered or stored.
            final CategoryFormDTO categoryForm = filterService.copyCategory(dto);
            notifyCategoryLoaded(categoryForm);
            dataStore.save(categoryForm);
        }
    };

    private final RequestCallback<List<FormDTO>> formsCallback = new RequestCallback<List<FormDTO>>()
    {
        @Override
        public void onError(RequestException exception)
        {
            // Only error code 3 switches to the category endpoint; any other code goes straight to
            // the listener.
            if (exception.getErrorCode() == 3)
            {
                apiService.getCategoryForms(categoryFormsCallback);
            }
            else
            {
                notifyError(exception);
            }
        }

        @Override
        public void onSuccess(List<FormDTO> list)
        {
            // A flat form list becomes a category tree rooted at applicationFormsPath, the same
            // shape the fallback path delivers.
            final CategoryFormDTO dto = filterService.buildCategory(applicationFormsPath, list);
            notifyCategoryLoaded(dto);
            dataStore.save(dto);
        }
    };

    private void notifyCategoryLoaded(final CategoryFormDTO categoryForm)
    {
        // Listener calls are moved onto the post-execution thread, whatever thread the API
        // callback arrived on.
        postExecutionThread.post(new Runnable()
        {
            @Override
            public void run()
            {
                if(callback != null)
                {
                    callback.onCategoryLoaded(categoryForm);
                }
            }
        });
    }

    private void notifyError(final Throwable error)
    {
        postExecutionThread.post(new Runnable()
        {
            @Override
            public void run()
            {
                if(callback != null)
                {
                    callback.onError(error);
                }
            }
        });
    }

    public void unregister()
    {
        // clear the call back so network callback is ignored
        callback = null;
        // reload the forms list; the result is still saved to the data store
        executor.execute(loadFormsTask);
    }

    /**
     * Replaces the listener and forces a network fetch, unlike loadForms, which tries the store
     * first.
     */
    public void refreshForms(final AppFormsInteractorCallback callback)
    {
        this.callback = callback;
        executor.execute(loadFormsTask);
    }

    public void loadForms(final AppFormsInteractorCallback callback)
    {
        this.callback = callback;

        final Runnable loadRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                CategoryFormDTO dto = null;
                try
                {
                    dto = dataStore.load();
                }
                catch (final DataStoreException exception)
                {
                    // A failed read is only logged and treated like an empty store, so the flow
                    // falls through to the API.
                    exception.printStackTrace();
                }

                if (dto != null)
                {
                    notifyCategoryLoaded(dto);
                }
                else
                {
                    apiService.getForms(formsCallback);
                }
            }
        };

        executor.execute(loadRunnable);
    }

    public interface AppFormsInteractorCallback
    {
        void onCategoryLoaded(CategoryFormDTO categoryForm);

        void onError(Throwable error);
    }
}
