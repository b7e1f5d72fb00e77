package ch.srf.android;

public final class R {
    private R() {}

    public static final class attr {
        public static int accessibilityContext = 2130968578;
        public static int accessibilityName = 2130968579;
        public static int accessibilityRole = 2130968580;
        public static int accessibilityState = 2130968581;
        public static int aspectRatioHeight = 2130968652;
        public static int aspectRatioWidth = 2130968653;
        public static int exposeAttributes = 2130969124;
        public static int matchParentWidthWithInset = 2130969426;
        public static int minHeight = 2130969508;
        public static int overlayColor = 2130969591;
        public static int percentageWidth = 2130969616;
        public static int pressedElevationZ = 2130969644;
        public static int pressedElevationZY = 2130969645;
        public static int srcRef = 2130969776;
        public static int srfAudioId = 2130969777;
        public static int srfMediaPlayerBtnCast = 2130969778;
        public static int srfMediaPlayerBtnLeft = 2130969779;
        public static int srfMediaPlayerBtnPip = 2130969780;
        public static int srfMediaPlayerBtnRight = 2130969781;
        public static int srfMediaPlayerColor_Background = 2130969782;
        public static int srfMediaPlayerColor_ButtonCastTint = 2130969783;
        public static int srfMediaPlayerColor_Description = 2130969784;
        public static int srfMediaPlayerColor_Title = 2130969785;
        public static int srfMediaPlayerColor_ToolbarBackground = 2130969786;
        public static int srfMediaPlayerColor_ToolbarButtonBackground = 2130969787;
        public static int srfMediaPlayerColor_ToolbarButtonForeground = 2130969788;
        public static int srfMediaPlayerColor_ToolbarButtonForegroundDisabled = 2130969789;
        public static int srfMediaPlayerColor_ToolbarForeground = 2130969790;
        public static int srfMediaPlayerContainer = 2130969791;
        public static int srfMediaPlayerDescription = 2130969792;
        public static int srfMediaPlayerDetailContainerFixed = 2130969793;
        public static int srfMediaPlayerDetailContainerScrollable = 2130969794;
        public static int srfMediaPlayerSeekBar = 2130969795;
        public static int srfMediaPlayerTitle = 2130969796;
        public static int srfMediaPlayerToolbar = 2130969797;
        public static int srfMediaPlayerViewDelegate = 2130969798;
        public static int srfTooltipAppearance = 2130969799;
        public static int srfUseSharedController = 2130969800;
        public static int srfVideoId = 2130969801;
        public static int srfWebViewBackground = 2130969802;
        public static int srfWebViewConfigurationAdapterClass = 2130969803;
        public static int srfWebViewConfigurationAdapterInheritable = 2130969804;
        public static int srfWebViewDarkMode = 2130969805;
        public static int srfWebViewDialogLayout = 2130969806;
        public static int srfWebViewErrorBackground = 2130969807;
        public static int srfWebViewErrorIcon = 2130969808;
        public static int srfWebViewFontSizeIcon = 2130969809;
        public static int srfWebViewLayout = 2130969810;
        public static int srfWebViewMenu = 2130969811;
        public static int srfWebViewNativeScrolling = 2130969812;
        public static int srfWebViewRetryButtonElevation = 2130969813;
        public static int srfWebViewRetryButtonPressedElevation = 2130969814;
        public static int srfWebViewShareIcon = 2130969815;
        public static int srfWebViewUrl = 2130969816;
        public static int touchable = 2130970022;

        private attr() {}
    }

    public static final class color {
        public static int always_white = 2131099676;
        public static int black_100 = 2131099686;
        public static int black_20 = 2131099687;
        public static int black_85 = 2131099688;
        public static int mediaPlayerBackground = 2131100447;
        public static int mediaPlayerButtonCastTint = 2131100448;
        public static int mediaPlayerDescription = 2131100449;
        public static int mediaPlayerTitle = 2131100450;
        public static int mediaPlayerToolbarBase = 2131100451;
        public static int mediaPlayerToolbarButtonForeground = 2131100452;
        public static int mediaPlayerToolbarButtonForegroundDisabled = 2131100453;
        public static int mediaPlayerToolbarRipple = 2131100454;
        public static int placeholder = 2131100536;
        public static int srfNeutral10 = 2131100563;
        public static int srfNeutral100 = 2131100564;
        public static int srfNeutral1100 = 2131100565;
        public static int srfNeutral25 = 2131100566;
        public static int srfNeutral50 = 2131100567;
        public static int srfNeutral700 = 2131100568;
        public static int srfNeutral800 = 2131100569;
        public static int srfNeutral900 = 2131100570;
        public static int srfNeutralOffWhite = 2131100571;
        public static int srfRed500 = 2131100572;
        public static int srfRed600 = 2131100573;
        public static int srfTooltipBackground = 2131100574;
        public static int srfTooltipText = 2131100575;
        public static int srfWarmGrey10 = 2131100576;
        public static int srfWarmGrey100 = 2131100577;
        public static int srfWarmGrey1100 = 2131100578;
        public static int srfWarmGrey200 = 2131100579;
        public static int srfWarmGrey300 = 2131100580;
        public static int srfWarmGrey50 = 2131100581;
        public static int srfWarmGrey700 = 2131100582;
        public static int srfWarmGrey800 = 2131100583;
        public static int srfWarmGrey900 = 2131100584;
        public static int srf_push_notification_icon_color = 2131100585;
        public static int transparent = 2131100596;
        public static int white_100 = 2131100602;
        public static int white_50 = 2131100603;
        public static int white_80 = 2131100604;
        public static int white_90 = 2131100606;

        private color() {}
    }

    public static final class drawable {
        public static int audio_14 = 2131230840;
        public static int audio_icon_tiny = 2131230841;
        public static int btn_bg_dark = 2131230872;
        public static int delete_icon_white = 2131230987;
        public static int dot_separator = 2131230994;
        public static int error_icon = 2131230998;
        public static int error_icon_white = 2131230999;
        public static int gallery_14 = 2131231094;
        public static int ic_cast_white_24dp = 2131231117;
        public static int ic_video = 2131231324;
        public static int media_icon_video = 2131231479;
        public static int notification_drawer_small_icon = 2131231572;
        public static int player_close_icon = 2131231587;
        public static int refresh_icon = 2131231632;
        public static int shadow_bottom = 2131231649;
        public static int shadow_top = 2131231650;
        public static int share_icon_header_android = 2131231651;
        public static int share_icon_player_android = 2131231652;
        public static int shortcut_icon_landingpage = 2131231653;
        public static int srflib_article_teaser_bg = 2131231674;
        public static int srflib_article_teaser_image_bg = 2131231675;
        public static int video_14 = 2131231738;
        public static int video_icon = 2131231740;
        public static int video_icon_tiny = 2131231742;

        private drawable() {}
    }

    public static final class id {
        public static int menu_btn_font_size = 2131362256;
        public static int menu_btn_share = 2131362257;
        public static int srflib_article_teaser_s = 2131362500;
        public static int srflib_article_teaser_s_date = 2131362501;
        public static int srflib_article_teaser_s_image = 2131362502;
        public static int srflib_article_teaser_s_image_overlay_icon = 2131362503;
        public static int srflib_article_teaser_s_media = 2131362504;
        public static int srflib_article_teaser_s_title = 2131362505;
        public static int srflib_article_teaser_s_topic = 2131362506;
        public static int srflib_push_notification_image = 2131362507;
        public static int srflib_push_notification_info = 2131362508;
        public static int srflib_push_notification_title = 2131362509;
        public static int widget_landingpage_button_more_articles = 2131362696;
        public static int widget_landingpage_button_refresh = 2131362697;
        public static int widget_landingpage_error = 2131362698;
        public static int widget_landingpage_error_button_refresh = 2131362699;
        public static int widget_landingpage_footer = 2131362700;
        public static int widget_landingpage_header = 2131362701;
        public static int widget_landingpage_header_heading = 2131362702;
        public static int widget_landingpage_header_icon = 2131362703;
        public static int widget_landingpage_listview = 2131362704;
        public static int widget_landingpage_progressbar = 2131362705;

        private id() {}
    }

    public static final class layout {
        public static int _srflib_widget_article_teaser = 2131558400;
        public static int _srflib_widget_article_teaser_error = 2131558401;
        public static int _srflib_widget_article_teaser_loading = 2131558402;
        public static int srflib_widget_landingpage = 2131558572;

        private layout() {}
    }

    public static final class string {
        public static int accessibility_widget_landingpage_button_refresh = 2131886156;
        public static int app_name = 2131886167;
        public static int date_helper_date_format = 2131886358;
        public static int date_helper_hour = 2131886359;
        public static int date_helper_hours = 2131886360;
        public static int date_helper_minute = 2131886361;
        public static int date_helper_minutes = 2131886362;
        public static int date_helper_now = 2131886363;
        public static int date_helper_time_format = 2131886364;
        public static int date_helper_yesterday = 2131886365;
        public static int media_with_audio = 2131886657;
        public static int media_with_image = 2131886658;
        public static int media_with_video = 2131886659;
        public static int widget_landingpage_button_more_articles = 2131886996;
        public static int widget_landingpage_error_button_refresh = 2131886997;
        public static int widget_landingpage_loading_error = 2131886998;
        public static int widget_landingpage_teaser_error = 2131886999;

        private string() {}
    }

    public static final class style {
        public static int SrfTransparentTheme = 2131952099;
        public static int SrfTransparentTheme_Base = 2131952100;
        public static int WidgetTheme = 2131952890;
        public static int WidgetTheme_AppIcon = 2131952891;
        public static int WidgetTheme_ArticleTeaser = 2131952892;
        public static int WidgetTheme_ArticleTeaser_Image = 2131952893;
        public static int WidgetTheme_ArticleTeaser_Image_Container = 2131952895;
        public static int WidgetTheme_ArticleTeaser_Image_Icon = 2131952894;
        public static int WidgetTheme_ArticleTeaser_Info = 2131952896;
        public static int WidgetTheme_ArticleTeaser_Info_Date = 2131952897;
        public static int WidgetTheme_ArticleTeaser_Info_Date_Loading = 2131952898;
        public static int WidgetTheme_ArticleTeaser_Info_Media = 2131952899;
        public static int WidgetTheme_ArticleTeaser_Inner_Layout = 2131952900;
        public static int WidgetTheme_ArticleTeaser_Outer_Layout = 2131952901;
        public static int WidgetTheme_ArticleTeaser_Text_Base = 2131952902;
        public static int WidgetTheme_ArticleTeaser_Title = 2131952903;
        public static int WidgetTheme_ArticleTeaser_Title_Loading = 2131952904;
        public static int WidgetTheme_ArticleTeaser_Topic = 2131952905;
        public static int WidgetTheme_ArticleTeaser_Topic_Loading = 2131952906;
        public static int WidgetTheme_Bar_Base = 2131952907;
        public static int WidgetTheme_Button = 2131952908;
        public static int WidgetTheme_Button_Base = 2131952911;
        public static int WidgetTheme_Button_More = 2131952909;
        public static int WidgetTheme_Button_Refresh = 2131952912;
        public static int WidgetTheme_Button_Retry = 2131952910;
        public static int WidgetTheme_Container = 2131952913;
        public static int WidgetTheme_Error_Container = 2131952914;
        public static int WidgetTheme_Error_Text = 2131952915;
        public static int WidgetTheme_Error_Text_ArticleTeaser = 2131952916;
        public static int WidgetTheme_Error_Text_Widget = 2131952917;
        public static int WidgetTheme_Footer = 2131952918;
        public static int WidgetTheme_Header = 2131952919;
        public static int WidgetTheme_Heading_Text = 2131952920;
        public static int WidgetTheme_ListView = 2131952921;
        public static int WidgetTheme_ProgressBar = 2131952922;
        public static int WidgetTheme_ProgressBar_Base = 2131952923;
        public static int WidgetTheme_Shadow = 2131952924;
        public static int WidgetTheme_Shadow_Bottom = 2131952925;
        public static int WidgetTheme_Shadow_Top = 2131952926;
        public static int WidgetTheme_TextView_Base = 2131952927;

        private style() {}
    }

    public static final class styleable {
        public static int[] CardView = {16843071, 16843072, 2130968754, 2130968755, 2130968756, 2130968758, 2130968759,
                2130968760, 2130968983, 2130968984, 2130968986, 2130968987, 2130968989, 2130969426};
        public static int CardView_android_minHeight = 1;
        public static int CardView_android_minWidth;
        public static int CardView_cardBackgroundColor = 2;
        public static int CardView_cardCornerRadius = 3;
        public static int CardView_cardElevation = 4;
        public static int CardView_cardMaxElevation = 5;
        public static int CardView_cardPreventCornerOverlap = 6;
        public static int CardView_cardUseCompatPadding = 7;
        public static int CardView_contentPadding = 8;
        public static int CardView_contentPaddingBottom = 9;
        public static int CardView_contentPaddingLeft = 10;
        public static int CardView_contentPaddingRight = 11;
        public static int CardView_contentPaddingTop = 12;
        public static int CardView_matchParentWidthWithInset = 13;
        public static int[] ImageView = {2130969776};
        public static int ImageView_srcRef;
        public static int[] MediaPlayer = {2130969778, 2130969779, 2130969780, 2130969781, 2130969782, 2130969783,
                2130969784, 2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791,
                2130969792, 2130969793, 2130969794, 2130969795, 2130969796, 2130969797};
        public static int MediaPlayerFragment_srfAudioId;
        public static int[] MediaPlayerFragment = {2130969777, 2130969798, 2130969800, 2130969801};
        public static int MediaPlayerFragment_srfMediaPlayerViewDelegate = 1;
        public static int MediaPlayerFragment_srfUseSharedController = 2;
        public static int MediaPlayerFragment_srfVideoId = 3;
        public static int MediaPlayer_srfMediaPlayerBtnCast;
        public static int MediaPlayer_srfMediaPlayerBtnLeft = 1;
        public static int MediaPlayer_srfMediaPlayerBtnPip = 2;
        public static int MediaPlayer_srfMediaPlayerBtnRight = 3;
        public static int MediaPlayer_srfMediaPlayerColor_Background = 4;
        public static int MediaPlayer_srfMediaPlayerColor_ButtonCastTint = 5;
        public static int MediaPlayer_srfMediaPlayerColor_Description = 6;
        public static int MediaPlayer_srfMediaPlayerColor_Title = 7;
        public static int MediaPlayer_srfMediaPlayerColor_ToolbarBackground = 8;
        public static int MediaPlayer_srfMediaPlayerColor_ToolbarButtonBackground = 9;
        public static int MediaPlayer_srfMediaPlayerColor_ToolbarButtonForeground = 10;
        public static int MediaPlayer_srfMediaPlayerColor_ToolbarButtonForegroundDisabled = 11;
        public static int MediaPlayer_srfMediaPlayerColor_ToolbarForeground = 12;
        public static int MediaPlayer_srfMediaPlayerContainer = 13;
        public static int MediaPlayer_srfMediaPlayerDescription = 14;
        public static int MediaPlayer_srfMediaPlayerDetailContainerFixed = 15;
        public static int MediaPlayer_srfMediaPlayerDetailContainerScrollable = 16;
        public static int MediaPlayer_srfMediaPlayerSeekBar = 17;
        public static int MediaPlayer_srfMediaPlayerTitle = 18;
        public static int MediaPlayer_srfMediaPlayerToolbar = 19;
        public static int[] Strut = {2130969616};
        public static int Strut_percentageWidth;
        public static int[] Tooltip = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968676,
                2130969729, 2130969799};
        public static int Tooltip_android_layout_margin = 3;
        public static int Tooltip_android_minHeight = 5;
        public static int Tooltip_android_minWidth = 4;
        public static int Tooltip_android_padding = 2;
        public static int Tooltip_android_text = 6;
        public static int Tooltip_android_textAppearance;
        public static int Tooltip_android_textColor = 1;
        public static int Tooltip_backgroundTint = 7;
        public static int Tooltip_showMarker = 8;
        public static int Tooltip_srfTooltipAppearance = 9;
        public static int[] View = {16842752, 16842970, 2130968578, 2130968579, 2130968580, 2130968581, 2130968652,
                2130968653, 2130969124, 2130969508, 2130969591, 2130969594, 2130969597, 2130969644, 2130969645,
                2130969963, 2130970022};
        public static int View_accessibilityContext = 2;
        public static int View_accessibilityName = 3;
        public static int View_accessibilityRole = 4;
        public static int View_accessibilityState = 5;
        public static int View_android_focusable = 1;
        public static int View_android_theme;
        public static int View_aspectRatioHeight = 6;
        public static int View_aspectRatioWidth = 7;
        public static int View_exposeAttributes = 8;
        public static int View_minHeight = 9;
        public static int View_overlayColor = 10;
        public static int View_paddingEnd = 11;
        public static int View_paddingStart = 12;
        public static int View_pressedElevationZ = 13;
        public static int View_pressedElevationZY = 14;
        public static int View_theme = 15;
        public static int View_touchable = 16;
        public static int[] WebViewFragment = {2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807,
                2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815,
                2130969816};
        public static int WebViewFragment_srfWebViewBackground;
        public static int WebViewFragment_srfWebViewConfigurationAdapterClass = 1;
        public static int WebViewFragment_srfWebViewConfigurationAdapterInheritable = 2;
        public static int WebViewFragment_srfWebViewDarkMode = 3;
        public static int WebViewFragment_srfWebViewDialogLayout = 4;
        public static int WebViewFragment_srfWebViewErrorBackground = 5;
        public static int WebViewFragment_srfWebViewErrorIcon = 6;
        public static int WebViewFragment_srfWebViewFontSizeIcon = 7;
        public static int WebViewFragment_srfWebViewLayout = 8;
        public static int WebViewFragment_srfWebViewMenu = 9;
        public static int WebViewFragment_srfWebViewNativeScrolling = 10;
        public static int WebViewFragment_srfWebViewRetryButtonElevation = 11;
        public static int WebViewFragment_srfWebViewRetryButtonPressedElevation = 12;
        public static int WebViewFragment_srfWebViewShareIcon = 13;
        public static int WebViewFragment_srfWebViewUrl = 14;

        private styleable() {}
    }
}
