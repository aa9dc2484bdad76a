/*
 * Loads the medium and regular Roboto fonts from assets once, in the constructor, and returns
 * those same objects. A getter loads its font from assets again only when the stored field is
 * null, and that reload is not stored.
 */
package com.k2.mobile.presentation.services;

import android.content.Context;
import android.graphics.Typeface;

import javax.inject.Inject;

public class TypefaceBuilder {
    private final Context context;
    private final Typeface mediumTypeface;
    private final Typeface regularTypeface;

    @Inject
    public TypefaceBuilder(Context context) {
        this.context = context;
        mediumTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
    }

    public Typeface getRegularTypeface() {
        return regularTypeface == null ? Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf") : regularTypeface;
    }

    public Typeface getMediumTypeface() {
        return mediumTypeface == null ? Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf") : mediumTypeface;
    }
}
