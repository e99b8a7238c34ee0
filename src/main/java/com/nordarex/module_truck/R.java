package com.nordarex.module_truck;

public final class R {
    private R() {}

    public static final class anim {
        public static final int anim_in = 2130771980;
        public static final int anim_out = 2130771981;
        private anim() {}
    }

    public static final class color {
        public static final int truck_location_status_bg_blue = 2131100582;
        public static final int truck_location_status_bg_green = 2131100583;
        public static final int truck_location_status_text_blue = 2131100584;
        public static final int truck_location_status_text_green = 2131100585;
        public static final int truck_text_white = 2131100586;
        private color() {}
    }

    public static final class drawable {
        public static final int bg_whitetop_time = 2131230873;
        public static final int btn_confirm_login_truck_bg = 2131230887;
        public static final int dialog_bg_round_corner = 2131230905;
        public static final int flash_selected_selector = 2131230985;
        public static final int gradient_background = 2131230986;
        public static final int ic_ave_p = 2131230991;
        public static final int ic_high_p = 2131231009;
        public static final int ic_low_p = 2131231018;
        public static final int ic_unuse_p = 2131231039;
        public static final int select_ave_p = 2131231257;
        public static final int select_high_p = 2131231258;
        public static final int select_low_p = 2131231259;
        public static final int selector_turn_on_off = 2131231260;
        public static final int truck_confirm_truck_login_bg = 2131231279;
        public static final int truck_location_back_button_bg = 2131231280;
        public static final int truck_location_card_bg = 2131231281;
        public static final int truck_location_status_bg = 2131231282;
        public static final int truck_location_status_green_bg = 2131231283;
        public static final int anim_spinner = 2131237120;
        public static final int close_yellow = 2131237121;
        public static final int error_spinner_icon = 2131237122;
        public static final int ic_ble = 2131237123;
        public static final int ic_ble_error = 2131237124;
        public static final int ic_ble_key_ghost = 2131237125;
        public static final int ic_ble_key_ghost_error = 2131237126;
        public static final int ic_ble_key_nobind = 2131237127;
        public static final int ic_ble_key_nobind_error = 2131237128;
        public static final int ic_ble_key_recovery = 2131237129;
        public static final int ic_ble_key_recovery_error = 2131237130;
        public static final int ic_clear = 2131237131;
        public static final int ic_radio_selected = 2131237132;
        public static final int icon_connect_ble_key = 2131237133;
        public static final int icon_connected = 2131237134;
        public static final int icon_disconnected = 2131237135;
        public static final int icon_down = 2131237136;
        public static final int icon_up = 2131237137;
        private drawable() {}
    }

    public static final class id {
        public static final int ave_point = 2131361920;
        public static final int ave_point_ic = 2131361921;
        public static final int btnCancel = 2131361958;
        public static final int btnConfirm = 2131361960;
        public static final int btn_confirm_login = 2131361973;
        public static final int common_title_bar = 2131362031;
        public static final int cool_cancel = 2131362048;
        public static final int cool_divider = 2131362049;
        public static final int cool_make = 2131362050;
        public static final int cool_modify = 2131362051;
        public static final int cool_modifying = 2131362052;
        public static final int cool_time = 2131362053;
        public static final int cooling = 2131362054;
        public static final int cv_content = 2131362066;
        public static final int dayPicker = 2131362075;
        public static final int et_input_1 = 2131362133;
        public static final int et_input_2 = 2131362134;
        public static final int et_verify_code = 2131362135;
        public static final int function_descriptions = 2131362225;
        public static final int heat_cancel = 2131362251;
        public static final int heat_divider = 2131362252;
        public static final int heat_make = 2131362253;
        public static final int heat_modify = 2131362254;
        public static final int heat_modifying = 2131362255;
        public static final int heat_time = 2131362256;
        public static final int heating = 2131362257;
        public static final int high_point = 2131362261;
        public static final int high_point_ic = 2131362262;
        public static final int hourPicker = 2131362270;
        public static final int ib_map_center = 2131362272;
        public static final int ib_naviagte_to_truck = 2131362273;
        public static final int icon_28 = 2131362276;
        public static final int icon_3 = 2131362277;
        public static final int ivFlash = 2131362308;
        public static final int iv_truck_img = 2131362343;
        public static final int login_textview = 2131362396;
        public static final int low_point = 2131362397;
        public static final int low_point_ic = 2131362398;
        public static final int manager_suggestion = 2131362403;
        public static final int mapView = 2131362405;
        public static final int minutePicker = 2131362458;
        public static final int previewView = 2131362576;
        public static final int range = 2131362604;
        public static final int rb_no_more_remind = 2131362608;
        public static final int rl_no_more_remind = 2131362638;
        public static final int soc = 2131362716;
        public static final int soc_range = 2131362717;
        public static final int temperature = 2131362777;
        public static final int timePicker = 2131362804;
        public static final int time_data = 2131362805;
        public static final int truck_location_card_container = 2131362835;
        public static final int tvFlash = 2131362842;
        public static final int tv_3_text = 2131362845;
        public static final int tv_ave_p = 2131362851;
        public static final int tv_c_text = 2131362857;
        public static final int tv_cancel = 2131362858;
        public static final int tv_cancel_login = 2131362859;
        public static final int tv_content = 2131362884;
        public static final int tv_date_time = 2131362896;
        public static final int tv_finish = 2131362910;
        public static final int tv_high_p = 2131362916;
        public static final int tv_i_know = 2131362917;
        public static final int tv_low_p = 2131362922;
        public static final int tv_mapApprovalNumber = 2131362923;
        public static final int tv_spwd_bottom_bt = 2131362982;
        public static final int tv_spwd_desc = 2131362983;
        public static final int tv_spwd_desc_error = 2131362984;
        public static final int tv_spwd_getcode = 2131362985;
        public static final int tv_spwd_phone = 2131362986;
        public static final int tv_spwd_phone_content = 2131362987;
        public static final int tv_timeer_down = 2131363008;
        public static final int tv_truck_add = 2131363016;
        public static final int tv_truck_distance = 2131363017;
        public static final int tv_truck_group = 2131363018;
        public static final int tv_truck_location = 2131363019;
        public static final int tv_truck_move_status = 2131363020;
        public static final int tv_truck_number = 2131363023;
        public static final int tv_virtual = 2131363034;
        public static final int unwakeup_tips = 2131363040;
        public static final int v_clean_input1 = 2131363049;
        public static final int v_clean_input2 = 2131363050;
        public static final int v_intput_line = 2131363052;
        public static final int viewfinderView = 2131363069;
        public static final int wakeup = 2131363074;
        public static final int wheelView = 2131363077;
        public static final int wheelView_1 = 2131363078;
        public static final int wheelView_2 = 2131363079;
        private id() {}
    }

    public static final class layout {
        public static final int acitvity_set_securepwd_layouit = 2131558428;
        public static final int activity_battery_manager = 2131558429;
        public static final int activity_secure_pwd_layout = 2131558443;
        public static final int dialog_custom_time_picker = 2131558487;
        public static final int dialog_function_description = 2131558488;
        public static final int dialog_scan_tips = 2131558491;
        public static final int dialog_wait_car_wakeup = 2131558493;
        public static final int layout_custom_time_picker = 2131558524;
        public static final int mine_activity_capture = 2131558554;
        public static final int time_picker = 2131558640;
        public static final int truck_acitivity_alone = 2131558642;
        public static final int truck_activity_confirm_login_truck = 2131558643;
        public static final int truck_activity_vehicle_location = 2131558644;
        public static final int truck_fragment_truck = 2131558645;
        public static final int virtual_control_tip = 2131558649;
        private layout() {}
    }

    public static final class mipmap {
        public static final int anima_down_1 = 2131689472;
        public static final int anima_down_2 = 2131689473;
        public static final int anima_down_3 = 2131689474;
        public static final int anima_up_1 = 2131689475;
        public static final int anima_up_2 = 2131689476;
        public static final int anima_up_3 = 2131689477;
        public static final int ave_point = 2131689478;
        public static final int booking = 2131689483;
        public static final int canceling = 2131689484;
        public static final int cooling = 2131689486;
        public static final int heating = 2131689487;
        public static final int high_point = 2131689488;
        public static final int ic_ac_bg = 2131689489;
        public static final int ic_air_but_control_open = 2131689491;
        public static final int ic_air_but_control_sel = 2131689492;
        public static final int ic_air_cold_sel = 2131689493;
        public static final int ic_air_cold_unsel = 2131689494;
        public static final int ic_air_hot_sel = 2131689495;
        public static final int ic_air_hot_unsel = 2131689496;
        public static final int ic_back_black = 2131689498;
        public static final int ic_back_white = 2131689499;
        public static final int ic_battery_manager = 2131689500;
        public static final int ic_carnum_bg_l = 2131689505;
        public static final int ic_change_car_bg = 2131689508;
        public static final int ic_change_car_defbg = 2131689509;
        public static final int ic_change_car_sel = 2131689510;
        public static final int ic_change_car_unsel = 2131689511;
        public static final int ic_charge = 2131689513;
        public static final int ic_confirm_login_truck = 2131689517;
        public static final int ic_control_electric_quantity0 = 2131689518;
        public static final int ic_control_electric_quantity1 = 2131689519;
        public static final int ic_control_electric_quantity2 = 2131689520;
        public static final int ic_control_electric_quantity3 = 2131689521;
        public static final int ic_control_electric_quantity4 = 2131689522;
        public static final int ic_control_electric_quantity5 = 2131689523;
        public static final int ic_dialog_close = 2131689528;
        public static final int ic_ecas_black_down = 2131689531;
        public static final int ic_ecas_black_up = 2131689532;
        public static final int ic_ecas_btn_blue = 2131689534;
        public static final int ic_ecas_btn_grey = 2131689535;
        public static final int ic_ecas_btn_red = 2131689536;
        public static final int ic_ecas_btn_white = 2131689537;
        public static final int ic_ecas_check_nor = 2131689538;
        public static final int ic_ecas_check_select = 2131689539;
        public static final int ic_ecas_front = 2131689540;
        public static final int ic_ecas_m1 = 2131689541;
        public static final int ic_ecas_m2 = 2131689542;
        public static final int ic_ecas_rear = 2131689543;
        public static final int ic_ecas_rear_white = 2131689544;
        public static final int ic_ecas_red_down = 2131689545;
        public static final int ic_ecas_red_stop = 2131689546;
        public static final int ic_ecas_red_up = 2131689547;
        public static final int ic_ecas_restoration = 2131689548;
        public static final int ic_ecas_white_stop = 2131689549;
        public static final int ic_ecas_whole = 2131689550;
        public static final int ic_flash_off = 2131689555;
        public static final int ic_flash_on = 2131689556;
        public static final int ic_home_warm_battery = 2131689558;
        public static final int ic_keyboard_del = 2131689559;
        public static final int ic_login_del = 2131689567;
        public static final int ic_no_ehicles = 2131689583;
        public static final int ic_scan_code = 2131689591;
        public static final int ic_scan_tips = 2131689592;
        public static final int ic_schedule_1 = 2131689594;
        public static final int ic_schedule_2 = 2131689595;
        public static final int ic_schedule_3 = 2131689596;
        public static final int ic_stuck_electricity_10 = 2131689604;
        public static final int ic_stuck_electricity_100 = 2131689605;
        public static final int ic_stuck_electricity_100_100 = 2131689606;
        public static final int ic_stuck_electricity_20 = 2131689607;
        public static final int ic_stuck_electricity_20_11 = 2131689608;
        public static final int ic_stuck_electricity_30 = 2131689609;
        public static final int ic_stuck_electricity_40 = 2131689610;
        public static final int ic_stuck_electricity_50 = 2131689611;
        public static final int ic_stuck_electricity_60 = 2131689612;
        public static final int ic_stuck_electricity_70 = 2131689613;
        public static final int ic_stuck_electricity_80 = 2131689614;
        public static final int ic_stuck_electricity_90 = 2131689615;
        public static final int ic_stuck_electricity_99_21 = 2131689616;
        public static final int ic_truck_ac_c_bg = 2131689619;
        public static final int ic_truck_ac_def_bg = 2131689620;
        public static final int ic_truck_ac_open = 2131689621;
        public static final int ic_truck_ac_open_bg = 2131689622;
        public static final int ic_truck_ac_unsel = 2131689623;
        public static final int ic_truck_action_chair = 2131689624;
        public static final int ic_truck_action_item_def = 2131689625;
        public static final int ic_truck_action_item_press = 2131689626;
        public static final int ic_truck_antion_click_bg = 2131689627;
        public static final int ic_truck_arrow = 2131689628;
        public static final int ic_truck_bg = 2131689629;
        public static final int ic_truck_ble_loading = 2131689630;
        public static final int ic_truck_blue_bottom = 2131689631;
        public static final int ic_truck_blue_loading = 2131689632;
        public static final int ic_truck_bluetooth = 2131689633;
        public static final int ic_truck_bluetooth_select = 2131689634;
        public static final int ic_truck_car_bg = 2131689635;
        public static final int ic_truck_chair_bg = 2131689636;
        public static final int ic_truck_chair_hot1 = 2131689637;
        public static final int ic_truck_chair_hot2 = 2131689638;
        public static final int ic_truck_chair_hot3 = 2131689639;
        public static final int ic_truck_doorlock_def = 2131689640;
        public static final int ic_truck_doorlock_open = 2131689641;
        public static final int ic_truck_doorlock_open_def = 2131689642;
        public static final int ic_truck_eacs = 2131689643;
        public static final int ic_truck_location_back = 2131689644;
        public static final int ic_truck_location_card = 2131689645;
        public static final int ic_truck_location_navigate_button = 2131689647;
        public static final int ic_truck_location_navigate_button_bg = 2131689648;
        public static final int ic_truck_map_marker = 2131689649;
        public static final int ic_truck_mileage = 2131689650;
        public static final int ic_truck_plus = 2131689651;
        public static final int ic_truck_pop_c_car_state = 2131689652;
        public static final int ic_truck_pop_c_desc = 2131689653;
        public static final int ic_truck_pop_explain_door = 2131689654;
        public static final int ic_truck_pop_more = 2131689655;
        public static final int ic_truck_pop_triangle = 2131689656;
        public static final int ic_truck_reduce = 2131689657;
        public static final int ic_truck_right_arrow = 2131689658;
        public static final int ic_truck_seek_def = 2131689659;
        public static final int ic_truck_seek_open = 2131689660;
        public static final int ic_truck_signal = 2131689661;
        public static final int ic_truck_signal_select = 2131689662;
        public static final int ic_truck_warm_battery = 2131689663;
        public static final int ic_truck_warm_battery_def = 2131689664;
        public static final int ic_truck_wind_def = 2131689665;
        public static final int ic_truck_wind_select = 2131689666;
        public static final int ic_truck_window_def = 2131689667;
        public static final int ic_truck_window_open = 2131689668;
        public static final int icon_suggestion_tem = 2131689690;
        public static final int icon_survey = 2131689691;
        public static final int icon_turn_loading = 2131689694;
        public static final int icon_turn_off = 2131689695;
        public static final int icon_turn_on = 2131689696;
        public static final int icon_turn_unuseful = 2131689697;
        public static final int icon_wakeup_failed = 2131689698;
        public static final int icon_white_triangle = 2131689699;
        public static final int image_ecas_car = 2131689700;
        public static final int img_mark_1 = 2131689701;
        public static final int img_mark_2 = 2131689702;
        public static final int img_mark_3 = 2131689703;
        public static final int img_mark_4 = 2131689704;
        public static final int low_point = 2131689711;
        public static final int modifying = 2131689712;
        public static final int temperature_activated = 2131689713;
        public static final int temperature_shadows = 2131689714;
        public static final int temperature_unactivated = 2131689715;
        public static final int unactived_point = 2131689716;
        public static final int bg3 = 2131695872;
        public static final int bg3_220 = 2131695873;
        public static final int home_account_right_arrow = 2131695874;
        public static final int ic_air_clear_air = 2131695875;
        public static final int ic_air_clear_air_start = 2131695876;
        public static final int ic_air_defrost = 2131695877;
        public static final int ic_air_direction = 2131695878;
        public static final int ic_air_direction_start = 2131695879;
        public static final int ic_air_mouth = 2131695880;
        public static final int ic_air_quick_temperature = 2131695881;
        public static final int ic_air_quick_temperature_start = 2131695882;
        public static final int ic_air_start = 2131695883;
        public static final int ic_air_temperature_reduce = 2131695884;
        public static final int icon_turn_success = 2131695885;
        public static final int img_mark_bg = 2131695886;
        public static final int position_icon = 2131695887;
        private mipmap() {}
    }

    public static final class style {
        public static final int CustomDialogFragment = 2131951946;
        public static final int animate_dialog = 2131952935;
        private style() {}
    }

    public static final class string {
        public static final int ble_bluetooth_remote_control = 2131892480;
        public static final int error_ble_status_network = 2131892481;
    }
}
