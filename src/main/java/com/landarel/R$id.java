package com.landarel;

/**
 * Each constant is a view ID that layouts and view lookups share. Because these are static final
 * ints, Java copies their values into every class that uses them at compile time. Changing a value
 * here without recompiling those classes leaves them pointing at the old number. Values only need
 * to be unique within this class. They do not follow name order: badgeMenuItemText is 2131427362,
 * below badge at 2131427418.
 */
public final class R$id {
    /**
     * adjust_height (2131427328) and adjust_width (2131427329) are consecutive, so each number
     * identifies exactly one name. Giving two names the same value would make a lookup by that ID
     * ambiguous.
     */
    public static final int adjust_height = 2131427328;
    public static final int adjust_width = 2131427329;
    public static final int arrowloaderanimation = 2131427482;
    public static final int badge = 2131427418;
    public static final int badgeMenuBuyButton = 2131427363;
    public static final int badgeMenuBuyButtonGotchars = 2131427366;
    public static final int badgeMenuBuyButtonSubText = 2131427365;
    public static final int badgeMenuItemBuyButton = 2131427445;
    public static final int badgeMenuItemImage = 2131427444;
    public static final int badgeMenuItemText = 2131427362;
    public static final int book_now = 2131427344;
    public static final int booleanMenuItemText = 2131427367;
    public static final int booleanMenuItemVinkje = 2131427368;
    public static final int bottom = 2131427354;
    public static final int box_count = 2131427351;
    public static final int button = 2131427352;
    public static final int button1Icon = 2131427458;
    public static final int button2Icon = 2131427459;
    public static final int button3Icon = 2131427460;
    public static final int buyButton = 2131427340;
    public static final int buy_now = 2131427345;
    public static final int buy_with_google = 2131427346;
    public static final int center = 2131427357;
    public static final int classic = 2131427348;
    public static final int com_facebook_body_frame = 2131427387;
    public static final int com_facebook_button_xout = 2131427389;
    public static final int com_facebook_login_activity_progress_bar = 2131427371;
    public static final int com_facebook_picker_activity_circle = 2131427370;
    public static final int com_facebook_picker_checkbox = 2131427373;
    public static final int com_facebook_picker_checkbox_stub = 2131427377;
    public static final int com_facebook_picker_divider = 2131427381;
    public static final int com_facebook_picker_done_button = 2131427380;
    public static final int com_facebook_picker_image = 2131427374;
    public static final int com_facebook_picker_list_section_header = 2131427378;
    public static final int com_facebook_picker_list_view = 2131427369;
    public static final int com_facebook_picker_profile_pic_stub = 2131427375;
    public static final int com_facebook_picker_row_activity_circle = 2131427372;
    public static final int com_facebook_picker_search_text = 2131427386;
    public static final int com_facebook_picker_title = 2131427376;
    public static final int com_facebook_picker_title_bar = 2131427383;
    public static final int com_facebook_picker_title_bar_stub = 2131427382;
    public static final int com_facebook_picker_top_bar = 2131427379;
    public static final int com_facebook_search_bar_view = 2131427385;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131427391;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131427390;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131427388;
    public static final int com_facebook_usersettingsfragment_login_button = 2131427394;
    public static final int com_facebook_usersettingsfragment_logo_image = 2131427392;
    public static final int com_facebook_usersettingsfragment_profile_name = 2131427393;
    public static final int completeXPBar = 2131427409;
    public static final int distanceToFollower = 2131427417;
    public static final int donate_with_google = 2131427347;
    public static final int dragArea = 2131427395;
    public static final int error_inaccurate_position = 2131427478;
    public static final int error_no_connection = 2131427400;
    public static final int error_no_position = 2131427402;
    public static final int error_overlay = 2131427399;
    public static final int facebookLoader = 2131427471;
    public static final int facebookVinkje = 2131427470;
    public static final int facebookVinkjeText = 2131427472;
    public static final int footerBottomImageView = 2131427412;
    public static final int gameFooter = 2131427413;
    public static final int gameHeader = 2131427405;
    public static final int genericMenuItemText = 2131427428;
    public static final int genericMenuItemTextRight = 2131427429;
    public static final int landarelContent = 2131427396;
    public static final int gotchars = 2131427407;
    public static final int gpsLoader = 2131427468;
    public static final int gpsStatus = 2131427421;
    public static final int gpsVinkje = 2131427467;
    public static final int gpsVinkjeText = 2131427469;
    public static final int grayscale = 2131427349;
    public static final int hiddenMarkers = 2131427401;
    public static final int holo_dark = 2131427335;
    public static final int holo_light = 2131427336;
    public static final int hybrid = 2131427331;
    public static final int imageView1 = 2131427404;
    public static final int imageView4 = 2131427414;
    public static final int imageView5 = 2131427403;
    public static final int imageView6 = 2131427408;
    public static final int imageView8 = 2131427424;
    public static final int imageView9 = 2131427432;
    public static final int infoBoxMessage = 2131427430;
    public static final int infobox = 2131427431;
    public static final int infoboxContent = 2131427433;
    public static final int infoboxitem1 = 2131427434;
    public static final int infoboxitem2 = 2131427435;
    public static final int inline = 2131427355;
    public static final int item1 = 2131427426;
    public static final int item1Icon = 2131427427;
    public static final int item2 = 2131427423;
    public static final int item2Icon = 2131427425;
    public static final int itemHolderContainer = 2131427422;
    public static final int itemMenuBuyButton = 2131427437;
    public static final int itemMenuBuyButtonGotchars = 2131427439;
    public static final int itemMenuBuyButtonSubText = 2131427438;
    public static final int itemMenuCurrentItemImage = 2131427440;
    public static final int itemMenuItemText = 2131427436;
    public static final int itemMenuNewItemImage = 2131427441;
    public static final int itemMenuNewNewItemImage = 2131427442;
    public static final int large = 2131427360;
    public static final int left = 2131427358;
    public static final int levelTextView = 2131427411;
    public static final int linearLayout1 = 2131427415;
    public static final int lives = 2131427416;
    public static final int mainwindowLogo = 2131427364;
    public static final int mapFragment = 2131427397;
    /**
     * match_parent and wrap_content here are plain view IDs in this class, separate from the
     * layout size constants of the same names.
     */
    public static final int match_parent = 2131427342;
    public static final int menu = 2131427443;
    public static final int menuBackButton = 2131427448;
    public static final int menuButton = 2131427406;
    public static final int menuContent = 2131427446;
    public static final int menuHelpButton = 2131427447;
    public static final int messagebox = 2131427449;
    public static final int messagebox_button1 = 2131427455;
    public static final int messagebox_button2 = 2131427456;
    public static final int messagebox_button3 = 2131427457;
    public static final int messagebox_extracontent = 2131427454;
    public static final int messagebox_header = 2131427450;
    public static final int messagebox_image1 = 2131427451;
    public static final int messagebox_image2 = 2131427452;
    public static final int messagebox_text = 2131427453;
    public static final int monochrome = 2131427350;
    public static final int none = 2131427330;
    public static final int normal = 2131427332;
    public static final int picker_subtitle = 2131427384;
    public static final int powerupImage = 2131427419;
    public static final int powerupTimer = 2131427420;
    public static final int production = 2131427337;
    public static final int right = 2131427359;
    public static final int sandbox = 2131427338;
    public static final int satellite = 2131427333;
    public static final int selectionDetails = 2131427341;
    public static final int serverLoader = 2131427474;
    public static final int serverVinkje = 2131427473;
    public static final int serverVinkjeText = 2131427475;
    public static final int small = 2131427361;
    public static final int soundStatus = 2131427477;
    public static final int splashBg = 2131427462;
    public static final int splashContainer = 2131427461;
    public static final int splashExclamation = 2131427464;
    public static final int splashLogo = 2131427466;
    public static final int splashLogoContainer = 2131427465;
    public static final int splashQuestion = 2131427463;
    public static final int standard = 2131427353;
    public static final int strict_sandbox = 2131427339;
    public static final int subMenuArrow = 2131427480;
    public static final int subMenuItemText = 2131427479;
    public static final int subMenuloader = 2131427481;
    public static final int terrain = 2131427334;
    public static final int tournamentStatusBar = 2131427398;
    public static final int top = 2131427356;
    public static final int versionText = 2131427476;
    public static final int wrap_content = 2131427343;
    public static final int xpbar = 2131427410;
}
