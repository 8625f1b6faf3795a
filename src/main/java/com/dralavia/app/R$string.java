/*
 * Maps string resource names to the integer IDs that Android's Resources lookups, such as
 * getString(int) or TextView.setText(int), take in place of the text itself. The class holds 525
 * public static final int constants and nothing else. Each value starts with 0x7f11, and the low
 * 16 bits run from 0x0000 to 0x020c with no gaps, rising by one per constant. Names appear in
 * ascending character-code order, so a name's place in that order fixes its ID. No state is shared
 * and no call order applies, because callers only read constants.
 */
package com.dralavia.app;

/**
 * Final and without instance fields, so the class serves only as a namespace: callers write
 * R$string.name and never need an object.
 */
public final class R$string {
  /**
   * First entry, index 0. Under Android's resource ID layout, 0x7f110000 splits into package byte
   * 0x7f, type byte 0x11 and entry 0x0000. Each later constant adds one to the entry, so index n
   * maps to 0x7f110000 + n. For example, index 3 gives abc_action_mode_done = 0x7f110003.
   */
  public static final int abc_action_bar_home_description = 0x7f110000;

  public static final int abc_action_bar_up_description = 0x7f110001;

  /**
   * Each field is a constant variable with a literal initializer, so Java copies its value into
   * every class that references it. A changed value here reaches such a class only when that class
   * is compiled again, and until then the two can disagree about which entry a name means.
   */
  public static final int abc_action_menu_overflow_description = 0x7f110002;

  public static final int abc_action_mode_done = 0x7f110003;

  public static final int abc_activity_chooser_view_see_all = 0x7f110004;

  /**
   * Sorting is by character code, and '_' (0x5f) comes before 'c' (0x63). That is why
   * abc_activity_chooser_view_see_all (0x04) precedes abc_activitychooserview_choose_application
   * (0x05), even though the words look alike.
   */
  public static final int abc_activitychooserview_choose_application = 0x7f110005;

  public static final int abc_capital_off = 0x7f110006;

  public static final int abc_capital_on = 0x7f110007;

  public static final int abc_menu_alt_shortcut_label = 0x7f110008;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;

  public static final int abc_menu_delete_shortcut_label = 0x7f11000a;

  public static final int abc_menu_enter_shortcut_label = 0x7f11000b;

  public static final int abc_menu_function_shortcut_label = 0x7f11000c;

  public static final int abc_menu_meta_shortcut_label = 0x7f11000d;

  public static final int abc_menu_shift_shortcut_label = 0x7f11000e;

  public static final int abc_menu_space_shortcut_label = 0x7f11000f;

  public static final int abc_menu_sym_shortcut_label = 0x7f110010;

  public static final int abc_prepend_shortcut_label = 0x7f110011;

  public static final int abc_search_hint = 0x7f110012;

  public static final int abc_searchview_description_clear = 0x7f110013;

  public static final int abc_searchview_description_query = 0x7f110014;

  public static final int abc_searchview_description_search = 0x7f110015;

  public static final int abc_searchview_description_submit = 0x7f110016;

  public static final int abc_searchview_description_voice = 0x7f110017;

  public static final int abc_shareactionprovider_share_with = 0x7f110018;

  public static final int abc_shareactionprovider_share_with_application = 0x7f110019;

  public static final int abc_toolbar_collapse_description = 0x7f11001a;

  /**
   * The 27 abc_ names fill entries 0x00 through 0x1a, so the first name outside that prefix lands
   * at 0x1b = 27. Adding a name anywhere before this point in sort order would push this ID and
   * every later one up by one.
   */
  public static final int about_me = 0x7f11001b;

  public static final int account_info = 0x7f11001c;

  public static final int add_blacklist_success = 0x7f11001d;

  public static final int add_to_blacklist = 0x7f11001e;

  public static final int age = 0x7f11001f;

  public static final int agree_privacy_policy = 0x7f110020;

  public static final int album = 0x7f110021;

  public static final int anchor_network_lagging = 0x7f110022;

  public static final int androidx_camera_default_config_provider = 0x7f110023;

  public static final int androidx_startup = 0x7f110024;

  public static final int app_language = 0x7f110025;

  /**
   * If a value here pointed at an entry no string carries, Resources.getString would throw
   * Resources.NotFoundException at run time. The type system cannot catch this, since every
   * constant is a plain int.
   */
  public static final int app_name = 0x7f110026;

  public static final int appbar_scrolling_view_behavior = 0x7f110027;

  /**
   * back (0x28), str_back (0x1b7) and str_back_lower (0x1b8) are three separate IDs. Passing one
   * where another is meant compiles without complaint, because nothing in the int type tells
   * string IDs apart from each other or from any other number.
   */
  public static final int back = 0x7f110028;

  public static final int balance = 0x7f110029;

  public static final int banner_adapter_null_error = 0x7f11002a;

  public static final int banner_adapter_use_error = 0x7f11002b;

  public static final int become_vip = 0x7f11002c;

  public static final int become_vip_tip = 0x7f11002d;

  public static final int blacklist = 0x7f11002e;

  public static final int blacklist_tip_1 = 0x7f11002f;

  public static final int blacklist_tip_2 = 0x7f110030;

  /**
   * bottom_sheet_behavior (0x31) precedes bottomsheet_action_expand_halfway (0x32) because '_'
   * sorts before 's'. The near-identical spelling does not place the two side by side for any
   * other reason.
   */
  public static final int bottom_sheet_behavior = 0x7f110031;

  public static final int bottomsheet_action_expand_halfway = 0x7f110032;

  public static final int boy = 0x7f110033;

  public static final int busy = 0x7f110034;

  public static final int buy = 0x7f110035;

  public static final int buy_agreement = 0x7f110036;

  public static final int buy_vip = 0x7f110037;

  public static final int call = 0x7f110038;

  public static final int call_girl_tip = 0x7f110039;

  public static final int call_her = 0x7f11003a;

  public static final int call_price = 0x7f11003b;

  public static final int cancel = 0x7f11003c;

  public static final int character_counter_content_description = 0x7f11003d;

  public static final int character_counter_overflowed_content_description = 0x7f11003e;

  public static final int character_counter_pattern = 0x7f11003f;

  public static final int check_update = 0x7f110040;

  public static final int chip_text = 0x7f110041;

  public static final int choose_birthday_tip = 0x7f110042;

  public static final int choose_reply = 0x7f110043;

  public static final int clear_text_end_icon_content_description = 0x7f110044;

  public static final int close = 0x7f110045;

  public static final int coin_pack = 0x7f110046;

  public static final int coin_tip = 0x7f110047;

  /**
   * The 23 com_facebook_ names fill entries 0x48 through 0x5e with nothing between them only
   * because they share a prefix. A range test from com_facebook_device_auth_instructions to
   * com_facebook_tooltip_default holds only while no other name sorts inside that span.
   */
  public static final int com_facebook_device_auth_instructions = 0x7f110048;

  public static final int com_facebook_image_download_unknown_error = 0x7f110049;

  public static final int com_facebook_internet_permission_error_message = 0x7f11004a;

  public static final int com_facebook_internet_permission_error_title = 0x7f11004b;

  public static final int com_facebook_like_button_liked = 0x7f11004c;

  public static final int com_facebook_like_button_not_liked = 0x7f11004d;

  public static final int com_facebook_loading = 0x7f11004e;

  public static final int com_facebook_loginview_cancel_action = 0x7f11004f;

  public static final int com_facebook_loginview_log_in_button = 0x7f110050;

  public static final int com_facebook_loginview_log_in_button_continue = 0x7f110051;

  public static final int com_facebook_loginview_log_in_button_long = 0x7f110052;

  public static final int com_facebook_loginview_log_out_action = 0x7f110053;

  public static final int com_facebook_loginview_log_out_button = 0x7f110054;

  public static final int com_facebook_loginview_logged_in_as = 0x7f110055;

  public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f110056;

  public static final int com_facebook_send_button_text = 0x7f110057;

  public static final int com_facebook_share_button_text = 0x7f110058;

  public static final int com_facebook_smart_device_instructions = 0x7f110059;

  public static final int com_facebook_smart_device_instructions_or = 0x7f11005a;

  public static final int com_facebook_smart_login_confirmation_cancel = 0x7f11005b;

  public static final int com_facebook_smart_login_confirmation_continue_as = 0x7f11005c;

  public static final int com_facebook_smart_login_confirmation_title = 0x7f11005d;

  public static final int com_facebook_tooltip_default = 0x7f11005e;

  /**
   * common_ names follow com_ names because "com_" and "comm" differ at the fourth character,
   * where '_' (0x5f) is lower than 'm'. The 15 common_google_play_services_ entries take 0x5f
   * through 0x6d, and common_open_on_phone follows at 0x6e.
   */
  public static final int common_google_play_services_enable_button = 0x7f11005f;

  public static final int common_google_play_services_enable_text = 0x7f110060;

  public static final int common_google_play_services_enable_title = 0x7f110061;

  public static final int common_google_play_services_install_button = 0x7f110062;

  public static final int common_google_play_services_install_text = 0x7f110063;

  public static final int common_google_play_services_install_title = 0x7f110064;

  public static final int common_google_play_services_notification_channel_name = 0x7f110065;

  public static final int common_google_play_services_notification_ticker = 0x7f110066;

  public static final int common_google_play_services_unknown_issue = 0x7f110067;

  public static final int common_google_play_services_unsupported_text = 0x7f110068;

  public static final int common_google_play_services_update_button = 0x7f110069;

  public static final int common_google_play_services_update_text = 0x7f11006a;

  public static final int common_google_play_services_update_title = 0x7f11006b;

  public static final int common_google_play_services_updating_text = 0x7f11006c;

  public static final int common_google_play_services_wear_update_text = 0x7f11006d;

  public static final int common_open_on_phone = 0x7f11006e;

  public static final int common_signin_button_text = 0x7f11006f;

  public static final int common_signin_button_text_long = 0x7f110070;

  public static final int confirm = 0x7f110071;

  public static final int confirm_low = 0x7f110072;

  public static final int connect_camera = 0x7f110073;

  public static final int connection = 0x7f110074;

  /**
   * The bare name comes before every constellation_ name, because a string sorts ahead of any
   * longer string that starts with it. This puts constellation at 0x75, one below constellation_1
   * at 0x76.
   */
  public static final int constellation = 0x7f110075;

  public static final int constellation_1 = 0x7f110076;

  /**
   * Suffixes compare as characters, not as numbers, so constellation_10, _11 and _12 take 0x77 to
   * 0x79, between _1 and _2. As a result, constellation_1 + 1 equals 0x7f110077, which is
   * constellation_10 rather than constellation_2. Code that turns a number from 1 to 12 into one
   * of these IDs needs an explicit table, not arithmetic on constellation_1.
   */
  public static final int constellation_10 = 0x7f110077;

  public static final int constellation_11 = 0x7f110078;

  public static final int constellation_12 = 0x7f110079;

  /**
   * constellation_2 sits at 0x7a, four above constellation_1 (0x76), because the three two-digit
   * names sort between them. Entries _2 through _9 then run consecutively to 0x81.
   */
  public static final int constellation_2 = 0x7f11007a;

  public static final int constellation_3 = 0x7f11007b;

  public static final int constellation_4 = 0x7f11007c;

  public static final int constellation_5 = 0x7f11007d;

  public static final int constellation_6 = 0x7f11007e;

  public static final int constellation_7 = 0x7f11007f;

  public static final int constellation_8 = 0x7f110080;

  public static final int constellation_9 = 0x7f110081;

  public static final int constellation_guide_1 = 0x7f110082;

  public static final int constellation_rule = 0x7f110083;

  public static final int constellation_rule_title = 0x7f110084;

  public static final int constellation_title = 0x7f110085;

  /**
   * continue_text (0x86) and str_continue (0x1c2) are distinct constants with distinct IDs.
   * Choosing one over the other changes which entry Resources returns.
   */
  public static final int continue_text = 0x7f110086;

  public static final int copied = 0x7f110087;

  public static final int copy = 0x7f110088;

  public static final int date_error = 0x7f110089;

  public static final int default_channel_desc = 0x7f11008a;

  public static final int default_channel_id = 0x7f11008b;

  public static final int default_channel_name = 0x7f11008c;

  public static final int default_web_client_id = 0x7f11008d;

  public static final int define_emoji = 0x7f11008e;

  public static final int define_roundedimageview = 0x7f11008f;

  public static final int delete = 0x7f110090;

  public static final int diamonds = 0x7f110091;

  public static final int discover = 0x7f110092;

  /**
   * The ten emoji_ names span 0x93 to 0x9c. Within them, the eight emoji_ios_category_ entries
   * take 0x95 to 0x9c, ordered alphabetically by category word rather than in any display order.
   */
  public static final int emoji_backspace = 0x7f110093;

  public static final int emoji_category_recent = 0x7f110094;

  public static final int emoji_ios_category_activities = 0x7f110095;

  public static final int emoji_ios_category_animalsandnature = 0x7f110096;

  public static final int emoji_ios_category_flags = 0x7f110097;

  public static final int emoji_ios_category_foodanddrink = 0x7f110098;

  public static final int emoji_ios_category_objects = 0x7f110099;

  public static final int emoji_ios_category_smileysandpeople = 0x7f11009a;

  public static final int emoji_ios_category_symbols = 0x7f11009b;

  public static final int emoji_ios_category_travelandplaces = 0x7f11009c;

  public static final int enter_password = 0x7f11009d;

  public static final int enter_user_id = 0x7f11009e;

  public static final int error_icon_content_description = 0x7f11009f;

  public static final int exposed_dropdown_menu_content_description = 0x7f1100a0;

  public static final int fab_transformation_scrim_behavior = 0x7f1100a1;

  public static final int fab_transformation_sheet_behavior = 0x7f1100a2;

  public static final int facebook_app_id = 0x7f1100a3;

  public static final int fb_login_protocol_scheme = 0x7f1100a4;

  public static final int fcm_fallback_notification_channel_label = 0x7f1100a5;

  public static final int free_call = 0x7f1100a6;

  public static final int free_call_used_up = 0x7f1100a7;

  public static final int free_matching = 0x7f1100a8;

  /**
   * This is the only name here containing an uppercase letter. Capitals (0x41–0x5a) sort before
   * '_' and all lowercase letters, which would matter only if a sibling sharing the prefix
   * gcm_default were added.
   */
  public static final int gcm_defaultSenderId = 0x7f1100a9;

  public static final int gender = 0x7f1100aa;

  public static final int get_coins = 0x7f1100ab;

  public static final int girl = 0x7f1100ac;

  public static final int girl_busy = 0x7f1100ad;

  public static final int girl_offline = 0x7f1100ae;

  public static final int girl_replying = 0x7f1100af;

  public static final int girls_waiting_matched = 0x7f1100b0;

  public static final int google_api_key = 0x7f1100b1;

  public static final int google_app_id = 0x7f1100b2;

  public static final int google_crash_reporting_api_key = 0x7f1100b3;

  public static final int google_storage_bucket = 0x7f1100b4;

  public static final int hang_up = 0x7f1100b5;

  public static final int hang_up_call = 0x7f1100b6;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1100b7;

  public static final int home_accept = 0x7f1100b8;

  public static final int home_privacy = 0x7f1100b9;

  public static final int home_refuse = 0x7f1100ba;

  public static final int icon_content_description = 0x7f1100bb;

  public static final int ijkplayer_dummy = 0x7f1100bc;

  public static final int india = 0x7f1100bd;

  public static final int indicator_color_error = 0x7f1100be;

  public static final int indicator_null_error = 0x7f1100bf;

  public static final int install_gp_tip = 0x7f1100c0;

  public static final int insufficient_balance = 0x7f1100c1;

  public static final int introduction = 0x7f1100c2;

  public static final int item_view_role_description = 0x7f1100c3;

  public static final int jump_ad = 0x7f1100c4;

  public static final int label_title = 0x7f1100c5;

  public static final int language = 0x7f1100c6;

  public static final int latest_version = 0x7f1100c7;

  /**
   * The ten library_emoji_ entries run 0xc8 to 0xd1, and the nine library_roundedimageview_
   * entries follow at 0xd2 to 0xda. Inside each group, camel-case parts such as isOpenSource and
   * libraryDescription sort by their first differing character, 'i' before 'l'.
   */
  public static final int library_emoji_author = 0x7f1100c8;

  public static final int library_emoji_isOpenSource = 0x7f1100c9;

  public static final int library_emoji_libraryDescription = 0x7f1100ca;

  public static final int library_emoji_libraryName = 0x7f1100cb;

  public static final int library_emoji_libraryVersion = 0x7f1100cc;

  public static final int library_emoji_libraryWebsite = 0x7f1100cd;

  public static final int library_emoji_licenseId = 0x7f1100ce;

  public static final int library_emoji_owner = 0x7f1100cf;

  public static final int library_emoji_repositoryLink = 0x7f1100d0;

  public static final int library_emoji_year = 0x7f1100d1;

  public static final int library_roundedimageview_author = 0x7f1100d2;

  public static final int library_roundedimageview_authorWebsite = 0x7f1100d3;

  public static final int library_roundedimageview_isOpenSource = 0x7f1100d4;

  public static final int library_roundedimageview_libraryDescription = 0x7f1100d5;

  public static final int library_roundedimageview_libraryName = 0x7f1100d6;

  public static final int library_roundedimageview_libraryVersion = 0x7f1100d7;

  public static final int library_roundedimageview_libraryWebsite = 0x7f1100d8;

  public static final int library_roundedimageview_licenseId = 0x7f1100d9;

  public static final int library_roundedimageview_repositoryLink = 0x7f1100da;

  /**
   * load_end (0xdb) and load_failed (0xdc) come before loading (0xdd), because after "load" the
   * '_' of the first two is lower than the 'i' of the third.
   */
  public static final int load_end = 0x7f1100db;

  public static final int load_failed = 0x7f1100dc;

  public static final int loading = 0x7f1100dd;

  public static final int location = 0x7f1100de;

  public static final int login = 0x7f1100df;

  public static final int login_account_or_pwd_empty = 0x7f1100e0;

  public static final int login_cancel = 0x7f1100e1;

  public static final int login_error = 0x7f1100e2;

  public static final int login_with_pwd = 0x7f1100e3;

  public static final int logout = 0x7f1100e4;

  public static final int match_page_like_guide = 0x7f1100e5;

  public static final int match_successful = 0x7f1100e6;

  /**
   * The 20 material_ names take 0xe7 to 0xfa. They sort before message_top_up because "mate" and
   * "mess" differ at 'a' versus 'e'.
   */
  public static final int material_clock_display_divider = 0x7f1100e7;

  public static final int material_clock_toggle_content_description = 0x7f1100e8;

  public static final int material_hour_selection = 0x7f1100e9;

  public static final int material_hour_suffix = 0x7f1100ea;

  public static final int material_minute_selection = 0x7f1100eb;

  public static final int material_minute_suffix = 0x7f1100ec;

  public static final int material_motion_easing_accelerated = 0x7f1100ed;

  public static final int material_motion_easing_decelerated = 0x7f1100ee;

  public static final int material_motion_easing_emphasized = 0x7f1100ef;

  public static final int material_motion_easing_linear = 0x7f1100f0;

  public static final int material_motion_easing_standard = 0x7f1100f1;

  public static final int material_slider_range_end = 0x7f1100f2;

  public static final int material_slider_range_start = 0x7f1100f3;

  public static final int material_timepicker_am = 0x7f1100f4;

  public static final int material_timepicker_clock_mode_description = 0x7f1100f5;

  public static final int material_timepicker_hour = 0x7f1100f6;

  public static final int material_timepicker_minute = 0x7f1100f7;

  public static final int material_timepicker_pm = 0x7f1100f8;

  public static final int material_timepicker_select_time = 0x7f1100f9;

  public static final int material_timepicker_text_input_mode_description = 0x7f1100fa;

  public static final int message_top_up = 0x7f1100fb;

  public static final int messenger_send_button_text = 0x7f1100fc;

  public static final int mine_about = 0x7f1100fd;

  public static final int mine_call_log = 0x7f1100fe;

  public static final int mine_coins = 0x7f1100ff;

  public static final int mine_diamonds = 0x7f110100;

  public static final int mine_service = 0x7f110101;

  public static final int mine_setting = 0x7f110102;

  public static final int mine_version = 0x7f110103;

  public static final int more = 0x7f110104;

  public static final int msg_gift_tip = 0x7f110105;

  public static final int msg_img_tip = 0x7f110106;

  public static final int msg_video_call_tip = 0x7f110107;

  public static final int msg_video_tip = 0x7f110108;

  /**
   * The 35 mtrl_ names fill 0x109 to 0x12b. mtrl_picker_a11y_next_month (0x10d) precedes
   * mtrl_picker_announce_current_selection (0x10f) because the digit '1' (0x31) is lower than the
   * letter 'n'.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f110109;

  public static final int mtrl_chip_close_icon_content_description = 0x7f11010a;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f11010b;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f11010c;

  public static final int mtrl_picker_a11y_next_month = 0x7f11010d;

  public static final int mtrl_picker_a11y_prev_month = 0x7f11010e;

  public static final int mtrl_picker_announce_current_selection = 0x7f11010f;

  public static final int mtrl_picker_cancel = 0x7f110110;

  public static final int mtrl_picker_confirm = 0x7f110111;

  public static final int mtrl_picker_date_header_selected = 0x7f110112;

  public static final int mtrl_picker_date_header_title = 0x7f110113;

  public static final int mtrl_picker_date_header_unselected = 0x7f110114;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f110115;

  public static final int mtrl_picker_invalid_format = 0x7f110116;

  public static final int mtrl_picker_invalid_format_example = 0x7f110117;

  public static final int mtrl_picker_invalid_format_use = 0x7f110118;

  public static final int mtrl_picker_invalid_range = 0x7f110119;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f11011a;

  public static final int mtrl_picker_out_of_range = 0x7f11011b;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f11011c;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f11011d;

  public static final int mtrl_picker_range_header_selected = 0x7f11011e;

  public static final int mtrl_picker_range_header_title = 0x7f11011f;

  public static final int mtrl_picker_range_header_unselected = 0x7f110120;

  public static final int mtrl_picker_save = 0x7f110121;

  public static final int mtrl_picker_text_input_date_hint = 0x7f110122;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f110123;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f110124;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f110125;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f110126;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f110127;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f110128;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f110129;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f11012a;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f11012b;

  public static final int my_coins = 0x7f11012c;

  public static final int net_error = 0x7f11012d;

  public static final int network_lagging = 0x7f11012e;

  public static final int new_call = 0x7f11012f;

  public static final int nick_name = 0x7f110130;

  public static final int no_answer_notice = 0x7f110131;

  public static final int no_camera_permission = 0x7f110132;

  public static final int no_net = 0x7f110133;

  public static final int no_payment = 0x7f110134;

  public static final int no_url = 0x7f110135;

  public static final int offline = 0x7f110136;

  public static final int online = 0x7f110137;

  public static final int open = 0x7f110138;

  public static final int open_album_tip = 0x7f110139;

  public static final int open_notification_permission = 0x7f11013a;

  public static final int open_notification_permission_tip = 0x7f11013b;

  public static final int opinions_complaints = 0x7f11013c;

  public static final int order_exception = 0x7f11013d;

  public static final int password = 0x7f11013e;

  public static final int password_toggle_content_description = 0x7f11013f;

  public static final int path_password_eye = 0x7f110140;

  public static final int path_password_eye_mask_strike_through = 0x7f110141;

  public static final int path_password_eye_mask_visible = 0x7f110142;

  public static final int path_password_strike_through = 0x7f110143;

  /**
   * The pay_ names run 0x144 to 0x148, and payment_method follows at 0x149. At the fourth
   * character the '_' of "pay_" is lower than the 'm' of "paym", so every pay_ name precedes every
   * payment_ name.
   */
  public static final int pay = 0x7f110144;

  public static final int pay_error = 0x7f110145;

  public static final int pay_fail_dialog_tip = 0x7f110146;

  public static final int pay_success = 0x7f110147;

  public static final int pay_success_dialog_tip = 0x7f110148;

  public static final int payment_method = 0x7f110149;

  public static final int payment_now_tip = 0x7f11014a;

  /**
   * The 61 picture_ names span 0x14b to 0x187, the largest block sharing one prefix. An insertion
   * inside it shifts the IDs of every later picture_ name and of everything after the block.
   */
  public static final int picture_all_audio = 0x7f11014b;

  public static final int picture_audio = 0x7f11014c;

  public static final int picture_audio_empty = 0x7f11014d;

  public static final int picture_audio_error = 0x7f11014e;

  public static final int picture_camera = 0x7f11014f;

  public static final int picture_camera_roll = 0x7f110150;

  public static final int picture_camera_roll_num = 0x7f110151;

  public static final int picture_cancel = 0x7f110152;

  public static final int picture_choose_limit_seconds = 0x7f110153;

  public static final int picture_choose_max_seconds = 0x7f110154;

  public static final int picture_choose_min_seconds = 0x7f110155;

  public static final int picture_completed = 0x7f110156;

  public static final int picture_confirm = 0x7f110157;

  public static final int picture_data_exception = 0x7f110158;

  public static final int picture_data_null = 0x7f110159;

  public static final int picture_done = 0x7f11015a;

  public static final int picture_done_front_num = 0x7f11015b;

  public static final int picture_empty = 0x7f11015c;

  public static final int picture_empty_audio_title = 0x7f11015d;

  public static final int picture_empty_title = 0x7f11015e;

  public static final int picture_error = 0x7f11015f;

  public static final int picture_gif_tag = 0x7f110160;

  public static final int picture_go_setting = 0x7f110161;

  public static final int picture_jurisdiction = 0x7f110162;

  public static final int picture_know = 0x7f110163;

  public static final int picture_long_chart = 0x7f110164;

  public static final int picture_message_audio_max_num = 0x7f110165;

  public static final int picture_message_max_num = 0x7f110166;

  public static final int picture_message_video_max_num = 0x7f110167;

  public static final int picture_min_img_num = 0x7f110168;

  public static final int picture_min_video_num = 0x7f110169;

  public static final int picture_not_crop_data = 0x7f11016a;

  public static final int picture_original_image = 0x7f11016b;

  public static final int picture_pause_audio = 0x7f11016c;

  public static final int picture_photo_camera = 0x7f11016d;

  public static final int picture_photo_pictures = 0x7f11016e;

  public static final int picture_photo_recording = 0x7f11016f;

  /**
   * picture_photograph (0x170) follows picture_photo_recording (0x16f), because after "photo" the
   * '_' is lower than 'g'. The picture_photo_ names stay together as a result.
   */
  public static final int picture_photograph = 0x7f110170;

  public static final int picture_play_audio = 0x7f110171;

  public static final int picture_please = 0x7f110172;

  public static final int picture_please_select = 0x7f110173;

  public static final int picture_preview = 0x7f110174;

  public static final int picture_preview_image_num = 0x7f110175;

  public static final int picture_preview_num = 0x7f110176;

  public static final int picture_prompt = 0x7f110177;

  public static final int picture_prompt_content = 0x7f110178;

  public static final int picture_quit_audio = 0x7f110179;

  public static final int picture_record_video = 0x7f11017a;

  public static final int picture_recording_time_is_short = 0x7f11017b;

  public static final int picture_rule = 0x7f11017c;

  public static final int picture_save_error = 0x7f11017d;

  public static final int picture_save_success = 0x7f11017e;

  public static final int picture_select = 0x7f11017f;

  public static final int picture_send = 0x7f110180;

  public static final int picture_send_num = 0x7f110181;

  public static final int picture_stop_audio = 0x7f110182;

  public static final int picture_take_picture = 0x7f110183;

  public static final int picture_tape = 0x7f110184;

  public static final int picture_video_error = 0x7f110185;

  public static final int picture_video_toast = 0x7f110186;

  public static final int picture_warning = 0x7f110187;

  public static final int popular = 0x7f110188;

  public static final int portrait = 0x7f110189;

  public static final int press_again_exit = 0x7f11018a;

  public static final int press_and_speak = 0x7f11018b;

  public static final int privacy_policy = 0x7f11018c;

  public static final int processing_tip = 0x7f11018d;

  public static final int profile = 0x7f11018e;

  public static final int project_id = 0x7f11018f;

  public static final int purchase = 0x7f110190;

  public static final int question_diamond = 0x7f110191;

  public static final int question_host = 0x7f110192;

  public static final int question_others = 0x7f110193;

  public static final int question_suggestion = 0x7f110194;

  public static final int rate_app = 0x7f110195;

  public static final int rate_app_text = 0x7f110196;

  public static final int rationale_ask = 0x7f110197;

  public static final int rationale_ask_again = 0x7f110198;

  public static final int receive_reward = 0x7f110199;

  public static final int receive_reward_seconds = 0x7f11019a;

  public static final int recharge = 0x7f11019b;

  public static final int recharge_diamonds = 0x7f11019c;

  public static final int recording_too_short = 0x7f11019d;

  public static final int refresh_error = 0x7f11019e;

  public static final int release_to_cancel = 0x7f11019f;

  public static final int remain_times_today = 0x7f1101a0;

  public static final int remove_blacklist = 0x7f1101a1;

  public static final int remove_blacklist_success = 0x7f1101a2;

  public static final int report = 0x7f1101a3;

  public static final int save = 0x7f1101a4;

  public static final int score = 0x7f1101a5;

  public static final int search_menu_title = 0x7f1101a6;

  public static final int see_detail = 0x7f1101a7;

  public static final int send_network_lagging = 0x7f1101a8;

  public static final int send_no_camera_permission = 0x7f1101a9;

  public static final int settings = 0x7f1101aa;

  public static final int sign_notice = 0x7f1101ab;

  public static final int sign_title = 0x7f1101ac;

  public static final int slide_up_cancel = 0x7f1101ad;

  public static final int smart_loading = 0x7f1101ae;

  public static final int srl_component_falsify = 0x7f1101af;

  public static final int srl_content_empty = 0x7f1101b0;

  public static final int start_matching = 0x7f1101b1;

  public static final int status_bar_notification_info_overflow = 0x7f1101b2;

  public static final int stop_match = 0x7f1101b3;

  /**
   * The 37 str_ names take 0x1b4 to 0x1d8. str_account_canceled directly follows
   * str_account_cancel, since a prefix sorts first and no other name falls between them.
   */
  public static final int str_account_cancel = 0x7f1101b4;

  public static final int str_account_canceled = 0x7f1101b5;

  public static final int str_agree_rule = 0x7f1101b6;

  public static final int str_back = 0x7f1101b7;

  public static final int str_back_lower = 0x7f1101b8;

  public static final int str_buy_coins = 0x7f1101b9;

  /**
   * The five str_cancel_rule names take 0x1ba to 0x1be in suffix order, because each suffix is one
   * digit. So str_cancel_rule1 + (k - 1) yields rule k for k from 1 to 5, with rule5 = 0x1ba + 4 =
   * 0x1be. A name ending in 10 would sort between rule1 and rule2 and break that arithmetic, as
   * with the constellation names.
   */
  public static final int str_cancel_rule1 = 0x7f1101ba;

  public static final int str_cancel_rule2 = 0x7f1101bb;

  public static final int str_cancel_rule3 = 0x7f1101bc;

  public static final int str_cancel_rule4 = 0x7f1101bd;

  public static final int str_cancel_rule5 = 0x7f1101be;

  public static final int str_cancel_top = 0x7f1101bf;

  /**
   * str_cancellation (0x1c0) comes after str_cancel_top (0x1bf), because after "str_cancel" the
   * '_' is lower than 'l'.
   */
  public static final int str_cancellation = 0x7f1101c0;

  public static final int str_coins_store = 0x7f1101c1;

  public static final int str_continue = 0x7f1101c2;

  public static final int str_fake_call_noreply = 0x7f1101c3;

  public static final int str_fake_vip_tips = 0x7f1101c4;

  public static final int str_free_card = 0x7f1101c5;

  public static final int str_free_card_tips = 0x7f1101c6;

  public static final int str_free_time_up = 0x7f1101c7;

  public static final int str_get = 0x7f1101c8;

  public static final int str_get_coins = 0x7f1101c9;

  public static final int str_leave_pay_text = 0x7f1101ca;

  public static final int str_link_error = 0x7f1101cb;

  public static final int str_maybe_like = 0x7f1101cc;

  public static final int str_my_coins = 0x7f1101cd;

  public static final int str_please_check_rule = 0x7f1101ce;

  public static final int str_revice_like = 0x7f1101cf;

  public static final int str_sayhi = 0x7f1101d0;

  public static final int str_send_like = 0x7f1101d1;

  public static final int str_tip_permanent_tips = 0x7f1101d2;

  public static final int str_tips = 0x7f1101d3;

  public static final int str_vip_normal_tips = 0x7f1101d4;

  public static final int str_vip_pop_fake_title = 0x7f1101d5;

  public static final int str_vip_renew = 0x7f1101d6;

  public static final int str_vip_tips = 0x7f1101d7;

  public static final int str_warning = 0x7f1101d8;

  /**
   * stranger_msg ends the str_ block because "str_" and "stra" differ at '_' versus 'a'. The 14
   * string_ names then follow from 0x1da to 0x1e7.
   */
  public static final int stranger_msg = 0x7f1101d9;

  public static final int string_buy_to_chart = 0x7f1101da;

  public static final int string_call_host = 0x7f1101db;

  public static final int string_call_host_tag = 0x7f1101dc;

  public static final int string_customer_service = 0x7f1101dd;

  public static final int string_customer_service_tag = 0x7f1101de;

  public static final int string_free_albums = 0x7f1101df;

  public static final int string_free_albums_tag = 0x7f1101e0;

  public static final int string_multi_country = 0x7f1101e1;

  public static final int string_multi_country_tag = 0x7f1101e2;

  public static final int string_recommend = 0x7f1101e3;

  public static final int string_unlimited_message = 0x7f1101e4;

  public static final int string_unlimited_message_tag = 0x7f1101e5;

  public static final int string_vip_flag = 0x7f1101e6;

  public static final int string_vip_flag_tag = 0x7f1101e7;

  public static final int success = 0x7f1101e8;

  public static final int successfully = 0x7f1101e9;

  public static final int terms_service = 0x7f1101ea;

  public static final int text_conversation = 0x7f1101eb;

  public static final int text_like = 0x7f1101ec;

  public static final int text_message = 0x7f1101ed;

  public static final int text_no_data = 0x7f1101ee;

  public static final int text_refresh_error = 0x7f1101ef;

  public static final int text_visitors = 0x7f1101f0;

  public static final int times_exhaust_tips = 0x7f1101f1;

  /**
   * tip (0x1f2) precedes tips_not_wifi (0x1f3) as a prefix. The three tips_not_wifi names then
   * take 0x1f3 to 0x1f5, before title_settings_dialog, because 'p' is lower than 't'.
   */
  public static final int tip = 0x7f1101f2;

  public static final int tips_not_wifi = 0x7f1101f3;

  public static final int tips_not_wifi_cancel = 0x7f1101f4;

  public static final int tips_not_wifi_confirm = 0x7f1101f5;

  public static final int title_settings_dialog = 0x7f1101f6;

  public static final int token_failed = 0x7f1101f7;

  /**
   * The nine ucrop_ names span 0x1f8 to 0x200. Here the entry field passes from 0x1ff (511,
   * ucrop_rotate) to 0x200 (512, ucrop_scale) without changing the 0x7f11 part, since the entry
   * has 16 bits and room for 65,536 values.
   */
  public static final int ucrop_crop = 0x7f1101f8;

  public static final int ucrop_error_input_data_is_absent = 0x7f1101f9;

  public static final int ucrop_gif_tag = 0x7f1101fa;

  public static final int ucrop_label_edit_photo = 0x7f1101fb;

  public static final int ucrop_label_original = 0x7f1101fc;

  public static final int ucrop_menu_crop = 0x7f1101fd;

  public static final int ucrop_mutate_exception_hint = 0x7f1101fe;

  public static final int ucrop_rotate = 0x7f1101ff;

  public static final int ucrop_scale = 0x7f110200;

  public static final int unable_send_video = 0x7f110201;

  public static final int unlock_photos_tip = 0x7f110202;

  public static final int unread_text = 0x7f110203;

  public static final int update = 0x7f110204;

  public static final int user_id = 0x7f110205;

  public static final int video_chat = 0x7f110206;

  public static final int video_too_big = 0x7f110207;

  public static final int vip_buy_dialog_tip = 0x7f110208;

  public static final int visitor_not_vip = 0x7f110209;

  public static final int waiting_for_girl_message = 0x7f11020a;

  public static final int welcome = 0x7f11020b;

  /**
   * Last entry, at index 0x20c = 2 × 256 + 12 = 524, which gives 525 constants. A name sorting
   * after this one would get 0x7f11020d, while a name sorting anywhere earlier shifts every ID
   * that follows it.
   */
  public static final int your_questions = 0x7f11020c;

  /**
   * The empty private constructor replaces Java's default public one. Code outside the class
   * therefore cannot compile new R$string(), which leaves the static fields as the class's only
   * usable members.
   */
  private R$string() {}
}
