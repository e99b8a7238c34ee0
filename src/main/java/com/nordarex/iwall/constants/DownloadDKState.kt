package com.nordarex.iwall.constants

// download dk state
object DownloadDKState {
    //not download
    const val NOT_DOWNLOAD = 0
    //downloaded
    const val DOWNLOADED = 1
}
