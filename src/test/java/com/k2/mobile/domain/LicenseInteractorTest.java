package com.k2.mobile.domain;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.k2.mobile.datastore.SecurePreferencesStore;
import com.k2.mobile.domain.auth.services.DefaultLoginService;
import com.k2.mobile.domain.license.LicenseInteractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The licence check as written: it answers from its cache (valid) without asking the server, and
 * stores the result and its time, which later gate offline drafts and the cache refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseInteractorTest {

    @Test
    public void storesTheCachedValidResultAndItsTime() {
        DefaultLoginService loginService = new DefaultLoginService(
                new SecurePreferencesStore(RuntimeEnvironment.getApplication()), null, null, null);
        // The server is never asked while the interactor uses its cache.
        LicenseInteractor interactor = new LicenseInteractor(null, Runnable::run, Runnable::run, loginService);
        AtomicBoolean result = new AtomicBoolean();

        assertFalse(loginService.hasValidLicense());
        long before = System.currentTimeMillis();
        interactor.execute(result::set, "16-12-202609:00:00");

        assertTrue(result.get());
        assertTrue(loginService.hasValidLicense());
        assertTrue(loginService.getLicenseTimestamp() >= before);
    }
}
