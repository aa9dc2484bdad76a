package com.k2.mobile.presentation;

public final class BuildConfig {
  /** A release build: not a debug, test or automation build. */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.k2.mobile";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
