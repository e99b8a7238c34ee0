package com.nordarex.module_serve;

public final class R {

    public static final class anim {
        public static final int blv_loading_white_policy = 2130772000;
        public static final int pop_hide = 2130772076;
        public static final int pop_show = 2130772077;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 2131099687;
        public static final int cl_041825 = 2131099712;
        public static final int cl_041826 = 2131099713;
        public static final int cl_0958F6 = 2131099714;
        public static final int cl_0A59F7 = 2131099715;
        public static final int cl_31424E = 2131099716;
        public static final int cl_36B748 = 2131099717;
        public static final int cl_4C4C4C = 2131099718;
        public static final int cl_939494 = 2131099719;
        public static final int cl_99000000 = 2131099720;
        public static final int cl_C4C4C4 = 2131099721;
        public static final int cl_DEDEDE = 2131099722;
        public static final int cl_EFF1F2 = 2131099723;
        public static final int cl_F3D4A8 = 2131099724;
        public static final int cl_F41502 = 2131099725;
        public static final int cl_F5F7F8 = 2131099726;
        public static final int cl_F60F00 = 2131099727;
        public static final int cl_FE9500 = 2131099728;
        public static final int login_background = 2131099840;
        public static final int login_button_bg_enabled = 2131099841;
        public static final int login_button_bg_gray_enabled = 2131099842;
        public static final int login_button_bg_unenabled = 2131099843;
        public static final int login_edit_bottom_line = 2131099844;
        public static final int login_text_color_black = 2131099845;
        public static final int login_text_color_blue = 2131099846;
        public static final int login_text_color_hint_gray = 2131099847;
        public static final int purple_200 = 2131100543;
        public static final int purple_500 = 2131100544;
        public static final int purple_700 = 2131100545;
        public static final int teal_200 = 2131100572;
        public static final int teal_700 = 2131100573;
        public static final int white = 2131100594;
        public static final int bg_select = 2131105792;
        public static final int color_2f2e42 = 2131105793;
        public static final int color_333333 = 2131105794;
        public static final int color_666666 = 2131105795;
        public static final int color_858490 = 2131105796;

        private color() {
        }
    }

    public static final class dimen {
        public static final int actionbar_size = 2131165265;
        public static final int activity_horizontal_margin = 2131165266;
        public static final int activity_vertical_margin = 2131165267;
        public static final int custom_profile_image = 2131165293;
        public static final int custom_profile_padding = 2131165294;
        public static final int margin = 2131165925;
        public static final int poi_title_size = 2131166204;
        public static final int ui_size = 2131166222;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_video_des = 2131230869;
        public static final int bg_white_edge_blue_radius9 = 2131230870;
        public static final int ic_back_for_map_monitor = 2131230993;
        public static final int ic_car_status_image = 2131231002;
        public static final int ic_check_fail = 2131231003;
        public static final int ic_check_success = 2131231004;
        public static final int ic_no_mpa_car = 2131231026;
        public static final int ic_popup_triangle = 2131231034;
        public static final int ic_refresh = 2131231035;
        public static final int ic_to_car_report = 2131231037;
        public static final int ic_vehicle_report = 2131231041;
        public static final int icon_back = 2131231043;
        public static final int icon_back_to_small_screen = 2131231044;
        public static final int icon_long_time_no_click = 2131231046;
        public static final int icon_video_expand = 2131231053;
        public static final int icon_video_pause = 2131231054;
        public static final int icon_video_play = 2131231055;
        public static final int icon_video_retract = 2131231056;
        public static final int monitor_device_exception = 2131231119;
        public static final int monitor_loading = 2131231120;
        public static final int pic_control_side = 2131231186;
        public static final int ps_image_placeholder = 2131231232;
        public static final int ic_charging_list_item_bg = 2131236864;
        public static final int icon_bronze = 2131236865;
        public static final int icon_gold = 2131236866;
        public static final int icon_silver = 2131236867;
        public static final int icon_star_small = 2131236868;
        public static final int my_no_fleet_symbol_icon = 2131236869;
        public static final int serve_car_toy_ic = 2131236870;

        public static final int loaction_ic = 2131236871;
        public static final int select_ic = 2131236872;
        public static final int un_select_ic = 2131236873;
        private drawable() {
        }
    }

    public static final class id {
        public static final int add_pic = 2131361898;
        public static final int bt_cancel = 2131361953;
        public static final int bt_end_charge = 2131361955;
        public static final int bt_mark_reach = 2131361956;
        public static final int bt_start_or_reach = 2131361957;
        public static final int cl_bg = 2131362021;
        public static final int common_title_bar = 2131362031;
        public static final int cv_charger_detail = 2131362065;
        public static final int cv_error = 2131362067;
        public static final int cv_view = 2131362071;
        public static final int et_edit = 2131362131;
        public static final int fl_car_front_control = 2131362211;
        public static final int fl_control = 2131362212;
        public static final int fl_driver_control = 2131362213;
        public static final int fragment_container = 2131362219;
        public static final int item_tv_charger_number = 2131362305;
        public static final int iv_back = 2131362314;
        public static final int iv_back_to_small_screen = 2131362315;
        public static final int iv_car_image = 2131362316;
        public static final int iv_charging_scan = 2131362317;
        public static final int iv_charging_start = 2131362318;
        public static final int iv_close = 2131362319;
        public static final int iv_control_screen_size = 2131362321;
        public static final int iv_copy = 2131362322;
        public static final int iv_empty = 2131362327;
        public static final int iv_license_plate_bg = 2131362332;
        public static final int iv_loading = 2131362333;
        public static final int iv_map_center = 2131362334;
        public static final int iv_play_or_pause_big = 2131362338;
        public static final int iv_play_or_pause_small = 2131362339;
        public static final int iv_sel = 2131362341;
        public static final int iv_state = 2131362342;
        public static final int iv_truck_map_marker = 2131362344;
        public static final int iv_warn = 2131362346;
        public static final int line = 2131362355;
        public static final int ll_car_front_common_flow_speed = 2131362362;
        public static final int ll_car_front_device_exception = 2131362363;
        public static final int ll_car_front_load_failed = 2131362364;
        public static final int ll_car_front_loading = 2131362365;
        public static final int ll_device_msg = 2131362368;
        public static final int ll_distance = 2131362369;
        public static final int ll_driver_common_flow_speed = 2131362370;
        public static final int ll_driver_device_exception = 2131362371;
        public static final int ll_driver_load_failed = 2131362372;
        public static final int ll_driver_loading = 2131362373;
        public static final int ll_electricity = 2131362374;
        public static final int ll_load_failed = 2131362375;
        public static final int ll_loading = 2131362376;
        public static final int ll_rl1_charge_default = 2131362379;
        public static final int ll_rl2_charge_default = 2131362380;
        public static final int ll_rl3_charge_default = 2131362381;
        public static final int ll_rl4_charge_default = 2131362382;
        public static final int ll_rl5_charge_default = 2131362383;
        public static final int ll_rl6_charge_default = 2131362384;
        public static final int ll_status = 2131362385;
        public static final int map = 2131362404;
        public static final int mapView = 2131362405;
        public static final int message_bottom = 2131362452;
        public static final int message_tip = 2131362453;
        public static final int open_time = 2131362539;
        public static final int progress = 2131362578;
        public static final int pv_car_front = 2131362599;
        public static final int pv_driver = 2131362600;
        public static final int rb_agree_use_mobile_flow = 2131362607;
        public static final int recycler_result = 2131362612;
        public static final int recycler_search = 2131362613;
        public static final int rl_1 = 2131362623;
        public static final int rl_2 = 2131362624;
        public static final int rl_3 = 2131362625;
        public static final int rl_4 = 2131362626;
        public static final int rl_5 = 2131362627;
        public static final int rl_6 = 2131362628;
        public static final int rl_back = 2131362629;
        public static final int rl_back_no_car = 2131362630;
        public static final int rl_car_bg = 2131362631;
        public static final int rl_car_status = 2131362632;
        public static final int rl_charger_detail = 2131362633;
        public static final int rl_charging = 2131362634;
        public static final int rl_content = 2131362635;
        public static final int rl_edit = 2131362636;
        public static final int rl_mark_tip = 2131362637;
        public static final int rl_out_of_range_tip = 2131362639;
        public static final int rl_play_or_pause_big = 2131362640;
        public static final int rl_price_interval = 2131362641;
        public static final int rl_refresh = 2131362642;
        public static final int rl_search_list_bg = 2131362644;
        public static final int rl_service_call = 2131362645;
        public static final int rl_title = 2131362646;
        public static final int rl_title_no_car = 2131362648;
        public static final int rl_to_car_report = 2131362649;
        public static final int rl_totol_car_des = 2131362650;
        public static final int rl_video_des = 2131362651;
        public static final int text = 2131362779;
        public static final int tv_address = 2131362846;
        public static final int tv_address_detail = 2131362847;
        public static final int tv_after_charger_soc = 2131362848;
        public static final int tv_after_charger_value = 2131362849;
        public static final int tv_before_charger_soc = 2131362853;
        public static final int tv_before_charger_soc_value = 2131362854;
        public static final int tv_business = 2131362855;
        public static final int tv_business_status = 2131362856;
        public static final int tv_car_front = 2131362860;
        public static final int tv_car_license_plate = 2131362861;
        public static final int tv_car_route = 2131362862;
        public static final int tv_car_soc = 2131362863;
        public static final int tv_car_status = 2131362864;
        public static final int tv_car_total_num = 2131362865;
        public static final int tv_charge_des = 2131362866;
        public static final int tv_charge_interface = 2131362867;
        public static final int tv_charge_interface_code = 2131362868;
        public static final int tv_charge_number = 2131362869;
        public static final int tv_charge_unit = 2131362870;
        public static final int tv_charging = 2131362871;
        public static final int tv_charging_80_percent = 2131362872;
        public static final int tv_charging_90_percent = 2131362873;
        public static final int tv_charging_car = 2131362874;
        public static final int tv_charging_des = 2131362875;
        public static final int tv_charging_price = 2131362876;
        public static final int tv_charging_progress = 2131362877;
        public static final int tv_charging_station = 2131362878;
        public static final int tv_charging_time_left = 2131362879;
        public static final int tv_charging_unit_price = 2131362880;
        public static final int tv_connector_id = 2131362883;
        public static final int tv_continue_play = 2131362885;
        public static final int tv_cost_des = 2131362886;
        public static final int tv_cost_number = 2131362887;
        public static final int tv_cost_unit = 2131362888;
        public static final int tv_current = 2131362889;
        public static final int tv_current_des = 2131362891;
        public static final int tv_current_number = 2131362892;
        public static final int tv_current_unit = 2131362894;
        public static final int tv_desc = 2131362898;
        public static final int tv_device_msg = 2131362902;
        public static final int tv_distance = 2131362903;
        public static final int tv_driver = 2131362904;
        public static final int tv_end_status = 2131362907;
        public static final int tv_end_time = 2131362908;
        public static final int tv_error = 2131362909;
        public static final int tv_flow_speed = 2131362911;
        public static final int tv_license_plate = 2131362921;
        public static final int tv_mapApprovalNumber = 2131362923;
        public static final int tv_mark_des = 2131362924;
        public static final int tv_mark_no = 2131362925;
        public static final int tv_nationalStandard = 2131362931;
        public static final int tv_new_get_electricity = 2131362932;
        public static final int tv_new_get_electricity_value = 2131362933;
        public static final int tv_order_begin_serve_time = 2131362934;
        public static final int tv_order_begin_serve_time_value = 2131362935;
        public static final int tv_order_electricity_fee = 2131362936;
        public static final int tv_order_end_reason = 2131362937;
        public static final int tv_order_end_reason_value = 2131362938;
        public static final int tv_order_end_serve_time = 2131362939;
        public static final int tv_order_end_serve_time_value = 2131362940;
        public static final int tv_order_number = 2131362941;
        public static final int tv_order_parking_fee = 2131362942;
        public static final int tv_order_service_fee = 2131362943;
        public static final int tv_order_time = 2131362944;
        public static final int tv_order_total_fee = 2131362945;
        public static final int tv_out_of_range = 2131362946;
        public static final int tv_parkFee = 2131362947;
        public static final int tv_park_price = 2131362948;
        public static final int tv_parking = 2131362949;
        public static final int tv_power = 2131362951;
        public static final int tv_power_des = 2131362952;
        public static final int tv_power_number = 2131362953;
        public static final int tv_power_unit = 2131362954;
        public static final int tv_price = 2131362955;
        public static final int tv_price_content = 2131362956;
        public static final int tv_quick = 2131362960;
        public static final int tv_quit = 2131362961;
        public static final int tv_refresh_no_car = 2131362962;
        public static final int tv_retry = 2131362963;
        public static final int tv_rl1_charge_default = 2131362965;
        public static final int tv_rl2_charge_default = 2131362966;
        public static final int tv_rl3_charge_default = 2131362967;
        public static final int tv_rl4_charge_default = 2131362968;
        public static final int tv_rl5_charge_default = 2131362969;
        public static final int tv_rl6_charge_default = 2131362970;
        public static final int tv_serve_phone = 2131362972;
        public static final int tv_start_status = 2131362989;
        public static final int tv_start_time = 2131362990;
        public static final int tv_state = 2131362991;
        public static final int tv_state_desc = 2131362992;
        public static final int tv_station_address = 2131362993;
        public static final int tv_station_name = 2131362994;
        public static final int tv_status_charging = 2131362995;
        public static final int tv_status_drivering = 2131362996;
        public static final int tv_status_offline = 2131362997;
        public static final int tv_status_static = 2131362998;
        public static final int tv_tension_des = 2131363001;
        public static final int tv_tension_number = 2131363002;
        public static final int tv_tension_unit = 2131363003;
        public static final int tv_time = 2131363004;
        public static final int tv_time_des = 2131363005;
        public static final int tv_time_number = 2131363006;
        public static final int tv_time_unit = 2131363007;
        public static final int tv_tips = 2131363011;
        public static final int tv_title = 2131363012;
        public static final int tv_total_quick_charger_num = 2131363014;
        public static final int tv_total_slow_charger_num = 2131363015;
        public static final int tv_truck_name = 2131363021;
        public static final int tv_truck_name_value = 2131363022;
        public static final int tv_useable_quick_charger_num = 2131363026;
        public static final int tv_useable_slow_charger_num = 2131363027;
        public static final int tv_video_des = 2131363033;
        public static final int v_divider = 2131363051;
        public static final int v_line = 2131363053;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_charging = 2131558430;
        public static final int activity_charging_statioin_detail = 2131558431;
        public static final int activity_choose_address = 2131558432;
        public static final int activity_map_location_check = 2131558436;
        public static final int activity_map_monitor = 2131558437;
        public static final int activity_service_order_detail = 2131558444;
        public static final int activity_swap_statioin_detail = 2131558448;
        public static final int activity_terminal_detail = 2131558449;
        public static final int activity_video_monitoring = 2131558453;
        public static final int common_control = 2131558463;
        public static final int common_flow_speed = 2131558464;
        public static final int common_load_failed = 2131558465;
        public static final int common_loading = 2131558466;
        public static final int common_monitor_device_exception = 2131558467;
        public static final int dialog_charing_end_tip = 2131558486;
        public static final int dialog_i_know_tip = 2131558489;
        public static final int dialog_no_license_plate_tip = 2131558490;
        public static final int fragment_serve = 2131558507;
        public static final int item_car_view_big = 2131558513;
        public static final int item_car_view_small = 2131558514;
        public static final int layout_poi_result = 2131558526;
        public static final int long_time_no_click = 2131558528;
        public static final int text_bubble = 2131558639;
        public static final int use_mobile_flow = 2131558646;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int bg_item_car_big = 2131689479;
        public static final int bg_item_car_small = 2131689480;
        public static final int bg_no_charging_record_list = 2131689481;
        public static final int bg_power_consumption_ranking = 2131689482;
        public static final int ic_address = 2131689490;
        public static final int ic_bg_power_consumption_ranking_car = 2131689501;
        public static final int ic_carnum_bg_l = 2131689505;
        public static final int ic_carnum_bg_s = 2131689506;
        public static final int ic_change_battery = 2131689507;
        public static final int ic_change_truck = 2131689512;
        public static final int ic_control_scanning = 2131689524;
        public static final int ic_del = 2131689526;
        public static final int ic_delete = 2131689527;
        public static final int ic_display_car_tip = 2131689529;
        public static final int ic_edit = 2131689551;
        public static final int ic_electricity_consumption_ranking_board = 2131689552;
        public static final int ic_follow = 2131689557;
        public static final int ic_list_no_sel = 2131689561;
        public static final int ic_location = 2131689565;
        public static final int ic_location_map_marker = 2131689566;
        public static final int ic_map_sel = 2131689568;
        public static final int ic_no_car_info = 2131689581;
        public static final int ic_no_ehicles = 2131689583;
        public static final int ic_no_follow = 2131689584;
        public static final int ic_no_record = 2131689586;
        public static final int ic_power_consumption_ranking = 2131689587;
        public static final int ic_record_charging = 2131689588;
        public static final int ic_serch = 2131689597;
        public static final int ic_serch_mid = 2131689598;
        public static final int ic_serve_list = 2131689599;
        public static final int ic_serve_place = 2131689600;
        public static final int ic_serve_supplement = 2131689601;
        public static final int ic_sort_order = 2131689602;
        public static final int ic_sort_type_for_power_consumption_ranking = 2131689603;
        public static final int ic_time_filter = 2131689617;
        public static final int ic_to_map_monitor = 2131689618;
        public static final int ic_truck_map_marker = 2131689649;
        public static final int ic_vehicle_report = 2131689674;
        public static final int ic_video_monitoring = 2131689675;
        public static final int ic_video_monitoring_offline = 2131689676;
        public static final int icon_all_map_monitor = 2131689677;
        public static final int icon_circle_blue_bg = 2131689678;
        public static final int icon_circle_green_bg = 2131689679;
        public static final int icon_circle_oringe_bg = 2131689680;
        public static final int icon_circle_red_bg = 2131689681;
        public static final int icon_common_right_arrow = 2131689682;
        public static final int icon_fleet_list = 2131689683;
        public static final int icon_north_arrow = 2131689684;
        public static final int icon_offline = 2131689685;
        public static final int icon_order_copy_btn = 2131689686;
        public static final int icon_order_ok = 2131689687;
        public static final int icon_order_on = 2131689688;
        public static final int icon_travel_record = 2131689693;
        public static final int iv_charging_disconnecting = 2131689705;
        public static final int iv_rank_1 = 2131689706;
        public static final int iv_rank_2 = 2131689707;
        public static final int iv_rank_3 = 2131689708;
        public static final int iv_scanning_expand = 2131689709;
        public static final int ic_car_monitor = 2131695616;
        public static final int ic_car_monitor_bind = 2131695617;
        public static final int ic_refresh_carinfo = 2131695618;
        public static final int icon_arrow_right = 2131695619;
        public static final int icon_device_delete = 2131695620;
        public static final int icon_ranking = 2131695621;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886200;
        public static final int care_car_distance = 2131892224;
        public static final int care_car_duration = 2131892225;
        public static final int care_car_first_step = 2131892226;
        public static final int care_car_match_type_2 = 2131892227;
        public static final int care_car_second_step = 2131892228;
        public static final int text_refresh = 2131892229;
        public static final int text_vehicle_number = 2131892230;
        public static final int text_vin_code = 2131892231;
        public static final int vehicle_selected = 2131892232;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131951632;
        public static final int Bubble_TextAppearance_Dark = 2131951923;
        public static final int Bubble_TextAppearance_Light = 2131951924;
        public static final int ClusterIcon_TextAppearance = 2131951944;
        public static final int Popuwindow = 2131952067;
        public static final int Theme_Nordarex = 2131952331;

        private style() {
        }
    }

    private R() {
    }

    public static final class font {
        public static final int pingfang_heavy = 2131302400;
    }
}
