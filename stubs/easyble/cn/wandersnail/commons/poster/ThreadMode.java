package cn.wandersnail.commons.poster;

/** Stand-in for EasyBLE (library not served). The thread observers are called on. */
public enum ThreadMode {
    MAIN, POSTING, BACKGROUND
}
