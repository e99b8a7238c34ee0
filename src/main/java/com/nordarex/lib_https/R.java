package com.nordarex.lib_https;

public final class R {

    private R() {
    }
}
