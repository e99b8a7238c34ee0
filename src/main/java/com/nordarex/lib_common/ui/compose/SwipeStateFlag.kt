/*
 * Seven states, grouped as IDLE through ERROR and TIPS_DOWN through FINALLY.
 */
package com.nordarex.lib_common.ui.compose

enum class SwipeStateFlag {
    IDLE,
    REFRESHING,
    SUCCESS,
    ERROR,

    TIPS_DOWN,
    TIPS_RELEASE,
    FINALLY
}
