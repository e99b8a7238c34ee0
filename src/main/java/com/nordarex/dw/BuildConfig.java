package com.nordarex.dw;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.nordarex.dw";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_TYPE = "VERSION_STATUS_RELEASE";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0.1";
}
