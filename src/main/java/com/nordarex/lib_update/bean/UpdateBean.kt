/*
 * Holds one update record: package size, display texts, download URL, MD5 checksum, type and
 * version fields.
 */
package com.nordarex.lib_update.bean

data class UpdateBean(
    var apkSize: Int,
    var buttonText: String,
    var content: String,
    var downloadUrl: String,
    var title: String,
    var apkMD5: String,
    var type: Int,
    var uploadTime: Int,
    var version: String,
    var versionCode: Int,
)
