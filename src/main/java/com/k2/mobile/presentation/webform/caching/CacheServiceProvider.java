/*
 * Starts the offline caching service when settings enable caching and the service is not already
 * running. If the last license timestamp is 24 hours old or more, a license check runs first and
 * start is retried when it succeeds; a failed check leaves the service stopped.
 */
package com.k2.mobile.presentation.webform.caching;

import android.content.Context;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.license.LicenseInteractor;
import com.k2.mobile.domain.synchronisation.ServiceProvider;
import com.k2.mobile.domain.webform.CacheSettingsService;

import java.util.Calendar;

import javax.inject.Inject;

public class CacheServiceProvider implements ServiceProvider {
    private final Context context;
    private final LoginService loginService;
    private final LicenseInteractor licenseInteractor;
    private final CacheSettingsService cacheSettingsService;

    @Inject
    public CacheServiceProvider(Context context,
                                LoginService loginService, LicenseInteractor licenseInteractor,
                                CacheSettingsService cacheSettingsService) {
        this.context = context;
        this.loginService = loginService;
        this.licenseInteractor = licenseInteractor;
        this.cacheSettingsService = cacheSettingsService;
    }

    @Override
    public void start() {
        // Both checks are repeated on every call, including the retry, so the retry does nothing
        // if the service is running by then or caching was turned off.
        if (!OfflineCachingService.isRunning && cacheSettingsService.shouldUseCache()) {
            if (!isLoginStale())
                context.startService(OfflineCachingService.createStartIntent(context));
            else
                licenseInteractor.execute(new LicenseInteractor.Callback() {
                                              @Override
                                              public void onResult(boolean success) {
                                                  if (success) {
                                                      // The retry re-reads the license timestamp; if it
                                                      // still reads as stale, another license check runs.
                                                      start();
                                                  }
                                              }
                                          },
                        String.valueOf(Calendar.getInstance().getTimeInMillis()));
        }
    }

    private boolean isLoginStale() {
        long lastLoginTime = loginService.getLicenseTimestamp();
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The window is 1000 × 60 × 60 × 24 = 86,400,000 ms, which fits in an int; a timestamp
        // taken exactly 24 hours ago already counts as stale.
        boolean isStale = (currentTime - lastLoginTime) >= (1000 * 60 * 60 * 24); // 24 Hrs
        return isStale;
    }
}
