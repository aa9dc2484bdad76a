/*
 * Fills a wireframe's field-injected permission checker, calling the provider once on each
 * injection.
 */
package com.k2.mobile.presentation.customRequestHandling.image_annotation;

import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultImageAnnotationWireframe_MembersInjector implements MembersInjector<DefaultImageAnnotationWireframe> {
    private final Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider;

    public DefaultImageAnnotationWireframe_MembersInjector(Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider) {
        assert permissionCheckerProvider != null;
        this.permissionCheckerProvider = permissionCheckerProvider;
    }

    public static MembersInjector<DefaultImageAnnotationWireframe> create(Provider<PermissionAndPackageAvailabilityChecker> permissionCheckerProvider) {
        return new DefaultImageAnnotationWireframe_MembersInjector(permissionCheckerProvider);
    }

    @Override
    public void injectMembers(DefaultImageAnnotationWireframe instance) {
        // A null target is rejected with a NullPointerException instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.permissionChecker = this.permissionCheckerProvider.get();
        }
    }
}
