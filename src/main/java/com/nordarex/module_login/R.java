package com.nordarex.module_login;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int phone_style = 2130970056;
        public static final int text_hint = 2130970752;

        private attr() {
        }
    }

    public static final class color {
        public static final int cl_36B748 = 2131099717;
        public static final int cl_4C4C4C = 2131099718;
        public static final int cl_939494 = 2131099719;
        public static final int login_background = 2131099840;
        public static final int login_button_bg_enabled = 2131099841;
        public static final int login_button_bg_gray_enabled = 2131099842;
        public static final int login_button_bg_unenabled = 2131099843;
        public static final int login_edit_bottom_line = 2131099844;
        public static final int login_text_color_black = 2131099845;
        public static final int login_text_color_blue = 2131099846;
        public static final int login_text_color_hint_gray = 2131099847;

        private color() {
        }
    }

    public static final class dimen {
        public static final int login_btn_back_height = 2131165535;
        public static final int login_btn_back_horizontal_margin = 2131165536;
        public static final int login_btn_back_margin_top = 2131165537;
        public static final int login_btn_back_with = 2131165538;
        public static final int login_btn_height = 2131165539;
        public static final int login_btn_horizontal_margin = 2131165540;
        public static final int login_btn_next_margin_top = 2131165541;
        public static final int login_content_horizontal_margin = 2131165542;
        public static final int login_edittext_height = 2131165543;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int btn_code_normal = 2131230886;
        public static final int btn_login_enabled = 2131230889;
        public static final int btn_login_enabled_gray_bg = 2131230890;
        public static final int btn_login_unenabled = 2131230891;
        public static final int ic_launcher_background = 2131231011;
        public static final int ic_login_del = 2131231013;
        public static final int ic_login_hide = 2131231014;
        public static final int ic_login_show = 2131231015;
        public static final int ic_logo_logo = 2131231016;
        public static final int ic_unregister_img = 2131231038;
        public static final int icon_num_left = 2131231047;
        public static final int icon_phone_btn = 2131231049;
        public static final int icon_pwd_left = 2131231052;
        public static final int img_login_bottom_avator = 2131231057;
        public static final int img_pwd_able = 2131231058;
        public static final int img_pwd_unable = 2131231059;
        public static final int login_agree_radiobutton_sel = 2131231070;
        public static final int login_agree_radiobutton_unsel = 2131231071;
        public static final int login_back_img = 2131231072;
        public static final int login_close_edittext_img = 2131231073;
        public static final int login_close_img = 2131231074;
        public static final int sel_btn_login = 2131231255;
        public static final int sel_btn_radio_agree = 2131231256;
        public static final int set_pwd_success = 2131231261;

        private drawable() {
        }
    }

    public static final class id {
        public static final int back = 2131361922;
        public static final int btn_callback = 2131361969;
        public static final int btn_ok = 2131361977;
        public static final int button = 2131361982;
        public static final int button_one_key_login = 2131361984;
        public static final int button_other_login = 2131361985;
        public static final int button_send_code = 2131361986;
        public static final int common_title_bar = 2131362031;
        public static final int editTextPassword = 2131362113;
        public static final int editTextPhone = 2131362114;
        public static final int et_input = 2131362132;
        public static final int et_verify_code = 2131362135;
        public static final int ic_unregister_img = 2131362274;
        public static final int imageButton = 2131362283;
        public static final int imageView = 2131362284;
        public static final int imageView2 = 2131362285;
        public static final int iv_del = 2131362323;
        public static final int iv_hide = 2131362328;
        public static final int login_textview = 2131362396;
        public static final int radioButton_ll = 2131362603;
        public static final int rb_agree_msg_login = 2131362606;
        public static final int step_over = 2131362745;
        public static final int textView = 2131362786;
        public static final int textView2 = 2131362787;
        public static final int textView3 = 2131362788;
        public static final int textView4 = 2131362789;
        public static final int tv_desc = 2131362898;
        public static final int tv_desc_1 = 2131362899;
        public static final int tv_desc_2 = 2131362900;
        public static final int tv_forget_pwd = 2131362913;
        public static final int tv_has_send_phone_number = 2131362915;
        public static final int tv_msg_login = 2131362928;
        public static final int tv_msg_login_agreement = 2131362929;
        public static final int tv_pwd_login = 2131362959;
        public static final int tv_setpwd_title = 2131362973;
        public static final int tv_timeer_down = 2131363008;
        public static final int tv_unregister_content = 2131363024;
        public static final int tv_unregister_desc = 2131363025;
        public static final int v_line = 2131363053;
        public static final int progressBar1 = 2131366912;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_forget_pwd = 2131558435;
        public static final int activity_msg_login = 2131558438;
        public static final int activity_msg_verify_code = 2131558439;
        public static final int activity_one_key_login = 2131558441;
        public static final int activity_pwd_login = 2131558442;
        public static final int activity_set_pwd = 2131558445;
        public static final int activity_set_pwd_success = 2131558446;
        public static final int activity_unregister_result = 2131558450;
        public static final int activity_unregister_success = 2131558451;
        public static final int login_acitivity_alone = 2131558527;
        public static final int view_login_edit_text = 2131558648;
        public static final int jverification_demo_dialog_login_title = 2131563520;
        public static final int loading_alert = 2131563521;

        private layout() {
        }
    }

    public static final class string {
        public static final int action_sign_in = 2131886108;
        public static final int action_sign_in_short = 2131886109;
        public static final int first_fragment_label = 2131886336;
        public static final int invalid_password = 2131886348;
        public static final int invalid_username = 2131886349;
        public static final int login_failed = 2131886356;
        public static final int login_logout = 2131886357;
        public static final int lorem_ipsum = 2131886358;
        public static final int next = 2131886466;
        public static final int one_key_login = 2131886470;
        public static final int other_number_login = 2131886472;
        public static final int previous = 2131886485;
        public static final int prompt_email = 2131886486;
        public static final int prompt_password = 2131886487;
        public static final int second_fragment_label = 2131886573;
        public static final int title_activity_login = 2131886603;
        public static final int title_activity_one_key_login = 2131886604;
        public static final int welcome = 2131886610;
        public static final int wx_sign_in = 2131886611;

        private string() {
        }
    }

    public static final class style {
        public static final int LoginBackButton = 2131952013;
        public static final int login_MyXUITheme = 2131952955;

        private style() {
        }
    }

    public static final class styleable {
        public static final int LoginPwdEditText_phone_style = 0;
        public static final int LoginPwdEditText_text_hint = 1;
        public static final int[] LoginPwdEditText = {R.attr.phone_style, R.attr.text_hint};

        private styleable() {
        }
    }
}
