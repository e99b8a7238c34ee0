package com.nordarex.lib_push;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static final int icon_push_notificatioin_large = 2131231050;
        public static final int icon_push_notificatioin_small = 2131231051;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int mfr_message_layout = 2131558553;

        private layout() {
        }
    }

    public static final class id {
        public static final int tv = 2131362836;

        private id() {
        }
    }
}
