/*
 * Fills the seven @Inject fields of an InboxTaskListFragment from one javax.inject Provider per
 * field. The constructor or the static create() stores the providers. Each injectMembers() call
 * then calls get() on every provider and assigns the result to the matching package-visible field.
 * Whether a call yields a new or a shared object depends on each provider, not on this class.
 */
package com.k2.mobile.presentation.tasklist.inbox.activities_fragments;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.tasklist.inbox.InboxListContract;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.inbox.adapters.InboxTaskListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxTaskListFragment_MembersInjector implements MembersInjector<InboxTaskListFragment> {
    private final Provider<InboxTaskListAdapter> adapterProvider;
    private final Provider<InboxListContract.Presenter> presenterProvider;
    private final Provider<TypefaceBuilder> typefaceBuilderProvider;
    private final Provider<EventBusProvider> eventBusProviderProvider;
    private final Provider<DeviceDetailsManager> deviceDetailsManagerProvider;
    private final Provider<StringResourceAtm> stringResourceAtmProvider;
    private final Provider<NetworkAvailability> networkAvailabilityProvider;

    public InboxTaskListFragment_MembersInjector(Provider<InboxTaskListAdapter> adapterProvider,
                                                 Provider<InboxListContract.Presenter> presenterProvider,
                                                 Provider<TypefaceBuilder> typefaceBuilderProvider,
                                                 Provider<EventBusProvider> eventBusProviderProvider,
                                                 Provider<DeviceDetailsManager> deviceDetailsManagerProvider,
                                                 Provider<StringResourceAtm> stringResourceAtmProvider,
                                                 Provider<NetworkAvailability> networkAvailabilityProvider) {
        // These checks run only when the JVM has assertions enabled; otherwise a null provider is
        // accepted here and fails with a NullPointerException at the first injectMembers() call.
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert typefaceBuilderProvider != null;
        this.typefaceBuilderProvider = typefaceBuilderProvider;
        assert eventBusProviderProvider != null;
        this.eventBusProviderProvider = eventBusProviderProvider;
        assert deviceDetailsManagerProvider != null;
        this.deviceDetailsManagerProvider = deviceDetailsManagerProvider;
        assert stringResourceAtmProvider != null;
        this.stringResourceAtmProvider = stringResourceAtmProvider;
        assert networkAvailabilityProvider != null;
        this.networkAvailabilityProvider = networkAvailabilityProvider;
    }

    /**
     * Static factory that passes the same seven providers, in the same order, to the constructor.
     */
    public static MembersInjector<InboxTaskListFragment> create(
            Provider<InboxTaskListAdapter> adapterProvider,
            Provider<InboxListContract.Presenter> presenterProvider,
            Provider<TypefaceBuilder> typefaceBuilderProvider,
            Provider<EventBusProvider> eventBusProviderProvider,
            Provider<DeviceDetailsManager> deviceDetailsManagerProvider,
            Provider<StringResourceAtm> stringResourceAtmProvider,
            Provider<NetworkAvailability> networkAvailabilityProvider) {
        return new InboxTaskListFragment_MembersInjector(adapterProvider,
                presenterProvider,
                typefaceBuilderProvider,
                eventBusProviderProvider,
                deviceDetailsManagerProvider,
                stringResourceAtmProvider,
                networkAvailabilityProvider);
    }

    @Override
    public void injectMembers(InboxTaskListFragment instance) {
        // A null fragment is rejected explicitly, with a message, before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned in declaration order, one get() each; if a provider throws, the
        // fields before it stay assigned and the rest keep their old values.
        instance.adapter = adapterProvider.get();
        instance.presenter = presenterProvider.get();
        instance.typefaceBuilder = typefaceBuilderProvider.get();
        instance.eventBusProvider = eventBusProviderProvider.get();
        instance.deviceDetailsManager = deviceDetailsManagerProvider.get();
        instance.stringResourceAtm = stringResourceAtmProvider.get();
        instance.networkAvailability = networkAvailabilityProvider.get();
    }
}
