package com.k2.mobile.networking;

public final class BuildConfig {
}
