/*
 * Builds OutboxTaskListAdapter instances for Dagger. get() takes one value from each of the three
 * providers, passes them to the @Inject constructor, and then hands the new adapter to the members
 * injector before returning it. The providers are queried on every get(), so each call builds a
 * new adapter, and sharing of dependencies follows their own bindings. The static create method is
 * the graph's entry point and forwards its arguments to the constructor.
 */
package com.k2.mobile.presentation.outbox.adapter;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OutboxTaskListAdapter_Factory implements Factory<OutboxTaskListAdapter> {
    private final MembersInjector<OutboxTaskListAdapter> membersInjector;

    private final Provider<TypefaceBuilder> typefaceBuilderProvider;

    private final Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider;

    private final Provider<DeviceDetailsManager> deviceDetailsManagerProvider;

    public OutboxTaskListAdapter_Factory(
            MembersInjector<OutboxTaskListAdapter> membersInjector,
            Provider<TypefaceBuilder> typefaceBuilderProvider,
            Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider,
            Provider<DeviceDetailsManager> deviceDetailsManagerProvider) {
        // These are plain asserts, so with assertions disabled a null provider is accepted here
        // and fails only when get() is called.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert typefaceBuilderProvider != null;
        this.typefaceBuilderProvider = typefaceBuilderProvider;
        assert userFriendlyDateBuilderProvider != null;
        this.userFriendlyDateBuilderProvider = userFriendlyDateBuilderProvider;
        assert deviceDetailsManagerProvider != null;
        this.deviceDetailsManagerProvider = deviceDetailsManagerProvider;
    }

    @Override
    public OutboxTaskListAdapter get() {
        // The adapter's fields are all final and set by the constructor, so the members injector
        // step returns the same instance that was constructed.
        return MembersInjectors.injectMembers(
                membersInjector,
                new OutboxTaskListAdapter(
                        typefaceBuilderProvider.get(),
                        userFriendlyDateBuilderProvider.get(),
                        deviceDetailsManagerProvider.get()));
    }

    /**
     * Returns a new factory that wraps exactly the providers given, in the same order as the
     * constructor takes them.
     */
    public static Factory<OutboxTaskListAdapter> create(
            MembersInjector<OutboxTaskListAdapter> membersInjector,
            Provider<TypefaceBuilder> typefaceBuilderProvider,
            Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider,
            Provider<DeviceDetailsManager> deviceDetailsManagerProvider) {
        return new OutboxTaskListAdapter_Factory(
                membersInjector, typefaceBuilderProvider, userFriendlyDateBuilderProvider, deviceDetailsManagerProvider);
    }
}
