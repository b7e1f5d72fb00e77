package ch.srg.srgmediaplayer.fragment;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "ch.srg.srgmediaplayer.fragment";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.20.5";
  public static final String BUILD_DATE = "2023-07-20 15:18:38";
}
