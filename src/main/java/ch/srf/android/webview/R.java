package ch.srf.android.webview;

/**
 * Resource Ids to manually access resources from code.
 */
public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static int action_reload = 0x7f120053;

    public static int cd_error_icon = 0x7f1200bc;

    public static int cd_loading = 0x7f1200c6;

    public static int error_message = 0x7f120137;

    public static int error_title = 0x7f12014f;

    public static int no_internet_message = 0x7f1202bc;

    public static int no_internet_title = 0x7f1202bd;
  }
}
