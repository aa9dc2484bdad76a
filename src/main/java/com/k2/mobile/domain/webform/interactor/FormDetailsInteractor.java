/*
 * Asks the API web service whether a form can be used offline. The form name is taken from the
 * url, the form is fetched asynchronously, and the answer or the error goes to the OfflineCallback
 * passed with that same call.
 */
package com.k2.mobile.domain.webform.interactor;

import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.RequestCallback;
import com.k2.mobile.domain.common.RequestException;
import com.k2.mobile.domain.forms.models.FormDTO;
import com.k2.mobile.domain.webform.FormNameExtractor;

import javax.inject.Inject;

public class FormDetailsInteractor
{
    private final K2ApiWebService apiWebService;

    /**
     * Replaced on every loadFormDetails call. The request callbacks use the callback passed
     * with their own request, so each result goes to the caller that asked for it.
     */
    private OfflineCallback        callback;

    private final FormNameExtractor formNameExtractor;

    @Inject
    public FormDetailsInteractor(K2ApiWebService apiWebService, FormNameExtractor formNameExtractor)
    {
        this.apiWebService = apiWebService;

        this.formNameExtractor = formNameExtractor;
    }

    public void loadFormDetails(String url, final OfflineCallback callback)
    {
        this.callback = callback;

        String formName = formNameExtractor.extractFormName(url);

        apiWebService.getForm(formName, new RequestCallback<FormDTO>()
        {
            @Override
            public void onError(RequestException e)
            {
                // Errors are forwarded unchanged as a Throwable; no retry or fallback happens
                // here.
                callback.onError(e);
            }

            @Override
            public void onSuccess(FormDTO formDTO)
            {
                // Only the isOffline flag of the fetched FormDTO reaches the caller; the rest of
                // the DTO is dropped.
                callback.onFormOfflineStatus(formDTO.getIsOffline());
            }
        });
    }

    public interface OfflineCallback
    {
        void onFormOfflineStatus(boolean isOffline);

        void onError(Throwable error);
    }
}
