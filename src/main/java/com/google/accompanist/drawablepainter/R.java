package com.google.accompanist.drawablepainter;

public final class R {
    private R() {
    }
    public static final class string {
        private string() {}
        public static final int navigation_menu = 2131886465;
        public static final int close_drawer = 2131886236;
        public static final int close_sheet = 2131886237;
        public static final int default_popup_window_title = 2131886274;
        public static final int dropdown_menu = 2131886276;
        public static final int in_progress = 2131886346;
        public static final int indeterminate = 2131886347;
        public static final int not_selected = 2131886467;
        public static final int off = 2131886468;
        public static final int on = 2131886469;
        public static final int selected = 2131886574;
        public static final int tab = 2131886589;
        public static final int default_error_message = 2131886273;
        public static final int template_percent = 2131886590;
    }


    public static final class id {
        private id() {}
        public static final int hide_in_inspector_tag = 2131362259;

        public static final int accessibility_custom_action_0 = 2131361838;

        public static final int accessibility_custom_action_5 = 2131361865;

        public static final int accessibility_custom_action_10 = 2131361840;

        public static final int accessibility_custom_action_15 = 2131361845;

        public static final int accessibility_custom_action_20 = 2131361851;

        public static final int accessibility_custom_action_1 = 2131361839;

        public static final int accessibility_custom_action_26 = 2131361857;

        public static final int accessibility_custom_action_6 = 2131361866;

        public static final int accessibility_custom_action_11 = 2131361841;

        public static final int accessibility_custom_action_16 = 2131361846;

        public static final int accessibility_custom_action_21 = 2131361852;

        public static final int accessibility_custom_action_17 = 2131361847;

        public static final int accessibility_custom_action_22 = 2131361853;
        public static final int accessibility_custom_action_27 = 2131361858;
        public static final int accessibility_custom_action_12 = 2131361842;
        public static final int accessibility_custom_action_7 = 2131361867;
        public static final int accessibility_custom_action_2 = 2131361850;
        public static final int accessibility_custom_action_23 = 2131361854;
        public static final int accessibility_custom_action_28 = 2131361859;
        public static final int accessibility_custom_action_18 = 2131361848;
        public static final int accessibility_custom_action_13 = 2131361843;
        public static final int accessibility_custom_action_8 = 2131361868;
        public static final int accessibility_custom_action_3 = 2131361861;
        public static final int accessibility_custom_action_29 = 2131361860;
        public static final int accessibility_custom_action_24 = 2131361855;
        public static final int accessibility_custom_action_19 = 2131361849;
        public static final int accessibility_custom_action_14 = 2131361844;
        public static final int accessibility_custom_action_9 = 2131361869;
        public static final int accessibility_custom_action_30 = 2131361862;
        public static final int accessibility_custom_action_25 = 2131361856;
        public static final int accessibility_custom_action_31 = 2131361863;
        public static final int accessibility_custom_action_4 = 2131361864;
        public static final int wrapped_composition_tag = 2131363087;
        public static final int compose_view_saveable_id_tag = 2131362034;
        public static final int inspection_slot_table_set = 2131362297;
        public static final int androidx_compose_ui_view_composition_context = 2131361905;
    }



    public static final class style {
        private style() {}
        public static final int DialogWindowTheme = 2131951956;
    }

    public static final class color {
        private color() {}
        public static final int vector_tint_color = 2131100587;
        public static final int vector_tint_theme_color = 2131100588;
    }
}
