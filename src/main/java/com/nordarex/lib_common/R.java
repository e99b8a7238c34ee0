package com.nordarex.lib_common;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int dialog_bottom_in = 2130772027;
        public static final int dialog_bottom_out = 2130772028;
        public static final int dialog_left_in = 2130772029;
        public static final int dialog_left_out = 2130772030;
        public static final int dialog_right_in = 2130772031;
        public static final int dialog_right_out = 2130772032;
        public static final int dialog_scale_in = 2130772033;
        public static final int dialog_scale_out = 2130772034;
        public static final int dialog_top_in = 2130772035;
        public static final int dialog_top_out = 2130772036;

        private anim() {
        }
    }

    public static final class attr {
        public static final int HorizontalselectedViewSeesize = 2130968585;
        public static final int HorizontalselectedViewSelectedTextColor = 2130968586;
        public static final int HorizontalselectedViewSelectedTextSize = 2130968587;
        public static final int HorizontalselectedViewTextColor = 2130968588;
        public static final int HorizontalselectedViewTextSize = 2130968589;
        public static final int borderColor = 2130968792;
        public static final int borderSize = 2130968795;
        public static final int circleRadius = 2130968978;
        public static final int contentNumber = 2130969093;
        public static final int contentShowMode = 2130969102;
        public static final int corner_size = 2130969126;
        public static final int cursorColor = 2130969155;
        public static final int cursorDuration = 2130969156;
        public static final int cursorHeight = 2130969158;
        public static final int cursorWidth = 2130969159;
        public static final int divisionLineColor = 2130969239;
        public static final int divisionLineSize = 2130969240;
        public static final int inputBoxSquare = 2130969510;
        public static final int inputBoxStyle = 2130969511;
        public static final int spaceSize = 2130970475;
        public static final int spv_alignment = 2130970486;
        public static final int spv_center_item_background = 2130970487;
        public static final int spv_center_item_position = 2130970488;
        public static final int spv_center_item_trans = 2130970489;
        public static final int spv_disallow_intercept_touch = 2130970490;
        public static final int spv_draw_bitmap_height = 2130970491;
        public static final int spv_draw_bitmap_mode = 2130970492;
        public static final int spv_draw_bitmap_width = 2130970493;
        public static final int spv_end_color = 2130970494;
        public static final int spv_hor_item_margen = 2130970495;
        public static final int spv_is_circulation = 2130970496;
        public static final int spv_is_click_slider = 2130970497;
        public static final int spv_max_line_width = 2130970498;
        public static final int spv_max_scale = 2130970499;
        public static final int spv_max_text_size = 2130970500;
        public static final int spv_min_scale = 2130970501;
        public static final int spv_min_text_size = 2130970502;
        public static final int spv_orientation = 2130970503;
        public static final int spv_start_color = 2130970504;
        public static final int spv_visible_item_count = 2130970505;
        public static final int underlineFocusColor = 2130970846;
        public static final int underlineNormalColor = 2130970847;

        private attr() {
        }
    }

    public static final class color {
        public static final int common_66000000 = 2131099730;
        public static final int common_background = 2131099731;
        public static final int common_btn_edge = 2131099732;
        public static final int common_color_0066FF = 2131099733;
        public static final int common_color_0958F6 = 2131099734;
        public static final int common_color_1A0066FF = 2131099735;
        public static final int common_color_1A34C759 = 2131099736;
        public static final int common_color_31424E = 2131099737;
        public static final int common_color_36B748 = 2131099738;
        public static final int common_color_8AA0B5 = 2131099739;
        public static final int common_color_939494 = 2131099740;
        public static final int common_color_DCE7F8 = 2131099741;
        public static final int common_color_E1F1E7 = 2131099742;
        public static final int common_color_E7E8EA = 2131099743;
        public static final int common_color_FCE8D6 = 2131099744;
        public static final int common_color_FE9500 = 2131099745;
        public static final int common_color_d8d8d8 = 2131099746;
        public static final int common_color_f5f7f8 = 2131099747;
        public static final int common_color_feffff = 2131099748;
        public static final int common_hint_text_color = 2131099749;
        public static final int common_minor_theme = 2131099750;
        public static final int common_text = 2131099751;
        public static final int common_text_black = 2131099752;
        public static final int common_text_black_041825 = 2131099753;
        public static final int common_text_black_575757 = 2131099754;
        public static final int common_text_blue = 2131099755;
        public static final int common_theme = 2131099756;
        public static final int white = 2131100594;

        private color() {
        }
    }

    public static final class dimen {
        public static final int common_margin_to_status_bar = 2131165280;
        public static final int common_text_font13 = 2131165281;
        public static final int common_text_font20 = 2131165282;
        public static final int common_text_font25 = 2131165283;
        public static final int common_text_font40 = 2131165284;
        public static final int compose_text_font20 = 2131165292;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_0066ff_radius11 = 2131230842;
        public static final int bg_0958f6_radius33_5 = 2131230843;
        public static final int bg_0a59f7_radius11 = 2131230844;
        public static final int bg_0a59f7_radius24 = 2131230845;
        public static final int bg_0a59f7_radius6 = 2131230846;
        public static final int bg_1a0066ff_radius9 = 2131230847;
        public static final int bg_1a34c759_radius9 = 2131230848;
        public static final int bg_34c759_radius2 = 2131230849;
        public static final int bg_36b748_radius6 = 2131230850;
        public static final int bg_66000000_oval = 2131230851;
        public static final int bg_939494_radius6 = 2131230852;
        public static final int bg_black_radius100 = 2131230853;
        public static final int bg_d6d6d6_radius24 = 2131230854;
        public static final int bg_dce6f6_radius5 = 2131230855;
        public static final int bg_dce7f8_radius2 = 2131230856;
        public static final int bg_e7e8ea_radius9 = 2131230857;
        public static final int bg_f5f7f8_radius12 = 2131230858;
        public static final int bg_f5f7f8_radius16 = 2131230859;
        public static final int bg_fce8d6_radius9 = 2131230860;
        public static final int bg_fe9500_radius6 = 2131230861;
        public static final int bg_feffff_radius16 = 2131230862;
        public static final int bg_feffff_radius6 = 2131230863;
        public static final int bg_feffff_radius8 = 2131230864;
        public static final int bg_ffffff_radius16 = 2131230865;
        public static final int bg_ffffff_radius24 = 2131230866;
        public static final int bg_gray_radius16 = 2131230867;
        public static final int bg_white_radius16 = 2131230872;
        public static final int btn_0958f6_bg_radius33 = 2131230877;
        public static final int btn_blue_bg_radius33 = 2131230880;
        public static final int btn_gray_bg_radius33 = 2131230888;
        public static final int ic_arrow_right = 2131230990;
        public static final int ic_back_black = 2131230992;
        public static final int ic_ble_loading_state = 2131230994;
        public static final int ic_bottom_shadow = 2131230995;
        public static final int ic_close = 2131231007;
        public static final int ic_dw_launcher192 = 2131231008;
        public static final int ic_logo_splash = 2131231017;
        public static final int ic_permission_dialog_bg = 2131231027;
        public static final int ic_permissison_dialog_bluetooth = 2131231028;
        public static final int ic_permissison_dialog_camera = 2131231029;
        public static final int ic_permissison_dialog_location = 2131231030;
        public static final int ic_permissison_dialog_notice = 2131231031;
        public static final int ic_permissison_dialog_phone = 2131231032;
        public static final int ic_permissison_dialog_storage = 2131231033;
        public static final int ic_update_bg = 2131231040;
        public static final int ic_white_close24 = 2131231042;
        public static final int icon_license_plate_bg = 2131231045;
        public static final int icon_out_of_range_tip = 2131231048;
        public static final int login_agree_radiobutton_sel = 2131231070;
        public static final int login_agree_radiobutton_unsel = 2131231071;
        public static final int main_splash_bg = 2131231098;
        public static final int progressbar_update = 2131231187;
        public static final int sel_btn_radio_agree = 2131231256;
        public static final int tv_dde6f7_bg_radius10 = 2131231284;
        public static final int tv_virtual_bg = 2131231285;
        public static final int utils_toast_bg = 2131231306;
        public static final int ic_car_endpoint = 2131235072;
        public static final int module_common_ic_nodata_img = 2131235073;
        public static final int next = 2131235074;

        private drawable() {
        }
    }

    public static final class font {
        public static final int common_font_family = 2131296256;
        public static final int dinpro = 2131296257;
        public static final int dinpro_bold = 2131296258;
        public static final int dinpro_medium = 2131296259;

        private font() {
        }
    }

    public static final class id {
        public static final int btn_install = 2131361976;
        public static final int center = 2131362007;
        public static final int common_fragment_layout = 2131362030;
        public static final int connectBox = 2131362037;
        public static final int container = 2131362040;
        public static final int fill = 2131362192;
        public static final int function_des = 2131362224;
        public static final int horizontal = 2131362267;
        public static final int iv_back = 2131362314;
        public static final int iv_dismiss = 2131362324;
        public static final int iv_img = 2131362330;
        public static final int iv_permission_top = 2131362335;
        public static final int left = 2131362351;
        public static final int ll_progressBar = 2131362378;
        public static final int ll_title = 2131362386;
        public static final int messageText = 2131362451;
        public static final int negativeBtn = 2131362503;
        public static final int operational_details = 2131362540;
        public static final int password = 2131362557;
        public static final int positiveBtn = 2131362572;
        public static final int progressBar = 2131362579;
        public static final int right = 2131362616;
        public static final int rl_title = 2131362646;
        public static final int singleBox = 2131362707;
        public static final int size = 2131362708;
        public static final int sv_content = 2131362758;
        public static final int tag_version_name = 2131362775;
        public static final int text = 2131362779;
        public static final int toolbar = 2131362818;
        public static final int toolbar_back = 2131362819;
        public static final int toolbar_title = 2131362820;
        public static final int tvContent = 2131362839;
        public static final int tvTitle = 2131362844;
        public static final int tv_describe = 2131362901;
        public static final int tv_percent_size = 2131362950;
        public static final int tv_right = 2131362964;
        public static final int tv_size = 2131362981;
        public static final int tv_title = 2131363012;
        public static final int underline = 2131363037;
        public static final int utvBottomIconView = 2131363044;
        public static final int utvLeftIconView = 2131363045;
        public static final int utvRightIconView = 2131363046;
        public static final int utvTopIconView = 2131363047;
        public static final int vertical = 2131363054;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_error = 2131562752;
        public static final int activity_web = 2131558454;
        public static final int common_acitivity_alone = 2131558462;
        public static final int common_title_bar = 2131558468;
        public static final int custom_permission_dialog_layout = 2131558470;
        public static final int dialog_update_app = 2131558492;
        public static final int utils_toast_view = 2131558647;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_clause_sel = 2131689515;
        public static final int ic_clause_unsel = 2131689516;
        public static final int ic_del = 2131689526;
        public static final int ic_ecas_blue_loading = 2131689533;
        public static final int ic_loading_white = 2131689564;
        public static final int ic_no_data = 2131689582;
        public static final int ic_no_network = 2131689585;
        public static final int ic_refresh_down = 2131689589;
        public static final int ic_refresh_loading = 2131689590;
        public static final int ic_scan_code = 2131689591;
        public static final int ic_serch = 2131689597;
        public static final int ic_serch_mid = 2131689598;
        public static final int ic_truck_location_map_center_button = 2131689646;
        public static final int icon_red_tips = 2131689689;
        public static final int iv_sel_in_list = 2131689710;
        public static final int webview_back_img = 2131689717;
        public static final int webview_close_back_img = 2131689718;
        public static final int webview_close_back_white_img = 2131689719;
        public static final int ic_dialog_d_v_1 = 2131693824;
        public static final int ic_dialog_d_v_2 = 2131693825;
        public static final int ic_route_line = 2131693826;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int BUGLY_APP_ID = 2131886080;
        public static final int common_dw_goal = 2131886239;
        public static final int common_name = 2131886240;
        public static final int air_time = 2131890432;
        public static final int cancel = 2131890433;
        public static final int confirm = 2131890434;
        public static final int determine = 2131890435;
        public static final int h = 2131890436;
        public static final int student = 2131890437;
        public static final int teacher = 2131890438;
        public static final int text_cancel = 2131890439;
        public static final int text_days = 2131890440;
        public static final int text_minute = 2131890441;

        private string() {
        }
    }

    public static final class style {
        public static final int Bold = 2131951915;
        public static final int BoldBold = 2131951916;
        public static final int BoldRegular = 2131951917;
        public static final int CustomPermissionDialog = 2131951947;
        public static final int MediumBold = 2131952041;
        public static final int MediumRegular = 2131952042;
        public static final int Regular = 2131952069;
        public static final int common_AppTheme = 2131952947;
        public static final int common_AppTheme_Splash = 2131952948;
        public static final int common_MyXUITheme = 2131952949;
        public static final int dialog_anim_bottom = 2131952950;
        public static final int dialog_anim_left = 2131952951;
        public static final int dialog_anim_right = 2131952952;
        public static final int dialog_anim_top = 2131952953;
        public static final int dialog_zoom = 2131952954;
        public static final int titlestyle = 2131952959;
        public static final int toolBar = 2131952960;
        public static final int update_dialog = 2131952961;

        private style() {
        }
    }

    public static final class styleable {
        public static final int BitmapScrollPicker_spv_draw_bitmap_height = 0;
        public static final int BitmapScrollPicker_spv_draw_bitmap_mode = 1;
        public static final int BitmapScrollPicker_spv_draw_bitmap_width = 2;
        public static final int BitmapScrollPicker_spv_max_scale = 3;
        public static final int BitmapScrollPicker_spv_min_scale = 4;
        public static final int EditTextView_android_textColor = 1;
        public static final int EditTextView_android_textSize = 0;
        public static final int EditTextView_borderColor = 2;
        public static final int EditTextView_borderSize = 3;
        public static final int EditTextView_circleRadius = 4;
        public static final int EditTextView_contentNumber = 5;
        public static final int EditTextView_contentShowMode = 6;
        public static final int EditTextView_corner_size = 7;
        public static final int EditTextView_cursorColor = 8;
        public static final int EditTextView_cursorDuration = 9;
        public static final int EditTextView_cursorHeight = 10;
        public static final int EditTextView_cursorWidth = 11;
        public static final int EditTextView_divisionLineColor = 12;
        public static final int EditTextView_divisionLineSize = 13;
        public static final int EditTextView_inputBoxSquare = 14;
        public static final int EditTextView_inputBoxStyle = 15;
        public static final int EditTextView_spaceSize = 16;
        public static final int EditTextView_underlineFocusColor = 17;
        public static final int EditTextView_underlineNormalColor = 18;
        public static final int HorizontalselectedView_HorizontalselectedViewSeesize = 0;
        public static final int HorizontalselectedView_HorizontalselectedViewSelectedTextColor = 1;
        public static final int HorizontalselectedView_HorizontalselectedViewSelectedTextSize = 2;
        public static final int HorizontalselectedView_HorizontalselectedViewTextColor = 3;
        public static final int HorizontalselectedView_HorizontalselectedViewTextSize = 4;
        public static final int ScrollPickerView_spv_center_item_background = 0;
        public static final int ScrollPickerView_spv_center_item_position = 1;
        public static final int ScrollPickerView_spv_center_item_trans = 2;
        public static final int ScrollPickerView_spv_disallow_intercept_touch = 3;
        public static final int ScrollPickerView_spv_hor_item_margen = 4;
        public static final int ScrollPickerView_spv_is_circulation = 5;
        public static final int ScrollPickerView_spv_is_click_slider = 6;
        public static final int ScrollPickerView_spv_orientation = 7;
        public static final int ScrollPickerView_spv_visible_item_count = 8;
        public static final int StringScrollPicker_spv_alignment = 0;
        public static final int StringScrollPicker_spv_end_color = 1;
        public static final int StringScrollPicker_spv_max_line_width = 2;
        public static final int StringScrollPicker_spv_max_text_size = 3;
        public static final int StringScrollPicker_spv_min_text_size = 4;
        public static final int StringScrollPicker_spv_start_color = 5;
        public static final int[] BitmapScrollPicker = {R.attr.spv_draw_bitmap_height, R.attr.spv_draw_bitmap_mode, R.attr.spv_draw_bitmap_width, R.attr.spv_max_scale, R.attr.spv_min_scale};
        public static final int[] EditTextView = {android.R.attr.textSize, android.R.attr.textColor, R.attr.borderColor, R.attr.borderSize, R.attr.circleRadius, R.attr.contentNumber, R.attr.contentShowMode, R.attr.corner_size, R.attr.cursorColor, R.attr.cursorDuration, R.attr.cursorHeight, R.attr.cursorWidth, R.attr.divisionLineColor, R.attr.divisionLineSize, R.attr.inputBoxSquare, R.attr.inputBoxStyle, R.attr.spaceSize, R.attr.underlineFocusColor, R.attr.underlineNormalColor};
        public static final int[] HorizontalselectedView = {R.attr.HorizontalselectedViewSeesize, R.attr.HorizontalselectedViewSelectedTextColor, R.attr.HorizontalselectedViewSelectedTextSize, R.attr.HorizontalselectedViewTextColor, R.attr.HorizontalselectedViewTextSize};
        public static final int[] ScrollPickerView = {R.attr.spv_center_item_background, R.attr.spv_center_item_position, R.attr.spv_center_item_trans, R.attr.spv_disallow_intercept_touch, R.attr.spv_hor_item_margen, R.attr.spv_is_circulation, R.attr.spv_is_click_slider, R.attr.spv_orientation, R.attr.spv_visible_item_count};
        public static final int[] StringScrollPicker = {R.attr.spv_alignment, R.attr.spv_end_color, R.attr.spv_max_line_width, R.attr.spv_max_text_size, R.attr.spv_min_text_size, R.attr.spv_start_color};

        private styleable() {
        }
    }
}
