/*
 * One key/value pair, used as content by both upgrade record types.
 */
package com.nordarex.module_mine.entity

data class OTAItem(
    var key: String,
    var value: String
)
