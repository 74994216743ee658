package de.obnoza;

public final class R {

    public static final class color {
        public static final int ic_launcher_background = 2131034184;

        private color() {
        }
    }

    public static final class drawable {
        public static final int arrow = 2131165265;
        public static final int arrow_long_red = 2131165266;
        public static final int baseline_supervised_user_circle_24 = 2131165269;
        public static final int baseline_travel_explore_24 = 2131165270;
        public static final int closed_stamp = 2131165279;
        public static final int deals_de = 2131165301;
        public static final int deals_en = 2131165302;
        public static final int deals_es = 2131165303;
        public static final int ic_back = 2131165306;
        public static final int ic_calendar = 2131165307;
        public static final int ic_calendar_new = 2131165308;
        public static final int ic_drag = 2131165315;
        public static final int ic_drop = 2131165316;
        public static final int ic_edit = 2131165317;
        public static final int ic_edit_topbar = 2131165318;
        public static final int ic_edit_topbar_done = 2131165319;
        public static final int ic_filter = 2131165320;
        public static final int ic_launcher_background = 2131165321;
        public static final int ic_launcher_foreground = 2131165322;
        public static final int ic_liked = 2131165323;
        public static final int ic_liked_full = 2131165324;
        public static final int ic_liked_no = 2131165325;
        public static final int ic_liked_no_outline = 2131165326;
        public static final int ic_liked_test = 2131165327;
        public static final int ic_list = 2131165328;
        public static final int ic_map = 2131165329;
        public static final int ic_my_plan_sort = 2131165330;
        public static final int ic_not_liked_outline = 2131165331;
        public static final int ic_persons = 2131165333;
        public static final int ic_plane = 2131165334;
        public static final int ic_position = 2131165335;
        public static final int ic_scan = 2131165336;
        public static final int ic_search = 2131165337;
        public static final int ic_settings = 2131165338;
        public static final int ic_sleep = 2131165339;
        public static final int ic_spot = 2131165340;
        public static final int ic_spots = 2131165341;
        public static final int ic_tickets = 2131165342;
        public static final int ic_tips = 2131165343;
        public static final int ic_tour = 2131165344;
        public static final int ic_trash = 2131165345;
        public static final int ic_travel_plan = 2131165346;
        public static final int ic_unsorted = 2131165347;
        public static final int ic_watch = 2131165348;
        public static final int icon_edit_myny = 2131165350;
        public static final int intro_tracking = 2131165351;
        public static final int login_background = 2131165352;
        public static final int login_toolbar_logo = 2131165353;
        public static final int logout_background = 2131165354;
        public static final int logout_success = 2131165355;
        public static final int loving_sign_big = 2131165356;
        public static final int lt_liked = 2131165357;
        public static final int lt_ticket_background = 2131165358;
        public static final int my_plan_date_header = 2131165359;
        public static final int my_plan_empty = 2131165360;
        public static final int my_plan_person = 2131165361;
        public static final int my_plan_person_header = 2131165362;
        public static final int onboarding_01 = 2131165376;
        public static final int onboarding_02 = 2131165377;
        public static final int onboarding_03 = 2131165378;
        public static final int onboarding_04 = 2131165379;
        public static final int onboarding_05 = 2131165380;
        public static final int onboarding_06 = 2131165381;
        public static final int reset_password_background = 2131165382;
        public static final int scanner_teaser = 2131165383;
        public static final int userspot_no_image = 2131165387;
        public static final int verify_mail_background = 2131165388;

        private drawable() {
        }
    }

    public static final class font {
        public static final int inter_bold = 2131230720;
        public static final int inter_regular = 2131230721;
        public static final int inter_tight_black = 2131230722;
        public static final int inter_tight_black_italic = 2131230723;
        public static final int inter_tight_bold = 2131230724;
        public static final int inter_tight_regular = 2131230725;
        public static final int lt_inter_tight = 2131230726;
        public static final int lt_lato = 2131230727;
        public static final int lt_lato_black = 2131230728;
        public static final int lt_lato_regular = 2131230729;

        private font() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_round = 2131558401;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int account_choices_cancel_button_title = 2131689499;
        public static final int account_choices_email_button_title = 2131689500;
        public static final int account_choices_headline = 2131689501;
        public static final int account_choices_register_button_title = 2131689502;
        public static final int alert_not_logged_in_message = 2131689503;
        public static final int all = 2131689504;
        public static final int app_name = 2131689506;
        public static final int article_url = 2131689507;
        public static final int articles_adviser_button_title = 2131689508;
        public static final int articles_articles_button_title = 2131689509;
        public static final int articles_title = 2131689510;
        public static final int browser_offline_error = 2131689511;
        public static final int camera_unavailable_message = 2131689519;
        public static final int camera_unavailable_title = 2131689520;
        public static final int category = 2131689521;
        public static final int category_deselect_accessibility_text = 2131689522;
        public static final int category_header_title = 2131689523;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131689526;
        public static final int common_cancel = 2131689527;
        public static final int common_close = 2131689528;
        public static final int common_no = 2131689544;
        public static final int common_ok = 2131689545;
        public static final int common_privacy_policy = 2131689547;
        public static final int common_unknown_error = 2131689550;
        public static final int common_yes = 2131689551;
        public static final int consent_menu_account_delete_button = 2131689552;
        public static final int consent_menu_account_delete_confirm_button = 2131689553;
        public static final int consent_menu_account_delete_confirm_text = 2131689554;
        public static final int consent_menu_account_delete_confirm_title = 2131689555;
        public static final int consent_menu_account_delete_disabled_info_text = 2131689556;
        public static final int consent_menu_account_deletion_info = 2131689557;
        public static final int consent_menu_account_title = 2131689558;
        public static final int consent_menu_description = 2131689559;
        public static final int consent_menu_entry_privacy_policy = 2131689560;
        public static final int consent_menu_entry_provider = 2131689561;
        public static final int consent_menu_entry_purpose = 2131689562;
        public static final int consent_menu_firebase_link_button_title = 2131689563;
        public static final int consent_menu_firebase_purpose = 2131689564;
        public static final int consent_menu_header = 2131689565;
        public static final int consent_menu_title = 2131689566;
        public static final int consent_menu_youtube_link_button_title = 2131689567;
        public static final int consent_menu_youtube_provider = 2131689568;
        public static final int consent_menu_youtube_purpose = 2131689569;
        public static final int consent_menu_youtube_title = 2131689570;
        public static final int data_loading = 2131689572;
        public static final int default_web_client_id = 2131689575;
        public static final int district = 2131689576;
        public static final int download_failed_action_title = 2131689577;
        public static final int download_failed_message = 2131689578;
        public static final int download_failed_title = 2131689579;
        public static final int facebook_login_alert_title = 2131689581;
        public static final int firebase_database_url = 2131689586;
        public static final int forced_app_update_cancel = 2131689587;
        public static final int forced_app_update_confirm = 2131689588;
        public static final int forced_app_update_message = 2131689589;
        public static final int forced_app_update_title = 2131689590;
        public static final int gcm_defaultSenderId = 2131689591;
        public static final int google_api_key = 2131689592;
        public static final int google_app_id = 2131689593;
        public static final int google_crash_reporting_api_key = 2131689594;
        public static final int google_storage_bucket = 2131689595;
        public static final int host = 2131689596;
        public static final int image_url = 2131689597;
        public static final int imprint_url = 2131689598;
        public static final int language_blocker_error_alert_message = 2131689601;
        public static final int language_blocker_error_alert_title = 2131689602;
        public static final int language_blocker_error_alert_try_again_button = 2131689603;
        public static final int language_blocker_explanation_changed_language_lny = 2131689604;
        public static final int language_blocker_explanation_new_language_lny = 2131689605;
        public static final int language_blocker_open_settings_button_title = 2131689606;
        public static final int language_blocker_reset_button_title = 2131689607;
        public static final int language_blocker_title_changed_language = 2131689608;
        public static final int language_blocker_title_new_language = 2131689609;
        public static final int language_de = 2131689610;
        public static final int language_default = 2131689611;
        public static final int language_en = 2131689612;
        public static final int language_es = 2131689613;
        public static final int language_fr = 2131689614;
        public static final int language_it = 2131689615;
        public static final int language_pr = 2131689616;
        public static final int launch_loading_message = 2131689617;
        public static final int login_email_address = 2131689622;
        public static final int login_error_email_empty = 2131689623;
        public static final int login_error_email_invalid = 2131689624;
        public static final int login_error_email_unknown = 2131689625;
        public static final int login_error_password_empty = 2131689626;
        public static final int login_error_password_not_correct = 2131689627;
        public static final int login_headline = 2131689628;
        public static final int login_login_button_title = 2131689629;
        public static final int login_password = 2131689630;
        public static final int login_register_button_title = 2131689631;
        public static final int login_register_with_this_address_button_title = 2131689632;
        public static final int login_reset_password_button_title = 2131689633;
        public static final int login_success_discover_spots_button_title_lny = 2131689634;
        public static final int login_success_done_button_title = 2131689635;
        public static final int login_success_headline = 2131689636;
        public static final int logout_prompt_cancel_button_title = 2131689637;
        public static final int logout_prompt_confirm_button_title = 2131689638;
        public static final int logout_prompt_headline = 2131689639;
        public static final int logout_prompt_message_lny = 2131689640;
        public static final int logout_success_done_button_title = 2131689641;
        public static final int logout_success_headline = 2131689642;
        public static final int logout_success_login_again_button_title = 2131689643;
        public static final int main_tabbar_articles_title = 2131689701;
        public static final int main_tabbar_scan_title = 2131689702;
        public static final int main_tabbar_spots_title = 2131689703;
        public static final int main_tabbar_tickets_title = 2131689704;
        public static final int main_tabbar_tours_title = 2131689705;
        public static final int main_tabbar_travel_plan_title = 2131689706;
        public static final int map_location_disabled_alert_message = 2131689707;
        public static final int map_location_disabled_alert_settings_button = 2131689708;
        public static final int map_location_disabled_alert_title = 2131689709;
        public static final int map_offline_banner_message = 2131689710;
        public static final int map_offline_banner_title = 2131689711;
        public static final int map_start_navigation_alert_title = 2131689712;
        public static final int my_plan_title = 2131689713;
        public static final int no_camera_access_action_title = 2131689715;
        public static final int no_camera_access_message = 2131689716;
        public static final int no_camera_access_title = 2131689717;
        public static final int no_internet_action_title = 2131689718;
        public static final int no_internet_message = 2131689719;
        public static final int no_internet_title = 2131689720;
        public static final int not_logged_in_alert_message = 2131689721;
        public static final int not_logged_in_alert_sign_in_button_title = 2131689722;
        public static final int not_logged_in_alert_title = 2131689723;
        public static final int offline_message = 2131689727;
        public static final int offline_retry_button_title = 2131689728;
        public static final int offline_title = 2131689729;
        public static final int onboarding_button_done_title = 2131689730;
        public static final int onboarding_continue_button = 2131689731;
        public static final int onboarding_page1_message = 2131689732;
        public static final int onboarding_page1_title = 2131689733;
        public static final int onboarding_page2_message = 2131689734;
        public static final int onboarding_page2_title = 2131689735;
        public static final int onboarding_page3_message = 2131689736;
        public static final int onboarding_page3_title = 2131689737;
        public static final int onboarding_page4_message_lny = 2131689738;
        public static final int onboarding_page4_title_lny = 2131689739;
        public static final int onboarding_page5_message = 2131689740;
        public static final int onboarding_page5_title = 2131689741;
        public static final int onboarding_page6_message = 2131689742;
        public static final int onboarding_page6_title = 2131689743;
        public static final int onboarding_push_accept_button_title = 2131689744;
        public static final int onboarding_push_denied_button_title = 2131689745;
        public static final int onboarding_push_message = 2131689746;
        public static final int onboarding_push_title = 2131689747;
        public static final int onboarding_tracking_accept_button_title = 2131689748;
        public static final int onboarding_tracking_denied_button_title = 2131689749;
        public static final int onboarding_tracking_message = 2131689750;
        public static final int onboarding_tracking_title = 2131689751;
        public static final int password_reset_form_cancel_button_title = 2131689752;
        public static final int password_reset_form_email_input_error_unknown = 2131689753;
        public static final int password_reset_form_email_input_placeholder = 2131689754;
        public static final int password_reset_form_headline = 2131689755;
        public static final int password_reset_form_message = 2131689756;
        public static final int password_reset_form_submit_button_title = 2131689757;
        public static final int password_reset_success_back_button_title = 2131689758;
        public static final int password_reset_success_headline = 2131689759;
        public static final int password_reset_success_mail_app_button_title = 2131689760;
        public static final int password_reset_success_message = 2131689761;
        public static final int privacy_firebase = 2131689765;
        public static final int privacy_prompt_message = 2131689766;
        public static final int privacy_url = 2131689767;
        public static final int project_id = 2131689768;
        public static final int purchase_schema = 2131689769;
        public static final int registration_create_account_button_title = 2131689772;
        public static final int registration_email_input = 2131689773;
        public static final int registration_email_input_error_already_exists = 2131689774;
        public static final int registration_email_input_error_empty = 2131689775;
        public static final int registration_email_input_error_invalid = 2131689776;
        public static final int registration_headline = 2131689777;
        public static final int registration_invalid_parameter = 2131689778;
        public static final int registration_login_button_title = 2131689779;
        public static final int registration_password_input = 2131689780;
        public static final int registration_password_input_error_empty = 2131689781;
        public static final int registration_password_input_error_invalid_character = 2131689782;
        public static final int registration_password_input_error_too_short = 2131689783;
        public static final int registration_privacy_policy_confirm = 2131689784;
        public static final int registration_privacy_policy_confirm_1 = 2131689785;
        public static final int registration_privacy_policy_confirm_2 = 2131689786;
        public static final int registration_privacy_policy_confirm_3 = 2131689787;
        public static final int registration_read_privacy_policy = 2131689788;
        public static final int registration_username_input = 2131689789;
        public static final int registration_username_input_error_already_exists = 2131689790;
        public static final int registration_username_input_error_empty = 2131689791;
        public static final int registration_username_input_error_invalid = 2131689792;
        public static final int scheme = 2131689793;
        public static final int search_bottom_message = 2131689794;
        public static final int search_error_unknown_barcode_message = 2131689795;
        public static final int search_error_unknown_barcode_title = 2131689796;
        public static final int search_results_buy_ticket_button_title = 2131689798;
        public static final int search_results_category_in_district = 2131689799;
        public static final int search_results_title = 2131689800;
        public static final int search_search_bar_placeholder = 2131689801;
        public static final int search_teaser_button_title = 2131689802;
        public static final int search_teaser_headline_lny = 2131689803;
        public static final int search_teaser_title = 2131689804;
        public static final int search_title = 2131689805;
        public static final int setting_imprint_title = 2131689807;
        public static final int setting_language_title = 2131689808;
        public static final int setting_open_source_title = 2131689809;
        public static final int setting_privacy_extra_title = 2131689810;
        public static final int setting_privacy_title = 2131689811;
        public static final int setting_title = 2131689812;
        public static final int setting_travel_book_title = 2131689813;
        public static final int side_menu_data_privacy_settings = 2131689814;
        public static final int side_menu_login = 2131689815;
        public static final int side_menu_logout = 2131689816;
        public static final int side_menu_update_data_button_title = 2131689817;
        public static final int side_menu_update_data_last_update_on = 2131689818;
        public static final int side_menu_update_data_never_updated = 2131689819;
        public static final int side_menu_update_data_updating = 2131689820;
        public static final int side_menu_version = 2131689821;
        public static final int spot_details_buy_tickets_button_title = 2131689822;
        public static final int spot_details_directions_public_transportation = 2131689823;
        public static final int spot_details_directions_start_navigation = 2131689824;
        public static final int spot_details_facts_opening_hours_closed = 2131689825;
        public static final int spot_details_facts_opening_hours_headline = 2131689826;
        public static final int spot_details_infos_editorial_by_author = 2131689827;
        public static final int spot_details_infos_opening_hours_currently_closed = 2131689828;
        public static final int spot_details_infos_opening_hours_currently_open = 2131689829;
        public static final int spot_details_infos_opening_hours_will_close_soon = 2131689830;
        public static final int spot_details_infos_opening_hours_will_open_soon = 2131689831;
        public static final int spot_details_infos_read_more = 2131689832;
        public static final int spot_details_permanently_closed = 2131689833;
        public static final int spot_details_tab_articles = 2131689834;
        public static final int spot_details_tab_directions = 2131689835;
        public static final int spot_details_tab_facts = 2131689836;
        public static final int spot_details_tab_spot_infos = 2131689837;
        public static final int spot_details_tab_tour = 2131689838;
        public static final int spot_list_all_spots_title = 2131689839;
        public static final int spot_list_category_button_title = 2131689840;
        public static final int spot_list_discover_all_spots_button_title = 2131689841;
        public static final int spot_list_districts_button_title = 2131689842;
        public static final int spot_list_search_empty_title = 2131689843;
        public static final int spot_list_search_hint = 2131689844;
        public static final int spot_list_search_hint_title = 2131689845;
        public static final int spot_map_loading = 2131689846;
        public static final int tickets_headline = 2131689854;
        public static final int tour_buy_dialog_title = 2131689857;
        public static final int tour_buy_error_tour_purchase_failed = 2131689858;
        public static final int tour_buy_now = 2131689859;
        public static final int tour_buy_to_see_everything = 2131689860;
        public static final int tour_dialog_button_title = 2131689861;
        public static final int tour_dialog_message = 2131689862;
        public static final int tour_dismiss_map_button = 2131689863;
        public static final int tour_show_map_button = 2131689864;
        public static final int tour_spots_next_button = 2131689865;
        public static final int tour_spots_previous_button = 2131689866;
        public static final int tour_spots_section = 2131689867;
        public static final int tour_spots_section_preview = 2131689868;
        public static final int tours_all_section_title = 2131689869;
        public static final int tours_bought_section_title = 2131689870;
        public static final int tours_bundle_tours_section_title = 2131689871;
        public static final int tours_bundles_section_title = 2131689872;
        public static final int tours_intro_text = 2131689873;
        public static final int tours_popular_section_title = 2131689874;
        public static final int tours_title = 2131689875;
        public static final int travel_book_url = 2131689876;
        public static final int travel_guide_read_article = 2131689877;
        public static final int travel_plan_adults_plural = 2131689878;
        public static final int travel_plan_adults_singular = 2131689879;
        public static final int travel_plan_children_plural = 2131689880;
        public static final int travel_plan_children_singular = 2131689881;
        public static final int travel_plan_day = 2131689882;
        public static final int travel_plan_day_placeholder_message = 2131689883;
        public static final int travel_plan_delete_spots_button_title = 2131689884;
        public static final int travel_plan_empty_logged_in_button_title = 2131689885;
        public static final int travel_plan_empty_logged_in_message1 = 2131689886;
        public static final int travel_plan_empty_logged_in_message2 = 2131689887;
        public static final int travel_plan_empty_logged_in_message3 = 2131689888;
        public static final int travel_plan_empty_logged_in_title = 2131689889;
        public static final int travel_plan_empty_logged_out_login_button_title = 2131689890;
        public static final int travel_plan_empty_logged_out_message_lny = 2131689891;
        public static final int travel_plan_empty_logged_out_title = 2131689892;
        public static final int travel_plan_entry_sort_button = 2131689893;
        public static final int travel_plan_entry_tour_category = 2131689894;
        public static final int travel_plan_form_back = 2131689895;
        public static final int travel_plan_form_cancel = 2131689896;
        public static final int travel_plan_form_continue = 2131689897;
        public static final int travel_plan_form_dates_arrival = 2131689898;
        public static final int travel_plan_form_dates_departure = 2131689899;
        public static final int travel_plan_form_dates_error_cant_be_same_day = 2131689900;
        public static final int travel_plan_form_dates_error_end_before_start = 2131689901;
        public static final int travel_plan_form_dates_headline_lny = 2131689902;
        public static final int travel_plan_form_people_adults = 2131689903;
        public static final int travel_plan_form_people_adults_minus = 2131689904;
        public static final int travel_plan_form_people_adults_plus = 2131689905;
        public static final int travel_plan_form_people_children = 2131689906;
        public static final int travel_plan_form_people_children_minus = 2131689907;
        public static final int travel_plan_form_people_children_plus = 2131689908;
        public static final int travel_plan_form_people_headline = 2131689909;
        public static final int travel_plan_form_success_button_title = 2131689910;
        public static final int travel_plan_form_success_children = 2131689911;
        public static final int travel_plan_form_success_duration = 2131689912;
        public static final int travel_plan_form_success_more_children = 2131689913;
        public static final int travel_plan_form_success_people = 2131689914;
        public static final int travel_plan_form_success_people_children = 2131689915;
        public static final int travel_plan_form_success_people_no_children = 2131689916;
        public static final int travel_plan_form_success_people_with_children = 2131689917;
        public static final int travel_plan_form_success_people_without_children = 2131689918;
        public static final int travel_plan_form_success_title = 2131689919;
        public static final int travel_plan_form_success_travel_duration = 2131689920;
        public static final int travel_plan_intro_create_plan_button_title = 2131689921;
        public static final int travel_plan_intro_dismiss_button_title = 2131689922;
        public static final int travel_plan_intro_headline_lny = 2131689923;
        public static final int travel_plan_intro_login_successful = 2131689924;
        public static final int travel_plan_intro_message_lny = 2131689925;
        public static final int travel_plan_list_button = 2131689926;
        public static final int travel_plan_map_button = 2131689927;
        public static final int travel_plan_menu_button_title = 2131689928;
        public static final int travel_plan_move_items_move_button_title = 2131689929;
        public static final int travel_plan_move_items_subtitle_plural = 2131689930;
        public static final int travel_plan_move_items_subtitle_singular = 2131689931;
        public static final int travel_plan_move_spots_button_title = 2131689932;
        public static final int travel_plan_out_of_sync_alert_confirm_button_title = 2131689933;
        public static final int travel_plan_out_of_sync_alert_dismiss_button_title = 2131689934;
        public static final int travel_plan_out_of_sync_alert_message = 2131689935;
        public static final int travel_plan_out_of_sync_alert_title = 2131689936;
        public static final int travel_plan_placeholder_action_button_title = 2131689937;
        public static final int travel_plan_plan_trip_banner_message = 2131689938;
        public static final int travel_plan_plan_trip_banner_title = 2131689939;
        public static final int travel_plan_schedule_arrival = 2131689940;
        public static final int travel_plan_schedule_change_button = 2131689941;
        public static final int travel_plan_schedule_create_button = 2131689942;
        public static final int travel_plan_schedule_departure = 2131689943;
        public static final int travel_plan_schedule_persons = 2131689944;
        public static final int travel_plan_schedule_subtitle = 2131689945;
        public static final int travel_plan_schedule_title = 2131689946;
        public static final int travel_plan_switch_to_list_button_title = 2131689947;
        public static final int travel_plan_switch_to_map_button_title = 2131689948;
        public static final int travel_plan_title = 2131689949;
        public static final int travel_plan_travel_duration = 2131689950;
        public static final int travel_plan_unordered_spots_subtitle = 2131689951;
        public static final int travel_plan_unordered_spots_title = 2131689952;
        public static final int travel_plan_unsorted_header_subtitle = 2131689953;
        public static final int travel_plan_unsorted_header_title = 2131689954;
        public static final int travel_plan_unsorted_label = 2131689955;
        public static final int travel_plan_unsorted_placeholder_message = 2131689956;
        public static final int travel_plan_unsorted_section_title = 2131689957;
        public static final int travelguide_badge_text = 2131689958;
        public static final int update_failed_message = 2131689959;
        public static final int update_failed_title = 2131689960;
        public static final int youtube_consent_confirm_button_title = 2131689961;
        public static final int youtube_consent_link_button_title = 2131689962;
        public static final int youtube_consent_message = 2131689963;
        public static final int youtube_consent_title = 2131689964;

        private string() {
        }
    }

    public static final class style {
        public static final int SplashScreenTheme = 2131755212;
        public static final int Theme_ObnoZa = 2131755296;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131886080;
        public static final int data_extraction_rules = 2131886082;
        public static final int locale_config = 2131886084;

        private xml() {
        }
    }

    private R() {
    }
}
