package com.calleza.blekeylib;

public final class R {
    private R() {
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_launcher_round = 2131696640;
    }
}
