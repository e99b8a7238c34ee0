package com.nordarex.iwall.bean

/**
 * 下载模块
 */
data class DKDownloadResult(val result: Boolean, val code: Int, val message: String)
