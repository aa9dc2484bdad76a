/*
 * Dagger factory for AndroidMimeTypeValidation: create() returns one shared factory, and each
 * get() builds a fresh validator through newInstance().
 */
package com.k2.mobile.presentation.customRequestHandling;

import dagger.internal.Factory;

public final class AndroidMimeTypeValidation_Factory implements Factory<AndroidMimeTypeValidation>
{
    /**
     * The factory has no state, so this single instance serves every create() caller.
     */
    private static final AndroidMimeTypeValidation_Factory INSTANCE = new AndroidMimeTypeValidation_Factory();

    @Override
    public AndroidMimeTypeValidation get()
    {
        return newInstance();
    }

    public static Factory<AndroidMimeTypeValidation> create()
    {
        return INSTANCE;
    }

    public AndroidMimeTypeValidation newInstance()
    {
        return new AndroidMimeTypeValidation();
    }
}
