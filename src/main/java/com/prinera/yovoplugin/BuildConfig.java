package com.prinera.yovoplugin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.prinera.yovoplugin";
  public static final String BUILD_TYPE = "release";
  // Field from the project's build configuration
  public static final String _SDK_VERSION_FULL = "6.0.1";
  public static final int _HTTP_CONNECT_TIMEOUT = 6100;
  public static final int _HTTP_READ_TIMEOUT = 6100;
  public static final String _URL_YOVO_ADS = "http://ads.adnet.example/";
  public static final String _URL_EXCHANGE = "http://exch.adnet.example/";
}
