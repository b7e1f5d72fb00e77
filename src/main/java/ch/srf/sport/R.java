package ch.srf.sport;

public final class R {

    public static final class anim {
        public static int fade_in = 2130771996;
        public static int slide_out = 2130772013;

        private anim() {
        }
    }

    public static final class attr {
        public static int angle = 2130968637;
        public static int aspectRatio = 2130968651;
        public static int diameter = 2130969047;
        public static int positionX = 2130969638;
        public static int positionY = 2130969639;
        public static int shortName = 2130969719;

        private attr() {
        }
    }

    public static final class bool {
        public static int is_tablet_size = 2131034118;
        public static int large_heap = 2131034119;

        private bool() {
        }
    }

    public static final class color {
        public static int alizarin_crimson = 2131099675;
        public static int always_white = 2131099676;
        public static int black = 2131099685;
        public static int black_100 = 2131099686;
        public static int black_20 = 2131099687;
        public static int black_85 = 2131099688;
        public static int black_two = 2131099689;
        public static int brownGrey = 2131099696;
        public static int cararra = 2131099705;
        public static int colorAccent = 2131099731;
        public static int colorPrimary = 2131099733;
        public static int colorPrimaryDark = 2131099734;
        public static int dark_cararra = 2131099764;
        public static int default_bg = 2131099765;
        public static int emperor = 2131099813;
        public static int error_textcolor = 2131099816;
        public static int fire_engine_red = 2131099824;
        public static int fuscous_gray_20 = 2131099827;
        public static int greyish_brown = 2131099830;
        public static int iconDefault = 2131099833;
        public static int iconSubtle = 2131099834;
        public static int ironside_gray = 2131099835;
        public static int itemBackground = 2131099836;
        public static int light_cararra = 2131099837;
        public static int light_cararra_50 = 2131099838;
        public static int light_grey = 2131099839;
        public static int light_grey_four = 2131099840;
        public static int livecenter_draw_name = 2131099841;
        public static int livecenter_draw_result = 2131099842;
        public static int livecenter_loser_name = 2131099843;
        public static int livecenter_loser_result = 2131099844;
        public static int livecenter_winner_name = 2131099845;
        public static int livecenter_winner_result = 2131099846;
        public static int maire = 2131100282;
        public static int mediaPlayerBackground = 2131100447;
        public static int mediaPlayerButtonCastTint = 2131100448;
        public static int mediaPlayerDescription = 2131100449;
        public static int mediaPlayerTitle = 2131100450;
        public static int mediaPlayerToolbarBase = 2131100451;
        public static int mediaPlayerToolbarButtonForeground = 2131100452;
        public static int mediaPlayerToolbarButtonForegroundDisabled = 2131100453;
        public static int mediaPlayerToolbarRipple = 2131100454;
        public static int mine_shaft = 2131100455;
        public static int mine_shaft_90 = 2131100456;
        public static int onSurface = 2131100532;
        public static int outline = 2131100533;
        public static int pampas = 2131100534;
        public static int pampas_85 = 2131100535;
        public static int placeholder = 2131100536;
        public static int quill_gray = 2131100545;
        public static int red_pink = 2131100547;
        public static int s_r_f_sport_red_digital_lightmode = 2131100550;
        public static int s_r_f_sport_red_tint_digital_darkmode = 2131100551;
        public static int s_u_s_r_f_red = 2131100552;
        public static int s_u_s_r_f_sport_red = 2131100553;
        public static int selector_more_item_text = 2131100558;
        public static int selector_tab_bottom_nav = 2131100559;
        public static int selector_tab_livecenter = 2131100560;
        public static int smoke = 2131100561;
        public static int snow = 2131100562;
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
        public static int surface = 2131100586;
        public static int westar = 2131100600;
        public static int white = 2131100601;
        public static int white_100 = 2131100602;
        public static int white_50 = 2131100603;
        public static int white_80 = 2131100604;
        public static int white_85 = 2131100605;
        public static int white_90 = 2131100606;

        private color() {
        }
    }

    public static final class dimen {
        public static int bottom_navigation_height = 2131165270;
        public static int card_border_width = 2131165273;
        public static int card_radius = 2131165274;
        public static int detail_page_card_padding = 2131165387;
        public static int detail_page_padding = 2131165388;
        public static int error_content_margin_top = 2131165392;
        public static int error_dialog_inner_padding_bottom = 2131165393;
        public static int error_dialog_padding_bottom = 2131165394;
        public static int error_width = 2131165395;
        public static int horizontal_padding = 2131165443;
        public static int link_teaser_icon = 2131165448;
        public static int live_canceled_label_width = 2131165449;
        public static int live_icon_margin = 2131165450;
        public static int live_icon_padding = 2131165451;
        public static int live_icon_size = 2131165452;
        public static int live_teaser_bottom_margin = 2131165453;
        public static int live_teaser_container_padding_bottom = 2131165454;
        public static int live_teaser_height_low = 2131165455;
        public static int live_teaser_height_tennis = 2131165456;
        public static int live_teaser_top_margin = 2131165457;
        public static int live_tennis_game_state_phone_width = 2131165458;
        public static int live_tennis_result_width = 2131165459;
        public static int margin_error_btn = 2131165849;
        public static int more_menu_item_list_divider = 2131165899;
        public static int padding_card = 2131166129;
        public static int padding_column = 2131166130;
        public static int padding_column_bottom = 2131166131;
        public static int padding_column_left_right = 2131166132;
        public static int padding_column_top = 2131166133;
        public static int padding_error_text = 2131166134;
        public static int push_setting_search_elevation = 2131166136;
        public static int result_item_child_padding_left = 2131166137;
        public static int result_item_header_padding_left = 2131166138;
        public static int result_item_height = 2131166139;
        public static int sports_menu_item_height = 2131166140;
        public static int standard_divider_height = 2131166141;
        public static int tab_layout_height = 2131166142;
        public static int teaser_broadcast_vertical_padding = 2131166143;
        public static int teaser_headline_space = 2131166144;
        public static int teaser_padding = 2131166145;
        public static int teaser_space_image_text = 2131166146;
        public static int toolbar_height = 2131166147;
        public static int video_player_drawable_padding = 2131166189;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_arrow_active = 2131230845;
        public static int bg_arrow_normal = 2131230846;
        public static int bg_broadcast = 2131230848;
        public static int bg_btn_default_off = 2131230849;
        public static int bg_btn_default_on = 2131230850;
        public static int bg_card_dark_background = 2131230851;
        public static int bg_card_no_border = 2131230852;
        public static int bg_elevation = 2131230853;
        public static int bg_epg_card = 2131230854;
        public static int bg_live_sport_end = 2131230856;
        public static int bg_live_sport_end_widget = 2131230857;
        public static int bg_live_sport_generic = 2131230858;
        public static int bg_live_sport_title = 2131230859;
        public static int bg_live_sport_title_widget = 2131230860;
        public static int bg_live_teaser_cararra_light_rounded = 2131230861;
        public static int bg_live_teaser_fuscous_rounded = 2131230862;
        public static int bg_olympia_link = 2131230863;
        public static int bg_result_box_cararra_light_rounded = 2131230864;
        public static int bg_result_box_cararra_rounded = 2131230865;
        public static int bg_result_box_orange_rounded = 2131230866;
        public static int bg_setting_picker_item = 2131230867;
        public static int bg_setting_picker_item_21 = 2131230868;
        public static int bg_setting_picker_item_21_old_school = 2131230869;
        public static int bg_setting_picker_item_old_school = 2131230870;
        public static int bg_setting_search = 2131230871;
        public static int caret_outline_24 = 2131230883;
        public static int check_16 = 2131230940;
        public static int check_24 = 2131230941;
        public static int close_16 = 2131230942;
        public static int close_24 = 2131230943;
        public static int divider_result_item = 2131230993;
        public static int draghandler_24 = 2131230995;
        public static int eishockeywm_active = 2131230996;
        public static int eishockeywm_inactive = 2131230997;
        public static int euro2020_active = 2131231000;
        public static int euro2020_inactive = 2131231001;
        public static int eventspecial_24 = 2131231002;
        public static int eventspecial_filled_24 = 2131231003;
        public static int fallback_image_audio_video_1_1 = 2131231085;
        public static int fallback_image_video_16_9 = 2131231086;
        public static int fallback_image_video_4_5 = 2131231087;
        public static int favorite_24 = 2131231088;
        public static int feedback_inactive = 2131231089;
        public static int flag_placeholder = 2131231090;
        public static int footbal_24 = 2131231091;
        public static int football = 2131231092;
        public static int football_filled_24 = 2131231093;
        public static int highlights_16 = 2131231097;
        public static int hockey_24 = 2131231098;
        public static int hockey_filled_24 = 2131231099;
        public static int home_24 = 2131231100;
        public static int home_active = 2131231101;
        public static int home_filled_24 = 2131231102;
        public static int home_inactive = 2131231103;
        public static int ic_aktualisiert = 2131231104;
        public static int ic_arrow_link = 2131231106;
        public static int ic_back = 2131231109;
        public static int ic_button_top = 2131231110;
        public static int ic_channel_srf1 = 2131231118;
        public static int ic_channel_srf2 = 2131231119;
        public static int ic_channel_srfinfo = 2131231120;
        public static int ic_checkmark_outline_12_white = 2131231122;
        public static int ic_clock = 2131231124;
        public static int ic_close = 2131231126;
        public static int ic_fehlermeldung = 2131231130;
        public static int ic_header_olympia = 2131231164;
        public static int ic_home_bottom = 2131231165;
        public static int ic_launcher_bg = 2131231167;
        public static int ic_launcher_fg = 2131231168;
        public static int ic_livestreams_bottom = 2131231169;
        public static int ic_lupe = 2131231170;
        public static int ic_more_bottom = 2131231180;
        public static int ic_play_label_small = 2131231316;
        public static int ic_qualified = 2131231317;
        public static int ic_resultate_bottom = 2131231318;
        public static int ic_share = 2131231320;
        public static int ic_stoppuhr = 2131231321;
        public static int ic_tv_radio_white = 2131231322;
        public static int ic_video_play_icon = 2131231325;
        public static int ic_video_play_icon_touch = 2131231326;
        public static int ic_videostream_outline_12_white = 2131231327;
        public static int ic_warning_black = 2131231336;
        public static int img_sportvisual = 2131231373;
        public static int info_inactive = 2131231375;
        public static int link_internal_icon = 2131231376;
        public static int livestream_active = 2131231377;
        public static int livestream_inactive = 2131231378;
        public static int livestream_shortcut_icon = 2131231379;
        public static int livestreams_24 = 2131231380;
        public static int livestreams_filled_24 = 2131231381;
        public static int logo_srf_sport = 2131231382;
        public static int menu_bg_tab = 2131231481;
        public static int menu_icon_olympia = 2131231482;
        public static int menu_item_privacy = 2131231483;
        public static int more_24 = 2131231493;
        public static int more_active = 2131231494;
        public static int more_inactive = 2131231495;
        public static int olympia_24 = 2131231580;
        public static int olympia_filled_24 = 2131231581;
        public static int olympic_icon_active = 2131231582;
        public static int olympic_icon_inactive = 2131231583;
        public static int pen_24 = 2131231584;
        public static int placeholder_club = 2131231585;
        public static int placeholder_flag = 2131231586;
        public static int plus_circle_24 = 2131231588;
        public static int push_glocke_inactive = 2131231589;
        public static int quallified_18 = 2131231590;
        public static int refresh_icon = 2131231632;
        public static int result_24 = 2131231633;
        public static int result_filled_24 = 2131231634;
        public static int resultate_acitve = 2131231635;
        public static int resultate_inactive = 2131231636;
        public static int resultate_shortcut_icon = 2131231637;
        public static int search_24 = 2131231638;
        public static int selector_btn_default = 2131231639;
        public static int selector_card_gray = 2131231640;
        public static int selector_live_teaser = 2131231641;
        public static int selector_live_teaser_rounded_corner = 2131231642;
        public static int selector_more_menu_item = 2131231643;
        public static int selector_result_item = 2131231644;
        public static int selector_teaser = 2131231645;
        public static int server_error_outline_48 = 2131231647;
        public static int snowflake_24 = 2131231654;
        public static int sport_athletics_40 = 2131231655;
        public static int sport_basketball_40 = 2131231656;
        public static int sport_biathlon_40 = 2131231657;
        public static int sport_cross_country_40 = 2131231658;
        public static int sport_curling_40 = 2131231659;
        public static int sport_cycling_40 = 2131231660;
        public static int sport_f1_40 = 2131231661;
        public static int sport_football_40 = 2131231662;
        public static int sport_handball_40 = 2131231663;
        public static int sport_hockey_40 = 2131231664;
        public static int sport_moto_40 = 2131231665;
        public static int sport_rugby_40 = 2131231666;
        public static int sport_schwingen_40 = 2131231667;
        public static int sport_ski_40 = 2131231668;
        public static int sport_ski_jumping_40 = 2131231669;
        public static int sport_ski_nordic_40 = 2131231670;
        public static int sport_tennis_40 = 2131231671;
        public static int sport_unihockey_40 = 2131231672;
        public static int sport_volleyball_40 = 2131231673;
        public static int star_24 = 2131231676;
        public static int star_active_24 = 2131231677;
        public static int star_pen_24 = 2131231678;
        public static int stopwatch_24 = 2131231679;
        public static int stream_16 = 2131231680;
        public static int tab_indicator = 2131231681;
        public static int tippspiel_active = 2131231684;
        public static int tippspiel_shortcut_icon = 2131231685;
        public static int trash_outline_24 = 2131231688;
        public static int ui_icons_app_info_outline_24 = 2131231724;
        public static int ui_icons_bell_outline_24 = 2131231725;
        public static int ui_icons_betting_game_outline_24 = 2131231726;
        public static int ui_icons_circle_info_outline_24 = 2131231727;
        public static int ui_icons_contest_outline_24 = 2131231728;
        public static int ui_icons_data_privacy_outline_24 = 2131231729;
        public static int ui_icons_developer_outline_24 = 2131231730;
        public static int ui_icons_faq_outline_24 = 2131231731;
        public static int ui_icons_feedback_outline_24 = 2131231732;
        public static int ui_icons_podcasts_outline_24 = 2131231733;
        public static int ui_icons_shows_outline_24 = 2131231734;
        public static int ui_icons_tv_program_outline_24 = 2131231735;
        public static int ui_icons_videos_outline_24 = 2131231736;
        public static int video_24 = 2131231739;
        public static int video_icon_button_selector = 2131231741;
        public static int video_stream_24 = 2131231743;
        public static int widget_landingpage_preview = 2131231744;
        public static int wm2020 = 2131231745;
        public static int wm_bike_24 = 2131231746;
        public static int wm_bike_filled_24 = 2131231747;

        private drawable() {
        }
    }

    public static final class id {
        public static int _16ml = 2131361806;
        public static int _16mr = 2131361807;
        public static int _6ml = 2131361808;
        public static int _6mr = 2131361809;
        public static int boxl = 2131361913;
        public static int boxr = 2131361914;
        public static int cablecam = 2131361929;
        public static int cranel = 2131362010;
        public static int craner = 2131362011;
        public static int eng = 2131362062;
        public static int extbeauty = 2131362120;
        public static int fragment_dev = 2131362142;
        public static int goall = 2131362147;
        public static int goalr = 2131362148;
        public static int hand1 = 2131362155;
        public static int hand2 = 2131362156;
        public static int hand3 = 2131362157;
        public static int hand4 = 2131362158;
        public static int hand5 = 2131362159;
        public static int handrf = 2131362160;
        public static int heli = 2131362162;
        public static int heli2 = 2131362163;
        public static int higoall = 2131362168;
        public static int hispeedl = 2131362169;
        public static int hispeedr = 2131362170;
        public static int ingoall = 2131362188;
        public static int ingoalr = 2131362189;
        public static int intbeauty = 2131362192;
        public static int item_click_support = 2131362197;
        public static int lc_view_delegate = 2131362208;
        public static int lsf = 2131362223;
        public static int mc1 = 2131362251;
        public static int mc2 = 2131362252;
        public static int mc3 = 2131362253;
        public static int model_holder = 2131362262;
        public static int pitchhw = 2131362412;
        public static int pitchl = 2131362413;
        public static int pitchr = 2131362414;
        public static int pitchrl = 2131362415;
        public static int pitchrr = 2131362416;
        public static int playa = 2131362417;
        public static int playb = 2131362418;
        public static int press1 = 2131362422;
        public static int revmid = 2131362433;
        public static int revpitchhw = 2131362434;
        public static int steadyl = 2131362521;
        public static int steadyr = 2131362522;
        public static int tactical = 2131362532;
        public static int teama = 2131362548;
        public static int teamb = 2131362549;
        public static int tunnel = 2131362592;
        public static int vip = 2131362687;

        private id() {
        }
    }

    public static final class integer {
        public static int push_settings_picker_column_number = 2131427404;
        public static int teaser_image_width_large = 2131427407;
        public static int teaser_image_width_small = 2131427408;

        private integer() {
        }
    }

    public static final class mipmap {
        public static int srf_sportapp_icon = 2131689472;
        public static int srf_sportapp_icon_beta = 2131689473;
        public static int srf_sportapp_icon_dev = 2131689474;

        private mipmap() {
        }
    }

    public static final class plurals {
        public static int many_contests_selected = 2131755012;

        private plurals() {
        }
    }

    public static final class string {
        public static int a11y_one_contest_selected = 2131886124;
        public static int abbreviation_lucky_loser = 2131886125;
        public static int abbreviation_qualifier = 2131886126;
        public static int abbreviation_wildcard = 2131886127;
        public static int abbruch = 2131886128;
        public static int action_dev_options = 2131886157;
        public static int action_push = 2131886158;
        public static int action_push_game_updates = 2131886159;
        public static int action_push_select_competitor = 2131886160;
        public static int action_push_select_contest = 2131886161;
        public static int action_push_select_sport = 2131886162;
        public static int active = 2131886164;
        public static int all_sports = 2131886165;
        public static int app_name = 2131886167;
        public static int article_with_comments = 2131886169;
        public static int back = 2131886174;
        public static int bottom_nav_home = 2131886185;
        public static int bottom_nav_livestreams = 2131886186;
        public static int bottom_nav_more = 2131886187;
        public static int bottom_nav_results = 2131886188;
        public static int broadcast_date = 2131886195;
        public static int broadcast_today = 2131886196;
        public static int broadcast_yesterday = 2131886197;
        public static int btn_close_app = 2131886198;
        public static int cd_button_add_favorites = 2131886264;
        public static int cd_button_edit_favorites = 2131886265;
        public static int cd_close = 2131886266;
        public static int cd_event_list_placeholder = 2131886269;
        public static int cd_more_ic_dev_settings = 2131886280;
        public static int cd_webview_adjust_font_size = 2131886301;
        public static int cd_webview_share = 2131886302;
        public static int close = 2131886307;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886311;
        public static int contest_all_teams_pattern = 2131886353;
        public static int copied_device_id = 2131886354;
        public static int copied_location = 2131886355;
        public static int crash_title = 2131886357;
        public static int default_web_client_id = 2131886369;
        public static int deselect_all = 2131886370;
        public static int dialog_error_network_retry_btn = 2131886371;
        public static int divider = 2131886373;
        public static int edit_favorite_sports = 2131886375;
        public static int elapsed_min = 2131886376;
        public static int email_chooser = 2131886377;
        public static int empty = 2131886378;
        public static int empty_result = 2131886379;
        public static int epg_livestream_first_line = 2131886380;
        public static int epg_livestream_second_line = 2131886381;
        public static int epg_now = 2131886382;
        public static int error_column_epg = 2131886384;
        public static int error_column_live = 2131886385;
        public static int error_column_live_streams = 2131886386;
        public static int error_column_results = 2131886387;
        public static int error_column_video = 2131886388;
        public static int error_loading_data = 2131886390;
        public static int error_no_connection = 2131886409;
        public static int error_no_live_results = 2131886411;
        public static int error_no_refresh = 2131886412;
        public static int error_start_failed = 2131886413;
        public static int error_start_failed_during_offline = 2131886414;
        public static int error_title = 2131886415;
        public static int error_video_fatal = 2131886416;
        public static int favorite_views = 2131886475;
        public static int favorited = 2131886476;
        public static int favorites_onboarding_close = 2131886477;
        public static int favorites_onboarding_cta_label = 2131886478;
        public static int favorites_onboarding_description = 2131886479;
        public static int favorites_onboarding_title = 2131886480;
        public static int feature_flags_title = 2131886486;
        public static int firebase_database_url = 2131886487;
        public static int firstLeg = 2131886488;
        public static int first_leg = 2131886489;
        public static int fragment_push_live_add_label = 2131886490;
        public static int fragment_push_live_description = 2131886491;
        public static int fragment_push_live_label = 2131886492;
        public static int fragment_push_live_selected_label = 2131886493;
        public static int fragment_push_live_sports_description = 2131886494;
        public static int fragment_push_sport_description = 2131886495;
        public static int fragment_push_sport_label = 2131886496;
        public static int gcm_defaultSenderId = 2131886499;
        public static int google_api_key = 2131886501;
        public static int google_app_id = 2131886502;
        public static int google_crash_reporting_api_key = 2131886503;
        public static int google_storage_bucket = 2131886504;
        public static int highlights_available = 2131886506;
        public static int inactive = 2131886510;
        public static int is_playable = 2131886513;
        public static int live = 2131886515;
        public static int live_finished_total_time = 2131886516;
        public static int live_game_state_aborted = 2131886517;
        public static int live_game_state_annulled = 2131886518;
        public static int live_game_state_canceled = 2131886519;
        public static int live_game_state_delayed = 2131886520;
        public static int live_game_state_forfait = 2131886521;
        public static int live_game_state_interrupted = 2131886522;
        public static int live_ranking_lap = 2131886523;
        public static int live_ranking_position = 2131886524;
        public static int live_ranking_round_behind = 2131886525;
        public static int live_since = 2131886526;
        public static int live_stream_today = 2131886527;
        public static int live_stream_tomorrow = 2131886528;
        public static int live_time_competitor = 2131886529;
        public static int live_time_dash = 2131886530;
        public static int live_time_long_delay_competitor = 2131886531;
        public static int live_time_winner_minutes = 2131886532;
        public static int live_time_winner_seconds = 2131886533;
        public static int livestreams_empty_state_hint = 2131886534;
        public static int livestreams_empty_state_title = 2131886535;
        public static int login_redirect_host = 2131886536;
        public static int login_redirect_scheme = 2131886537;
        public static int match_aborted = 2131886620;
        public static int match_annulled = 2131886621;
        public static int match_canceled = 2131886622;
        public static int match_delayed = 2131886623;
        public static int match_ended = 2131886624;
        public static int match_interrupted = 2131886625;
        public static int match_unknown = 2131886626;
        public static int mock_data_cd = 2131886661;
        public static int mock_data_label = 2131886662;
        public static int more_about_app_title = 2131886663;
        public static int more_app_info_settings_item = 2131886664;
        public static int more_consent_management_settings_item = 2131886665;
        public static int more_content = 2131886666;
        public static int more_contest_settings_item = 2131886667;
        public static int more_events = 2131886668;
        public static int more_faq_settings_item = 2131886669;
        public static int more_feedback_settings_item = 2131886670;
        public static int more_imprint_settings_item = 2131886671;
        public static int more_podcasts_settings_item = 2131886672;
        public static int more_settings = 2131886673;
        public static int more_shows_settings_item = 2131886674;
        public static int more_tv_program_settings_item = 2131886675;
        public static int more_videos_settings_item = 2131886676;
        public static int more_warning_settings_item = 2131886677;
        public static int n_hearts_beat_for = 2131886774;
        public static int no_events = 2131886777;
        public static int no_events_planned = 2131886778;
        public static int not_yet_known = 2131886783;
        public static int olympic_logo = 2131886785;
        public static int play_video = 2131886791;
        public static int post = 2131886806;
        public static int project_id = 2131886808;
        public static int push_permission_cancel_btn = 2131886812;
        public static int push_permission_dialog = 2131886813;
        public static int push_permission_ok_btn = 2131886814;
        public static int push_settings_search = 2131886815;
        public static int push_settings_search_no_results = 2131886816;
        public static int ranking_header_games = 2131886819;
        public static int ranking_header_goals = 2131886820;
        public static int ranking_header_points = 2131886821;
        public static int ranking_header_rank = 2131886822;
        public static int ranking_header_team = 2131886823;
        public static int remove_push_settings_message = 2131886826;
        public static int remove_push_settings_undo = 2131886827;
        public static int retry = 2131886828;
        public static int select_all = 2131886834;
        public static int shortcut_livestreams_id = 2131886837;
        public static int shortcut_livestreams_label = 2131886838;
        public static int shortcut_megaevent_id = 2131886839;
        public static int shortcut_results_id = 2131886840;
        public static int shortcut_results_label = 2131886841;
        public static int shortcut_results_today_id = 2131886842;
        public static int shortcut_results_today_label = 2131886843;
        public static int shortcut_tippspiel_id = 2131886844;
        public static int shortcut_tippspiel_label = 2131886845;
        public static int sort_favorite_sports_add_sort = 2131886849;
        public static int sort_favorite_sports_no_favorites = 2131886850;
        public static int sport_athletics = 2131886851;
        public static int sport_basketball = 2131886852;
        public static int sport_biathlon = 2131886853;
        public static int sport_cross_country = 2131886854;
        public static int sport_curling = 2131886855;
        public static int sport_cycling = 2131886856;
        public static int sport_f1 = 2131886857;
        public static int sport_football = 2131886858;
        public static int sport_handball = 2131886859;
        public static int sport_hockey = 2131886860;
        public static int sport_moto = 2131886861;
        public static int sport_rugby = 2131886862;
        public static int sport_schwingen = 2131886863;
        public static int sport_ski = 2131886864;
        public static int sport_ski_jumping = 2131886865;
        public static int sport_ski_nordic = 2131886866;
        public static int sport_tennis = 2131886867;
        public static int sport_unihockey = 2131886868;
        public static int sport_volleyball = 2131886869;
        public static int stream_available = 2131886874;
        public static int super_league_teams = 2131886875;
        public static int team_button_collapse = 2131886879;
        public static int team_button_expand = 2131886880;
        public static int team_favorite = 2131886881;
        public static int team_for_current = 2131886882;
        public static int team_for_last_match = 2131886883;
        public static int team_for_next_match = 2131886884;
        public static int team_for_title = 2131886885;
        public static int team_game_schedule = 2131886886;
        public static int team_games = 2131886887;
        public static int team_latest_event = 2131886888;
        public static int team_n_goals = 2131886889;
        public static int team_n_to_n = 2131886890;
        public static int team_points = 2131886891;
        public static int team_rank = 2131886892;
        public static int team_rank_n = 2131886893;
        public static int team_ranking = 2131886894;
        public static int team_ranking_super_league_title = 2131886895;
        public static int team_schedule_heading = 2131886896;
        public static int team_schedule_title = 2131886897;
        public static int team_scorer_header = 2131886898;
        public static int team_scorer_no_data = 2131886899;
        public static int team_scorer_ranking_super_league_title = 2131886900;
        public static int team_today_event = 2131886901;
        public static int team_upcoming_event = 2131886902;
        public static int tennis_competitor_name_with_role = 2131886904;
        public static int title_back_to_sort_favorites = 2131886906;
        public static int title_edit_favorites = 2131886907;
        public static int title_favorites = 2131886908;
        public static int title_my_favorites = 2131886909;
        public static int title_results = 2131886910;
        public static int title_sports = 2131886912;
        public static int today = 2131886913;
        public static int todo = 2131886914;
        public static int tomorrow = 2131886915;
        public static int unfavorited = 2131886991;
        public static int verschoben = 2131886993;
        public static int video_broadcast_episode = 2131886994;
        public static int video_player_stream_start = 2131886995;
        public static int wintype_after_overtime_abbr = 2131887000;
        public static int wintype_after_penalty_abbr = 2131887001;
        public static int wintype_walk_over = 2131887002;
        public static int yesterday = 2131887006;

        private string() {
        }
    }

    public static final class style {
        public static int AlertDialog = 2131951616;
        public static int BaseTheme = 2131951905;
        public static int LiveCenterPreLabel = 2131951956;
        public static int LiveFlag = 2131951957;
        public static int LiveIcon = 2131951958;
        public static int LiveSport = 2131951959;
        public static int LiveSport_Current = 2131951960;
        public static int LiveTeaser = 2131951961;
        public static int LiveTeaser_Category = 2131951962;
        public static int LiveTeaser_Competitors = 2131951963;
        public static int LiveTeaser_Dark = 2131951964;
        public static int LiveTeaser_GameState = 2131951965;
        public static int LiveTeaser_Live = 2131951966;
        public static int LiveTeaser_Result = 2131951967;
        public static int NegativeButtonStyle = 2131952002;
        public static int PositiveButtonStyle = 2131952017;
        public static int SrfBaseTheme = 2131952097;
        public static int SrfBaseTheme_NoActionBar = 2131952098;
        public static int Tab = 2131952101;
        public static int TabLayout = 2131952102;
        public static int Text = 2131952103;
        public static int Text_Button = 2131952104;
        public static int Text_Button_Error = 2131952105;
        public static int Text_FullscreenError = 2131952106;
        public static int Text_Live = 2131952107;
        public static int Text_LiveWidgetTitle = 2131952116;
        public static int Text_Live_Competitor = 2131952108;
        public static int Text_Live_Formel1Category = 2131952109;
        public static int Text_Live_Group = 2131952110;
        public static int Text_Live_Result = 2131952111;
        public static int Text_Live_SkiInfo1 = 2131952112;
        public static int Text_Live_SkiInfo2 = 2131952113;
        public static int Text_Live_Tennis = 2131952114;
        public static int Text_Live_Time = 2131952115;
        public static int Text_Navigation = 2131952117;
        public static int Text_TeaserDuration = 2131952118;
        public static int Text_TeaserEpgDetail = 2131952119;
        public static int Text_TeaserEpgTitle = 2131952120;
        public static int Text_TeaserEvent = 2131952121;
        public static int Text_TeaserHeadline = 2131952122;
        public static int Text_TeaserKicker = 2131952123;
        public static int Text_TeaserLink = 2131952124;
        public static int Text_Video = 2131952125;
        public static int Text_Video_Broadcast = 2131952126;
        public static int Text_Video_Fallback = 2131952127;
        public static int Toolbar = 2131952496;
        public static int ToolbarBorder = 2131952497;
        public static int livestreamTeaserTitleApp16 = 2131952936;
        public static int resultTableBoldM13 = 2131952937;
        public static int resultTableBoldXS10 = 2131952938;
        public static int resultTableMediumM13 = 2131952939;
        public static int resultTableRegularM13 = 2131952940;
        public static int resultTableRegularS12 = 2131952941;
        public static int resultTableRegularXS10 = 2131952942;
        public static int sportEventApp13 = 2131952943;
        public static int sportTitleApp22 = 2131952944;

        private style() {
        }
    }

    public static final class styleable {
        public static int AspectRatioLayout_aspectRatio;
        public static int RecorderView_angle;
        public static int RecorderView_diameter = 1;
        public static int RecorderView_positionX = 2;
        public static int RecorderView_positionY = 3;
        public static int RecorderView_shortName = 4;
        public static int[] AspectRatioLayout = {2130968651};
        public static int[] RecorderView = {2130968637, 2130969047, 2130969638, 2130969639, 2130969719};

        private styleable() {
        }
    }

    public static final class xml {
        public static int default_config = 2132082688;
        public static int network_security_config = 2132082690;
        public static int provider_widget_landingpage = 2132082691;
        public static int shortcuts = 2132082692;

        private xml() {
        }
    }

    private R() {
    }
}
