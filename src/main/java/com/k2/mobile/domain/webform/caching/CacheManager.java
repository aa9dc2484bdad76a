/*
 * Runs the caching loop on top of CacheInteractor and reports to a DefaultCacheManager.
 * checkCacheStatus starts the interactor's status pass, and its completion starts a form item pass
 * when shouldCache allows. Each reported form is either forwarded as offline-able or, when its
 * status is unknown, looked up through FormDetailsInteractor. A non-offline-able answer or a
 * failed lookup calls cacheForm, which marks the URL checked and starts the next pass. Every path
 * that cannot go on ends in onCachingStopped, so setDefaultCacheManager must run first.
 */
package com.k2.mobile.domain.webform.caching;

import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.dto.FormOfflineInfoDto;
import com.k2.mobile.domain.webform.CacheSettingsService;
import com.k2.mobile.domain.webform.FormNameExtractor;
import com.k2.mobile.domain.webform.interactor.FormDetailsInteractor;

import java.util.Calendar;

import javax.inject.Inject;

// Expectation of called functions: on cachingStopped: should be called if it couldn't do the job for which it was called: Like all forms are already cached
public class CacheManager {
    private final CacheInteractor cacheInteractor;
    private final FormDetailsInteractor formDetailsInteractor;
    private final OfflineFormsDataStore offlineFormsDataStore;
    private final FormNameExtractor formNameExtractor;
    private final NetworkAvailability networkAvailability;
    private final CacheSettingsService cacheSettingsService;
    /**
     * Set by cancel and by a lost connection. Nothing here sets it back, so this instance stops
     * caching for good once it is true.
     */
    private boolean cancelled = false;

    /**
     * Receives every outcome; it is null until setDefaultCacheManager runs.
     */
    private DefaultCacheManager defaultCacheManager;
    private final CacheInteractor.FormItemCallback formItemCallback = new CacheInteractor.FormItemCallback() {
        @Override
        public void onFinished() {
            defaultCacheManager.onCachingStopped();
        }

        @Override
        public void onFormOfflineable(String formUrl) {
            // A form reported after cancel is dropped, and caching is reported stopped instead.
            if(!cancelled)
                defaultCacheManager.onFormOfflineable(formUrl);
            else
                defaultCacheManager.onCachingStopped();
        }

        @Override
        public void onFormStatusUnknown(final String formUrl) {
            formDetailsInteractor.loadFormDetails(formUrl, new FormDetailsInteractor.OfflineCallback() {
                @Override
                public void onError(Throwable error) {
                    if(!cancelled) {
                        FormOfflineInfoDto info = offlineFormsDataStore.getFormInfo(formNameExtractor.extractFormName(formUrl));
                        if (info != null) {
                            offlineFormsDataStore.updateStatus(formNameExtractor.extractFormName(formUrl), info.offlineAble, Calendar.getInstance().getTimeInMillis());
                        }
                        // The refreshed timestamp makes the form known for ten minutes. cacheForm
                        // then records it as checked so the next pass moves past it.
                        cacheForm(formUrl);
                    } else {
                        defaultCacheManager.onCachingStopped();
                    }
                }

                @Override
                public void onFormOfflineStatus(boolean isOfflineAvailable) {
                    if(!cancelled) {
                        offlineFormsDataStore.updateStatus(formNameExtractor.extractFormName(formUrl), isOfflineAvailable, Calendar.getInstance().getTimeInMillis());
                        // A form that cannot go offline goes through cacheForm so the next pass
                        // skips it, and markSynced is called with its URL. An offline-able one is
                        // handed on.
                        if (!isOfflineAvailable) {
                            cacheForm(formUrl);
                            offlineFormsDataStore.markSynced(formUrl);
                        } else {
                            defaultCacheManager.onFormOfflineable(formUrl);
                        }
                    } else {
                        defaultCacheManager.onCachingStopped();
                    }
                }
            });
        }
    };
    /**
     * A completed check starts caching; a check that found no URLs at all stops it.
     */
    private final CacheInteractor.CheckFormCacheStatusCallback checkStatusCallback = new CacheInteractor.CheckFormCacheStatusCallback() {
        @Override
        public void onCheckComplete() {
            startCaching();
        }

        @Override
        public void onCheckFailed() {
            defaultCacheManager.onCachingStopped();
        }
    };

    @Inject
    public CacheManager(
            CacheInteractor cacheInteractor,
            FormDetailsInteractor formDetailsInteractor,
            OfflineFormsDataStore offlineFormsDataStore,
            FormNameExtractor formNameExtractor,
            NetworkAvailability networkAvailability,
            CacheSettingsService cacheSettingsService
    ) {
        this.cacheInteractor = cacheInteractor;
        this.formDetailsInteractor = formDetailsInteractor;
        this.offlineFormsDataStore = offlineFormsDataStore;
        this.formNameExtractor = formNameExtractor;
        this.networkAvailability = networkAvailability;
        this.cacheSettingsService = cacheSettingsService;
    }

    private void startCaching() {
        if(shouldCache())
            cacheInteractor.processFormItems(formItemCallback);
        else
            defaultCacheManager.onCachingStopped();
    }

    /**
     * Example: cache-on-demand with mobile data but no Wi-Fi gives false, while cache-always needs
     * only a connection. A cancelled manager always gives false.
     */
    private boolean shouldCache() {
        return !cancelled && networkAvailability.isConnected() && (cacheSettingsService.isCacheAlways() || (cacheSettingsService.isCacheOnDemand() && networkAvailability.isWifiConnected()));
    }

    public void cancel() {
        cancelled = true;
    }

    public void deleteCachedData(CacheInteractor.DeleteCachedDataCallback callback) {
        cacheInteractor.deleteCachedData(callback);
    }

    public void getCachedData(CacheInteractor.GetCachedDataCallback callback) {
        cacheInteractor.getCachedData(callback);
    }

    public void setDefaultCacheManager(DefaultCacheManager defaultCacheManager) {
        this.defaultCacheManager = defaultCacheManager;
    }

    /**
     * Used both by outside callers and by formItemCallback to move past a handled form. When
     * caching is not allowed, it reports onCachingStopped instead.
     */
    public void cacheForm(String formUrl) {
        if(shouldCache())
            cacheInteractor.cacheFormItem(formItemCallback, formUrl);
        else
            defaultCacheManager.onCachingStopped();
    }

    /**
     * Only a lost connection acts; regaining it does not clear cancelled.
     */
    public void onConnectivityChanged(boolean connected) {
        if(!connected)
            cancel();
    }

    public void checkCacheStatus() {
        // When offline nothing is requested and the listener is told caching stopped.
        if(networkAvailability.isConnected()) {
            cacheInteractor.checkFormsCacheStatus(checkStatusCallback);
        } else {
            defaultCacheManager.onCachingStopped();
        }
    }

    public void removeCachedForm(String form) {
        cacheInteractor.removeCachedForm(form);
    }

    public boolean isFormCached(String form) {
        return cacheInteractor.isFormCached(form);
    }
}
