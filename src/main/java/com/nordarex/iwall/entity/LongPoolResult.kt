/*
 * Pairs an id with a result code; reason can change later and may be left out at construction.
 */
package com.nordarex.iwall.entity

data class LongPoolResult constructor(
    val id: Int,
    val result: Int,
    var reason: String = ""
)
