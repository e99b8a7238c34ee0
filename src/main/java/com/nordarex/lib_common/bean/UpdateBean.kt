/*
 * Plain holder of ten mutable, non-null properties, with data-class equality, hashing, copy and
 * toString.
 */
package com.nordarex.lib_common.bean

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
    var versionCode: Int
)
