package com.k2.mobile.presentation;

public final class BuildConfig {}
