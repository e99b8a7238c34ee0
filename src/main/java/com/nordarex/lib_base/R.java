package com.nordarex.lib_base;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_loading = 2131231012;
        public static final int utils_toast_bg = 2131231306;
    }

    public static final class id {
        private id() {
        }

        public static final int toast_tv = 2131362816;
        public static final int utvBottomIconView = 2131363044;
        public static final int utvLeftIconView = 2131363045;
        public static final int utvRightIconView = 2131363046;
        public static final int utvTopIconView = 2131363047;
    }

    public static final class layout {
        private layout() {
        }

        public static final int toast_layout = 2131558641;
        public static final int toast_layout_server_module = 2131562496;
        public static final int utils_toast_view = 2131558647;
    }
}
