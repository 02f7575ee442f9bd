package com.brinovel.chuangying;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brinovel.chuangying";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 308022;
  public static final String VERSION_NAME = "3.8.2";
}
