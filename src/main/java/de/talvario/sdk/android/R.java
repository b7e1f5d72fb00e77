package de.talvario.sdk.android;

public final class R {
  private R() {
  }

  public static final class color {
    public static int bg_fingerprint = 0x7f060024;

    public static int colorAccent = 0x7f060053;

    public static int colorOrange = 0x7f060054;

    public static int colorPrimary = 0x7f060055;

    public static int colorPrimaryDark = 0x7f060056;

    public static int colorWhite = 0x7f060057;

    public static int dialog_cancel_btn = 0x7f06009c;

    public static int dialog_description = 0x7f06009d;

    public static int dialog_status = 0x7f06009e;

    public static int dialog_subtitle = 0x7f06009f;

    public static int dialog_title = 0x7f0600a0;

    public static int greyish = 0x7f0600b5;

    public static int red = 0x7f060382;

    private color() {
    }
  }

  public static final class dimen {
    public static int biometric_bg_size = 0x7f070052;

    public static int biometric_bottom_sheet_padding = 0x7f070053;

    public static int biometric_fingerprint_image_size = 0x7f070054;

    public static int biometric_logo_size = 0x7f070055;

    public static int font_subtitle = 0x7f0700fa;

    public static int font_title = 0x7f0700fb;

    public static int margin = 0x7f070298;

    public static int margin_large = 0x7f07029a;

    public static int margin_medium = 0x7f07029b;

    public static int margin_small = 0x7f07029c;

    public static int margin_xlarge = 0x7f07029d;

    public static int margin_xsmall = 0x7f07029e;

    public static int margin_xxlarge = 0x7f07029f;

    public static int margin_xxsmall = 0x7f0702a0;

    public static int padding_large = 0x7f0703b7;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int bg_bottom_sheet = 0x7f08007f;

    public static int bg_fingerprint = 0x7f080087;

    public static int ic_conf_missing = 0x7f080197;

    public static int ic_fingerprint = 0x7f08019b;

    public static int no_internet_bg = 0x7f08034c;

    public static int settings = 0x7f0803a0;

    public static int vd_settings_app_lock = 0x7f0803f9;

    private drawable() {
    }
  }

  public static final class id {
    public static int btn_cancel = 0x7f0a0080;

    public static int btn_ok = 0x7f0a0081;

    public static int img_fingerprint = 0x7f0a0187;

    public static int item_description = 0x7f0a0196;

    public static int item_status = 0x7f0a0197;

    public static int item_subtitle = 0x7f0a0198;

    public static int item_title = 0x7f0a0199;

    public static int title_view = 0x7f0a030d;

    public static int tv_heading = 0x7f0a0321;

    public static int tv_reason = 0x7f0a0322;

    public static int view_line = 0x7f0a0377;

    public static int voice_setup_imagebutton = 0x7f0a0382;

    public static int voice_setup_relative = 0x7f0a0383;

    private id() {
    }
  }

  public static final class layout {
    public static int lock_setting_dialog = 0x7f0d0049;

    public static int view_bottom_sheet_2 = 0x7f0d00c2;

    private layout() {
    }
  }

  public static final class string {
    public static int ACCESS_TOKEN_CONVERSION_FAILURE = 0x7f120000;

    public static int ACCESS_TOKEN_SERVICE_FAILURE = 0x7f120001;

    public static int AuthorizationURL = 0x7f120002;

    public static int TALVARIO_PROPERTY_MISSING = 0x7f120003;

    public static int CODE_NOT_FOUND = 0x7f120004;

    public static int ClientId = 0x7f120005;

    public static int DEFAULT = 0x7f120006;

    public static int DENY_NOTIFICATION_FAILURE = 0x7f120007;

    public static int DEVICE_VERIFICATION_FAILURE = 0x7f120008;

    public static int DomainURL = 0x7f120009;

    public static int EMPTY_BASE_URL_SERVICE = 0x7f12000a;

    public static int EMPTY_CALLBACK = 0x7f12000b;

    public static int EMPTY_LOGIN_URL = 0x7f12000c;

    public static int EMPTY_LOGIN_URL_SERVICE = 0x7f12000d;

    public static int EMPTY_REDIRECT_URL = 0x7f12000e;

    public static int EMPTY_REQUEST_ID_SERVICE = 0x7f12000f;

    public static int ERROR_JSON_PARSING = 0x7f120010;

    public static int FILE_NOT_FOUND = 0x7f120011;

    public static int GOOGLE_SIGNIN_ERROR = 0x7f120012;

    public static int GrantType = 0x7f120013;

    public static int INVALID_PROPERTIES = 0x7f120014;

    public static int LOCATION_HISTORY_FAILURE = 0x7f120015;

    public static int LOGIN_URL_SERVICE_FAILURE = 0x7f120016;

    public static int LogoutURL = 0x7f120017;

    public static int MFA_LIST_FAILURE = 0x7f120018;

    public static int NO_CONTENT_IN_FILE = 0x7f120019;

    public static int NO_USER_FOUND = 0x7f12001a;

    public static int PROPERTY_MISSING = 0x7f12001c;

    public static int REFRESH_TOKEN_SERVICE_FAILURE = 0x7f12001d;

    public static int REQUEST_ID_MISSING = 0x7f12001e;

    public static int REQUEST_ID_SERVICE_FAILURE = 0x7f12001f;

    public static int RedirectURI = 0x7f120020;

    public static int ResponseType = 0x7f120021;

    public static int SERVICE_EXCEPTION = 0x7f120022;

    public static int SocialURL = 0x7f120023;

    public static int TokenURL = 0x7f120024;

    public static int UPDATE_FCM_TOKEN_FAILURE = 0x7f120025;

    public static int USER_CANCELLED_LOGIN = 0x7f120026;

    public static int USER_DEVICE_ID_FAILURE = 0x7f120027;

    public static int USER_FACEBOOK_CANCEL = 0x7f120028;

    public static int USER_INFO_SERVICE_FAILURE = 0x7f120029;

    public static int UserInfoURL = 0x7f12002a;

    public static int ViewType = 0x7f12002b;

    public static int app_name = 0x7f120057;

    public static int biometric_failed = 0x7f12005f;

    public static int cancel = 0x7f12007e;

    public static int go_to_settings = 0x7f1201a4;

    public static int set_screen_lock = 0x7f1202f4;

    public static int tryAgain = 0x7f120346;

    public static int you_cancelled_lock = 0x7f12039f;

    private string() {
    }
  }

  public static final class style {
    public static int BaseBottomSheetDialog = 0x7f130120;

    public static int BottomSheet = 0x7f130122;

    public static int BottomSheetDialogTheme = 0x7f130123;

    private style() {
    }
  }
}
