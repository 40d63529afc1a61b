package com.landarel;

/**
 * Each constant is a string resource ID, resolved to text with getString or getText. Printing the
 * int directly shows the number, not the text. As with the other resource classes, the values are
 * copied into callers at compile time.
 */
public final class R$string {
    public static final int accept = 2131296256;
    public static final int agree = 2131296257;
    public static final int anonymous_player = 2131296258;
    public static final int app_name = 2131296259;
    public static final int browserOpen_message = 2131296260;
    public static final int browserOpen_openWebsite = 2131296261;
    public static final int browserOpen_title = 2131296262;
    public static final int cancel = 2131296263;
    public static final int changename_messagebox_button = 2131296264;
    public static final int changename_messagebox_nochange = 2131296265;
    public static final int changename_messagebox_text = 2131296266;
    public static final int changename_messagebox_title = 2131296267;
    public static final int close = 2131296268;
    /**
     * The common_ entries start at 2131296298, after all the com_facebook_ entries (2131296269 to
     * 2131296297), even though they come first alphabetically. Code must not assume that IDs
     * follow name order.
     */
    public static final int common_android_wear_notification_needs_update_text = 2131296298;
    public static final int common_android_wear_update_text = 2131296299;
    public static final int common_android_wear_update_title = 2131296300;
    public static final int common_google_play_services_enable_button = 2131296301;
    public static final int common_google_play_services_enable_text = 2131296302;
    public static final int common_google_play_services_enable_title = 2131296303;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131296304;
    public static final int common_google_play_services_install_button = 2131296305;
    public static final int common_google_play_services_install_text_phone = 2131296306;
    public static final int common_google_play_services_install_text_tablet = 2131296307;
    public static final int common_google_play_services_install_title = 2131296308;
    public static final int common_google_play_services_invalid_account_text = 2131296309;
    public static final int common_google_play_services_invalid_account_title = 2131296310;
    public static final int common_google_play_services_needs_enabling_title = 2131296311;
    public static final int common_google_play_services_network_error_text = 2131296312;
    public static final int common_google_play_services_network_error_title = 2131296313;
    public static final int common_google_play_services_notification_needs_installation_title = 2131296314;
    public static final int common_google_play_services_notification_needs_update_title = 2131296315;
    public static final int common_google_play_services_notification_ticker = 2131296316;
    public static final int common_google_play_services_unknown_issue = 2131296317;
    public static final int common_google_play_services_unsupported_text = 2131296318;
    public static final int common_google_play_services_unsupported_title = 2131296319;
    public static final int common_google_play_services_update_button = 2131296320;
    public static final int common_google_play_services_update_text = 2131296321;
    public static final int common_google_play_services_update_title = 2131296322;
    public static final int common_open_on_phone = 2131296323;
    public static final int common_signin_button_text = 2131296324;
    public static final int common_signin_button_text_long = 2131296325;
    public static final int com_facebook_choose_friends = 2131296269;
    public static final int com_facebook_dialogloginactivity_ok_button = 2131296270;
    public static final int com_facebook_image_download_unknown_error = 2131296271;
    public static final int com_facebook_internet_permission_error_message = 2131296272;
    public static final int com_facebook_internet_permission_error_title = 2131296273;
    public static final int com_facebook_like_button_liked = 2131296274;
    public static final int com_facebook_like_button_not_liked = 2131296275;
    public static final int com_facebook_loading = 2131296276;
    public static final int com_facebook_loginview_cancel_action = 2131296277;
    public static final int com_facebook_loginview_log_in_button = 2131296278;
    public static final int com_facebook_loginview_log_out_action = 2131296279;
    public static final int com_facebook_loginview_log_out_button = 2131296280;
    public static final int com_facebook_loginview_logged_in_as = 2131296281;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131296282;
    public static final int com_facebook_logo_content_description = 2131296283;
    public static final int com_facebook_nearby = 2131296284;
    public static final int com_facebook_picker_done_button_text = 2131296285;
    public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131296286;
    public static final int com_facebook_placepicker_subtitle_format = 2131296287;
    public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131296288;
    public static final int com_facebook_requesterror_password_changed = 2131296289;
    public static final int com_facebook_requesterror_permissions = 2131296290;
    public static final int com_facebook_requesterror_reconnect = 2131296291;
    public static final int com_facebook_requesterror_relogin = 2131296292;
    public static final int com_facebook_requesterror_web_login = 2131296293;
    public static final int com_facebook_tooltip_default = 2131296294;
    public static final int com_facebook_usersettingsfragment_log_in_button = 2131296295;
    public static final int com_facebook_usersettingsfragment_logged_in = 2131296296;
    public static final int com_facebook_usersettingsfragment_not_logged_in = 2131296297;
    public static final int connection = 2131296326;
    /**
     * The trailing underscore is required because continue is a Java keyword and cannot be used as
     * a field name.
     */
    public static final int continue_ = 2131296327;
    public static final int create_calendar_message = 2131296328;
    public static final int create_calendar_title = 2131296329;
    public static final int decline = 2131296330;
    public static final int disable = 2131296331;
    public static final int disclaimer_message = 2131296332;
    public static final int disclaimer_title = 2131296333;
    public static final int error_no_connection = 2131296334;
    public static final int error_no_position = 2131296335;
    public static final int exit = 2131296336;
    public static final int exit_message = 2131296337;
    public static final int exit_title = 2131296338;
    public static final int gps_error_message = 2131296339;
    public static final int gps_error_title = 2131296340;
    public static final int infobox_bot = 2131296341;
    public static final int infobox_player = 2131296342;
    public static final int infobox_player_inactive = 2131296343;
    public static final int infobox_player_invisible = 2131296344;
    public static final int infobox_spot = 2131296345;
    public static final int location = 2131296346;
    public static final int location_settings = 2131296347;
    public static final int login = 2131296348;
    public static final int loginbox_email = 2131296349;
    public static final int loginbox_email_checkmail = 2131296350;
    public static final int loginbox_email_message = 2131296351;
    public static final int loginbox_email_title = 2131296352;
    public static final int loginbox_facebook = 2131296353;
    public static final int loginbox_facebook_error = 2131296354;
    public static final int loginbox_just_play = 2131296355;
    public static final int loginbox_message = 2131296356;
    public static final int loginbox_title = 2131296357;
    public static final int logout = 2131296358;
    public static final int menu_badges_help = 2131296359;
    public static final int menu_highscores_allTime = 2131296360;
    public static final int menu_highscores_country = 2131296361;
    public static final int menu_highscores_country_need_country = 2131296362;
    public static final int menu_highscores_country_need_facebook = 2131296363;
    public static final int menu_highscores_day = 2131296364;
    public static final int menu_highscores_friends = 2131296365;
    public static final int menu_highscores_friends_need_facebook = 2131296366;
    public static final int menu_highscores_month = 2131296367;
    public static final int menu_highscores_notRanked = 2131296368;
    public static final int menu_highscores_week = 2131296369;
    public static final int menu_highscores_worldwide = 2131296370;
    public static final int menu_highscores_year = 2131296371;
    public static final int menu_info_disclaimer = 2131296372;
    public static final int menu_info_introduction = 2131296373;
    public static final int menu_info_privacyPolicy = 2131296374;
    public static final int menu_info_website = 2131296375;
    public static final int menu_items_fi = 2131296376;
    public static final int menu_items_gm = 2131296377;
    public static final int menu_items_help = 2131296378;
    public static final int menu_items_manyLives = 2131296379;
    public static final int menu_items_oneLive = 2131296380;
    public static final int menu_items_tdm = 2131296381;
    public static final int menu_mainMenu_badges = 2131296382;
    public static final int menu_mainMenu_exit = 2131296383;
    public static final int menu_mainMenu_highScores = 2131296384;
    public static final int menu_mainMenu_info = 2131296385;
    public static final int menu_mainMenu_items = 2131296386;
    public static final int menu_mainMenu_settings = 2131296387;
    public static final int menu_mainMenu_share = 2131296388;
    public static final int menu_mainMenu_tournament = 2131296389;
    public static final int menu_settings_account = 2131296390;
    public static final int menu_settings_account_change = 2131296391;
    public static final int menu_settings_account_logout = 2131296392;
    public static final int menu_settings_advanced = 2131296393;
    public static final int menu_settings_birdsEyeView = 2131296394;
    public static final int menu_settings_changename = 2131296395;
    public static final int menu_settings_keepScreenOn = 2131296396;
    public static final int menu_settings_satelliteImages = 2131296397;
    public static final int menu_settings_sound = 2131296398;
    public static final int menu_share_email = 2131296399;
    public static final int menu_share_sms = 2131296400;
    public static final int menu_share_whatsapp = 2131296401;
    public static final int menu_tournament_add = 2131296402;
    public static final int messagebox_changeaccount_done_email = 2131296403;
    public static final int messagebox_changeaccount_done_facebook = 2131296404;
    public static final int messagebox_changeaccount_message = 2131296405;
    public static final int messagebox_changeaccount_title = 2131296406;
    public static final int messagebox_logout_message = 2131296407;
    public static final int messagebox_logout_message_justplay = 2131296408;
    public static final int messagebox_logout_title = 2131296409;
    public static final int messagebox_tournament_add_message = 2131296410;
    public static final int messagebox_tournament_add_title = 2131296411;
    public static final int messagebox_tournament_start_message = 2131296412;
    public static final int messagebox_tournament_start_title = 2131296413;
    public static final int messagebox_tournament_stop_message = 2131296414;
    public static final int messagebox_tournament_stop_title = 2131296415;
    public static final int messagebox_tournament_willstart_message = 2131296416;
    public static final int messagebox_tournament_willstart_title = 2131296417;
    public static final int mocklocation_error_message = 2131296418;
    public static final int mocklocation_error_title = 2131296419;
    public static final int ok = 2131296420;
    public static final int share_mail_body = 2131296421;
    public static final int share_mail_subject = 2131296422;
    public static final int share_sms_body = 2131296423;
    public static final int share_whatsapp_body = 2131296424;
    public static final int splash_no_position = 2131296425;
    public static final int startupHelp_window1 = 2131296426;
    public static final int startupHelp_window2 = 2131296427;
    public static final int startupHelp_window3 = 2131296428;
    public static final int startupHelp_window4 = 2131296429;
    public static final int startupHelp_window5 = 2131296430;
    public static final int store_picture_message = 2131296431;
    public static final int store_picture_title = 2131296432;
    /**
     * The tournamentstatus_ entries (2131296438 to 2131296441) come after the tournament_ entries
     * (2131296433 to 2131296437), although they are listed first here. This is another case where
     * numbering does not follow the listed order.
     */
    public static final int tournamentstatus_prepare = 2131296438;
    public static final int tournamentstatus_prepare_almost = 2131296439;
    public static final int tournamentstatus_running = 2131296440;
    public static final int tournamentstatus_running_almost = 2131296441;
    public static final int tournament_out_of_area = 2131296433;
    public static final int tournament_subscription_failure_message = 2131296434;
    public static final int tournament_subscription_failure_title = 2131296435;
    public static final int tournament_subscription_success_message = 2131296436;
    public static final int tournament_subscription_success_title = 2131296437;
    public static final int wallet_buy_button_place_holder = 2131296442;
}
