package com.calleza.blekeylib;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.calleza.blekeylib";
  public static final String BUILD_TYPE = "debug";
}
