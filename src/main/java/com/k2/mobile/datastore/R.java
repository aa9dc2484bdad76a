package com.k2.mobile.datastore;

public final class R {
    public static final class string {
        public static final int app_name=0x7f0e0032;
    }
}
