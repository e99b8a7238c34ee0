package com.nordarex.module_main;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int main_blue_0958F6 = 2131100261;

    public static final int main_nav_bottom_text_color_selector = 2131100262;
  }

  public static final class dimen {
    private dimen() {}

    public static final int mtrl_badge_radius = 2131165996;
  }

  public static final class drawable {
    private drawable() {}

    public static final int main_nav_bg = 2131231087;

    public static final int main_nav_fleet_def = 2131231088;

    public static final int main_nav_fleet_sel = 2131231089;

    public static final int main_nav_mine_def = 2131231090;

    public static final int main_nav_mine_sel = 2131231091;

    public static final int main_nav_msg_def = 2131231092;

    public static final int main_nav_msg_sel = 2131231093;

    public static final int main_nav_service_sel = 2131231094;

    public static final int main_nav_service_unsel = 2131231095;

    public static final int main_nav_truck_def = 2131231096;

    public static final int main_nav_truck_sel = 2131231097;

    public static final int scrollbar_vertical_thumb = 2131231254;
  }

  public static final class id {
    private id() {}

    public static final int caclebtn = 2131362000;

    public static final int cv_nav_compose = 2131362069;

    public static final int ll_container = 2131362366;

    public static final int succsebtn = 2131362751;

    public static final int tv_privacy_content = 2131362957;

    public static final int update_title = 2131363042;

    public static final int vViewPager = 2131363048;
  }

  public static final class layout {
    private layout() {}

    public static final int main_activity_main = 2131558534;

    public static final int main_activity_splash = 2131558535;

    public static final int main_diaologlayout = 2131558536;
  }

  public static final class string {
    private string() {}

    public static final int main_nav_home = 2131886376;

    public static final int main_nav_mall = 2131886377;

    public static final int main_nav_me = 2131886378;

    public static final int main_nav_msg = 2131886379;

    public static final int main_nav_subscribe_account = 2131886380;
  }

  public static final class style {
    private style() {}

    public static final int main_is_agree_dialog = 2131952956;
  }
}
