package com.elvevex.tonghui;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elvevex.tonghui";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 46;
  public static final String VERSION_NAME = "2.4.6";
  public static final String SERVER_BASE_URL = "http://www.app-server.example/platform/v2.3/";
  public static final boolean PERSIST_API_LOG = Boolean.parseBoolean("false");
  public static final boolean ENABLE_ORM = Boolean.parseBoolean("true");
}
