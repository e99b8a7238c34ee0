/*
 * Holds an image upload result; only size lacks a default, so construction requires it.
 */
package com.nordarex.module_serve.entity

data class UploadImgResultEntity(
    var objectId: String = "",
    var authUrl: String = "",
    var url: String = "",
    var size: Int,
)
