package com.k2.mobile.datastore;

public final class BuildConfig {
}
