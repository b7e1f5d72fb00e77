package ch.srg.analytics;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "ch.srg.analytics";
  public static final String BUILD_DATE = "2023-07-20 15:19:19";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.20.5";
}
