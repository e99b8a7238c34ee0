/*
 * Holds an upload result; the string fields default to empty, but size must always be passed.
 */
package com.nordarex.iwall.entity

data class UploadResultEntity(
        var objectId: String = "",
        var authUrl: String = "",
        var url: String = "",
        var size: Int
)
