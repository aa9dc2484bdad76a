/*
 * Implements FileProvider by returning the app's private internal files directory from the
 * injected Context.
 */
package com.k2.mobile.presentation.services;

import android.content.Context;

import com.k2.mobile.domain.common.FileProvider;

import java.io.File;

import javax.inject.Inject;

public class AndroidFileProvider implements FileProvider {

    private Context context;

    @Inject
    public AndroidFileProvider(Context context) {
        this.context = context;
    }

    @Override
    public File getFile() {
        return context.getFilesDir();
    }
}
