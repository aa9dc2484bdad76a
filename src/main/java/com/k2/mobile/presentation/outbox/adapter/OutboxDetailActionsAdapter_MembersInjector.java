/*
 * Fills the four @Inject fields of an existing OutboxDetailActionsAdapter from providers. The
 * adapter factory runs it on each adapter right after construction, so the adapter's fields end up
 * holding values from these providers.
 */
package com.k2.mobile.presentation.outbox.adapter;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.date_services.DateConverter;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutboxDetailActionsAdapter_MembersInjector
        implements MembersInjector<OutboxDetailActionsAdapter> {
    private final Provider<TypefaceBuilder> typefaceBuilderProvider;

    private final Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider;

    private final Provider<DateConverter> dateConverterProvider;

    private final Provider<StringResourceAtm> stringResourceAtmProvider;

    /**
     * The null checks are asserts, so they apply only when assertions are enabled.
     */
    public OutboxDetailActionsAdapter_MembersInjector(Provider<TypefaceBuilder> typefaceBuilderProvider, Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider, Provider<DateConverter> dateConverterProvider, Provider<StringResourceAtm> stringResourceAtmProvider) {
        assert typefaceBuilderProvider != null;
        this.typefaceBuilderProvider = typefaceBuilderProvider;
        assert userFriendlyDateBuilderProvider != null;
        this.userFriendlyDateBuilderProvider = userFriendlyDateBuilderProvider;
        assert dateConverterProvider != null;
        this.dateConverterProvider = dateConverterProvider;
        assert stringResourceAtmProvider != null;
        this.stringResourceAtmProvider = stringResourceAtmProvider;
    }

    public static MembersInjector<OutboxDetailActionsAdapter> create(Provider<TypefaceBuilder> typefaceBuilderProvider, Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider, Provider<DateConverter> dateConverterProvider, Provider<StringResourceAtm> stringResourceAtmProvider) {
        return new OutboxDetailActionsAdapter_MembersInjector(typefaceBuilderProvider, userFriendlyDateBuilderProvider, dateConverterProvider, stringResourceAtmProvider);
    }

    @Override
    public void injectMembers(OutboxDetailActionsAdapter instance) {
        // A null instance is rejected up front with a descriptive NullPointerException instead of
        // failing on the first field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field receives a fresh get() from its own provider, applied in declaration order.
        instance.typefaceBuilder = typefaceBuilderProvider.get();
        instance.userFriendlyDateBuilder = userFriendlyDateBuilderProvider.get();
        instance.dateConverter = dateConverterProvider.get();
        instance.stringResourceAtm = stringResourceAtmProvider.get();
    }
}
