package com.elmelix.fanyi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elmelix.fanyi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "oppo";
  public static final int VERSION_CODE = 158;
  public static final String VERSION_NAME = "1.5.8";
}
