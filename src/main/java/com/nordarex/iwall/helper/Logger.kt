/*
 * Forwards info, debug and log-upload calls to AppLogger; JvmStatic lets Java call them as static
 * methods.
 */
package com.nordarex.iwall.helper

/**
 * 日志入口：写入 AppLogger（logcat 与日志文件），uploadLogs 上传日志文件。
 */
object Logger {
    @JvmStatic
    fun i(tag: String, msg: String) = AppLogger.info(tag, msg)

    @JvmStatic
    fun debug(tag: String, msg: String) = AppLogger.debug(tag, msg)

    @JvmStatic
    fun uploadLogs() = AppLogger.uploadLogs()
}
