/*
 * Builds OutboxDetailActionsAdapter instances for Dagger. get() asks each of the four providers
 * for one value, passes those values to the adapter's constructor, and then runs the members
 * injector on the new object so that its @Inject fields are set as well. The providers are stored
 * as given and queried on every get(), so whether two adapters share a dependency depends on how
 * that dependency is bound. The static create method builds the same factory that the constructor
 * does.
 */
package com.k2.mobile.presentation.outbox.adapter;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.date_services.DateConverter;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OutboxDetailActionsAdapter_Factory implements Factory<OutboxDetailActionsAdapter> {
    private final MembersInjector<OutboxDetailActionsAdapter> membersInjector;

    private final Provider<TypefaceBuilder> typefaceBuilderProvider;

    private final Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider;

    private final Provider<DateConverter> dateConverterProvider;

    private final Provider<StringResourceAtm> stringResourceAtmProvider;

    public OutboxDetailActionsAdapter_Factory(
            MembersInjector<OutboxDetailActionsAdapter> membersInjector,
            Provider<TypefaceBuilder> typefaceBuilderProvider,
            Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider,
            Provider<DateConverter> dateConverterProvider,
            Provider<StringResourceAtm> stringResourceAtmProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider is
        // accepted here, and the failure surfaces later inside get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert typefaceBuilderProvider != null;
        this.typefaceBuilderProvider = typefaceBuilderProvider;
        assert userFriendlyDateBuilderProvider != null;
        this.userFriendlyDateBuilderProvider = userFriendlyDateBuilderProvider;
        assert dateConverterProvider != null;
        this.dateConverterProvider = dateConverterProvider;
        assert stringResourceAtmProvider != null;
        this.stringResourceAtmProvider = stringResourceAtmProvider;
    }

    @Override
    public OutboxDetailActionsAdapter get() {
        // The constructor fills the fields first, then injectMembers overwrites them with values
        // from a second call to each provider. The instance returned is the same one that was
        // constructed.
        return MembersInjectors.injectMembers(
                membersInjector,
                new OutboxDetailActionsAdapter(
                        typefaceBuilderProvider.get(),
                        userFriendlyDateBuilderProvider.get(),
                        dateConverterProvider.get(),
                        stringResourceAtmProvider.get()));
    }

    /**
     * Static entry point for the dependency graph. It takes the same arguments as the constructor
     * and simply forwards them to it.
     */
    public static Factory<OutboxDetailActionsAdapter> create(
            MembersInjector<OutboxDetailActionsAdapter> membersInjector,
            Provider<TypefaceBuilder> typefaceBuilderProvider,
            Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider,
            Provider<DateConverter> dateConverterProvider,
            Provider<StringResourceAtm> stringResourceAtmProvider) {
        return new OutboxDetailActionsAdapter_Factory(
                membersInjector, typefaceBuilderProvider, userFriendlyDateBuilderProvider, dateConverterProvider, stringResourceAtmProvider);
    }
}
