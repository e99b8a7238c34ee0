/*
 * Data class with read-only properties carrying a Boolean result with a numeric code and message.
 */
package com.nordarex.iwall.bean

data class DKDeleteAuthHistoryResult(val result: Boolean, val code: Int, val message: String)
