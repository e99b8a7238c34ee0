package com.nordarex.iwall;

public final class R {
    private R() {
    }
}
