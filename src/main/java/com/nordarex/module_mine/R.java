package com.nordarex.module_mine;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black_text = 2131099688;

    public static final int blue_text = 2131099689;

    public static final int gray_text66666 = 2131099836;

    public static final int gray_textD4D4D4 = 2131099837;

    public static final int red_text = 2131100548;
  }

  public static final class drawable {
    private drawable() {}

    public static final int blue_bg_radius16 = 2131230874;

    public static final int btn_blue_bg_radius16 = 2131230878;

    public static final int btn_blue_bg_radius24 = 2131230879;

    public static final int btn_blue_bg_radius33 = 2131230880;

    public static final int btn_callback_share_bg = 2131230881;

    public static final int btn_white_bg_radius16 = 2131230896;

    public static final int cl_d4d4d4_dot_4 = 2131230897;

    public static final int gray_dot_4 = 2131230987;

    public static final int mine_share_car_success = 2131236352;

    public static final int mine_share_car_error = 2131236353;
  }

  public static final class id {
    private id() {}

    public static final int bitmap_crop = 2131361932;

    public static final int bmapView = 2131361934;

    public static final int bt_cancel = 2131361953;

    public static final int bt_confirm = 2131361954;

    public static final int btn_add = 2131361968;

    public static final int btn_callback_share = 2131361970;

    public static final int btn_driver = 2131361975;

    public static final int btn_owner = 2131361979;

    public static final int common_title_bar = 2131362031;

    public static final int cv_left = 2131362068;

    public static final int cv_right = 2131362070;

    public static final int item_detail_line = 2131362302;

    public static final int iv_arrow_right = 2131362313;

    public static final int iv_empty = 2131362327;

    public static final int iv_vehicle_pic = 2131362345;

    public static final int rv_baseinfo_list = 2131362658;

    public static final int rv_config_list = 2131362659;

    public static final int rv_list = 2131362660;

    public static final int tv_baseinfo_title = 2131362852;

    public static final int tv_configinfo_title = 2131362882;

    public static final int tv_days = 2131362897;

    public static final int tv_desc = 2131362898;

    public static final int tv_key = 2131362920;

    public static final int tv_name = 2131362930;

    public static final int tv_share_auth1 = 2131362974;

    public static final int tv_share_auth2 = 2131362975;

    public static final int tv_share_auth3 = 2131362976;

    public static final int tv_share_auth4 = 2131362977;

    public static final int tv_share_num = 2131362978;

    public static final int tv_share_time = 2131362979;

    public static final int tv_shared_num = 2131362980;

    public static final int tv_tel = 2131363000;

    public static final int tv_value = 2131363028;

    public static final int tv_vehicle_name = 2131363029;

    public static final int tv_vehicle_ownerType = 2131363030;

    public static final int tv_vehicle_plate_number = 2131363031;

    public static final int tv_vehicle_vin = 2131363032;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_crop = 2131558433;

    public static final int activity_my_truck_list = 2131558440;

    public static final int activity_shared_truck_list = 2131558447;

    public static final int activity_vehicle_detail_list = 2131558452;

    public static final int empty_driver_vehicle = 2131558494;

    public static final int empty_owner_vehicle = 2131558495;

    public static final int empty_share_vehicle = 2131558496;

    public static final int item_detail_vehicle = 2131558515;

    public static final int item_driver_vehicle = 2131558516;

    public static final int item_owner_vehicle = 2131558517;

    public static final int item_vehicle_shared = 2131558518;

    public static final int mine_activity_maps = 2131558555;

    public static final int mine_fragment_mine = 2131564032;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_arrow_down = 2131689497;

    public static final int ic_ble_key = 2131689502;

    public static final int ic_car_share_fail = 2131689503;

    public static final int ic_car_share_succeed = 2131689504;

    public static final int ic_check = 2131689514;

    public static final int ic_def_head = 2131689525;

    public static final int ic_empty_shared_list = 2131689553;

    public static final int ic_empty_vehicle = 2131689554;

    public static final int ic_list_open = 2131689562;

    public static final int ic_list_stow = 2131689563;

    public static final int ic_me_ota = 2131689569;

    public static final int ic_min_camera = 2131689570;

    public static final int ic_min_car = 2131689571;

    public static final int ic_min_del = 2131689572;

    public static final int ic_min_hotline = 2131689573;

    public static final int ic_min_sel = 2131689574;

    public static final int ic_min_setting = 2131689575;

    public static final int ic_min_study = 2131689576;

    public static final int ic_min_tips_orange = 2131689577;

    public static final int ic_min_unsel = 2131689578;

    public static final int ic_min_user_def = 2131689579;

    public static final int ic_scanning_open = 2131689593;

    public static final int ic_unregister_img = 2131689669;

    public static final int ic_unsel = 2131689670;

    public static final int ic_vehicle_gray = 2131689671;

    public static final int ic_vehicle_gray_for_detailpage = 2131689672;

    public static final int ic_vehicle_gray_withoutradius = 2131689673;

    public static final int ic_choose_4 = 2131695104;

    public static final int input_phone_number_bg = 2131695105;

    public static final int share_car_confirm_no_click = 2131695106;

    public static final int share_car_confirm_yes_click = 2131695107;
  }

  public static final class string {
    private string() {}

    public static final int clean_up = 2131891712;

    public static final int common_permission_camara = 2131891713;

    public static final int common_permission_internet = 2131891714;

    public static final int common_permission_location = 2131891715;

    public static final int common_permission_notice = 2131891716;

    public static final int common_permission_tunnel = 2131891717;

    public static final int common_user_agreement_privacy = 2131891718;

    public static final int version_check = 2131891719;
  }
}
