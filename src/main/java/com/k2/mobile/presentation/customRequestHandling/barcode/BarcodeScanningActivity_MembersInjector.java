/*
 * Dagger members injector for BarcodeScanningActivity. It writes a presenter from the provider
 * into the activity's package-visible presenter field, which it can reach because both classes
 * share a package.
 */
package com.k2.mobile.presentation.customRequestHandling.barcode;

import com.k2.mobile.domain.custom_request_handling.barcode.BarcodeScanningPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BarcodeScanningActivity_MembersInjector implements MembersInjector<BarcodeScanningActivity>
{
    private final Provider<BarcodeScanningPresenter> presenterProvider;

    public BarcodeScanningActivity_MembersInjector(Provider<BarcodeScanningPresenter> presenterProvider)
    {
        // The assert checks only when assertions are enabled; otherwise a null provider surfaces
        // later, in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(BarcodeScanningActivity instance)
    {
        if(instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the provider again, and whether that yields a shared presenter
        // depends on the provider's scope.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<BarcodeScanningActivity> create(Provider<BarcodeScanningPresenter> presenterProvider)
    {
        return new BarcodeScanningActivity_MembersInjector(presenterProvider);
    }
}
