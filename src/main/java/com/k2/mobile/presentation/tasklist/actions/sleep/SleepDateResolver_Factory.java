/*
 * Dagger factory for SleepDateResolver: create() returns one shared factory, and each get() builds
 * a new resolver with the no-argument constructor.
 */
package com.k2.mobile.presentation.tasklist.actions.sleep;

import dagger.internal.Factory;

public final class SleepDateResolver_Factory implements Factory<SleepDateResolver> {
    private static final SleepDateResolver_Factory INSTANCE = new SleepDateResolver_Factory();

    public static Factory<SleepDateResolver> create() {
        return INSTANCE;
    }

    public SleepDateResolver newInstance() {
        return new SleepDateResolver();
    }

    @Override
    public SleepDateResolver get() {
        return newInstance();
    }
}
