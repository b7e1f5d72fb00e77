package ch.srf.android.theme;

/**
 * Resource Ids to manually access resources from code.
 */
public final class R {
  private R() {}

  public static final class font {
    private font() {}

    public static int srgssrtypeseriftext_medium = 0x7f090001;

    public static int srgssrtypetext_bold = 0x7f090002;

    public static int srgssrtypetext_light = 0x7f090003;

    public static int srgssrtypetext_medium = 0x7f090004;

    public static int srgssrtypetext_regular = 0x7f090005;
  }
}
