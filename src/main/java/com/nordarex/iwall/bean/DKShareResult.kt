/*
 * Data class with read-only properties holding a Boolean result, code and message, compared by
 * value as Kotlin data classes are.
 */
package com.nordarex.iwall.bean

data class DKShareResult(val result: Boolean, val code: Int, val message: String)
