package com.nordarex.iwall.constants

object OwnerDKState {
    //not activated
    const val NOT_ACTIVATED = 4
    //not downloaded
    const val NOT_DOWNLOADED = 5
    //normal
    const val NORMAL = 1
    //frozen
    const val FROZEN = 2
    //cancelled
    const val CANCELLED = 3
}
