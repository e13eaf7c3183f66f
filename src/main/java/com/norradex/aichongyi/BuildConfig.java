package com.norradex.aichongyi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norradex.aichongyi";
  public static final String BUILD_TYPE = "release";
  public static final String OAK = "YOUR_OAK";
  public static final String UTSVersion = "37454133383035";
  public static final int VERSION_CODE = 286;
  public static final String VERSION_NAME = "2.8.6";
}
