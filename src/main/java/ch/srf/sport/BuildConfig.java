package ch.srf.sport;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ch.srf.sport";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "default";
  public static final int VERSION_CODE = 3418;
  public static final String VERSION_NAME = "4.2.4";
  public static final String APP_NAME = "SRF Sport";
  public static final String AIRSHIP_KEY = "YOUR_AIRSHIP_KEY";
  public static final String AIRSHIP_SECRET = "YOUR_AIRSHIP_SECRET";
  public static final String CMS_TEST_BASIC_AUTH_PASS = "YOUR_CMS_TEST_PASSWORD";
  public static final String CMS_TEST_BASIC_AUTH_USER = "YOUR_CMS_TEST_USER";
  public static final String DEEPLINK_ROUTER = "";
  public static final String ILS_API_BASE_URL = "https://api.example/integrationlayer/2.0/";
  public static final String DEEPLINK_SCHEMA = "sportapp";
  public static final String LEGACY_DEEPLINK_SCHEMA = "srfsport";
  public static final String PLAY_SDK_VIRTUAL_SITE = "";
  public static final String WEBTREKK_APP_NAME = "srf-app-sport-android";
  public static final String WEB_FACTORY = "";
  public static final String WEB_VIEW_NESTED_SCROLLING_ENABLED = "";
  public static final Boolean INTERNAL = false;
  public static final Boolean IS_UI_TEST = BuildConfig.INTERNAL;
}
