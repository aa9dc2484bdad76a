/*
 * Fills the two injected fields of CustomPreference from a pair of providers. create and the
 * constructor only store the providers. Each injectMembers call then asks both providers for a
 * value and writes it into the target's package-visible fields.
 */
package com.k2.mobile.presentation.settings.custom_preferences;

import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.presentation.services.TypefaceBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomPreference_MembersInjector implements MembersInjector<CustomPreference> {
	private final Provider<TypefaceBuilder> typefaceBuilderProvider;
	private final Provider<BuildServices> buildServicesProvider;

	public CustomPreference_MembersInjector(Provider<TypefaceBuilder> typefaceBuilderProvider,
			Provider<BuildServices> buildServicesProvider) {
		// These asserts check only when the JVM runs with assertions enabled; otherwise a null
		// provider is kept and fails later at get().
		assert typefaceBuilderProvider != null;
		this.typefaceBuilderProvider = typefaceBuilderProvider;
		assert buildServicesProvider != null;
		this.buildServicesProvider = buildServicesProvider;
	}

	/**
	 * Static factory that does the same as the constructor, returning the injector typed as its
	 * interface.
	 */
	public static MembersInjector<CustomPreference> create(Provider<TypefaceBuilder> typefaceBuilderProvider,
			Provider<BuildServices> buildServicesProvider) {
		return new CustomPreference_MembersInjector(typefaceBuilderProvider, buildServicesProvider);
	}

	@Override // dagger.MembersInjector
	public void injectMembers(CustomPreference instance) {
		// A null target is rejected with an explicit message before any provider is used.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			// get() runs on each injection, so whether instances share one TypefaceBuilder depends
			// on the provider's scope.
			instance.typefaceBuilder = typefaceBuilderProvider.get();
			instance.buildServices = buildServicesProvider.get();
		}
	}
}
