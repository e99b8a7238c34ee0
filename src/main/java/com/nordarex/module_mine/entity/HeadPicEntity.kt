/*
 * Pairs an etag with a url, both defaulting to empty strings when omitted.
 */
package com.nordarex.module_mine.entity

data class HeadPicEntity(

        var etag: String = "",

        var url: String = ""
)
