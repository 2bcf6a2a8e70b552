package com.telvodor.erp3;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telvodor.erp3";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 609;
  public static final String VERSION_NAME = "6.9";
  public static final String appMap = "http://erp.example/mobile/map_v3.php";
  public static final String appUpdate = "http://erp.example/mobile/update.php";
}
