package com.nordarex.blekeylib;

public final class R {
    private R() {
    }
}
