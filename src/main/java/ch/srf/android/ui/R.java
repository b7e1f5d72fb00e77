package ch.srf.android.ui;

/**
 * Resource Ids to manually access resources from code.
 */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int background_colors_menu = 0x7f06001f;

    public static int gallery_background = 0x7f0600b4;

    public static int text_colors_default = 0x7f0603b1;
  }

  public static final class dimen {
    private dimen() {}

    public static int dialog_shadow = 0x7f0700cd;

    public static int minimum_touch_target_size = 0x7f0702ca;
  }

  public static final class drawable {
    private drawable() {}

    public static int fallback_image_audio_video_1_1 = 0x7f08016d;

    public static int fallback_image_video_16_9 = 0x7f08016e;
  }

  public static final class string {
    private string() {}

    public static int cd_action_close = 0x7f1200b3;

    public static int cd_action_collapse = 0x7f1200b4;

    public static int cd_action_expand = 0x7f1200b5;

    public static int cd_state_collapsed = 0x7f1200d8;

    public static int cd_state_expanded = 0x7f1200d9;

    public static int close_gallery = 0x7f1200e5;

    public static int dialog_ok = 0x7f120124;

    public static int error_no_internet = 0x7f12014a;

    public static int gallery_page_count = 0x7f1201a2;

    public static int no_internet_banner_text = 0x7f1202bb;

    public static int no_internet_message = 0x7f1202bc;

    public static int retry = 0x7f1202ec;
  }
}
