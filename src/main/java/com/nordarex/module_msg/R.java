package com.nordarex.module_msg;

/* Generated class: module_msg.R */
public final class R {

    private R() {}

    /**
     * mipmap相关资源定义
     */
    public static final class mipmap {
        private mipmap() {}

        public static final int car_arrive = 2131689485;

        public static final int ic_msg_nodata_bg;

        static {
            ic_msg_nodata_bg = 2131689580;
        }

    }

    public static final class layout {
        private layout() {}

        public static final int msg_fragment_msg = 2131564288;
    }
}
