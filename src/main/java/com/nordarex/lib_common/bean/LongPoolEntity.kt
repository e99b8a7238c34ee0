/*
 * Mutable message record whose every field has a default, allowing no-argument construction.
 */
package com.nordarex.lib_common.bean

data class LongPoolEntity(
    var messageId: String = "",
    var title: String = "",
    var content: String = "",
    var pushType1: Int = 0,
    var pushType2: Int = 0,
    var sendTime: String = ""
)
