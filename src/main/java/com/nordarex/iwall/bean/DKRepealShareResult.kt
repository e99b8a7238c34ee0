/*
 * Data class with read-only properties carrying a Boolean result, a code and a message, the same
 * shape as DKShareResult.
 */
package com.nordarex.iwall.bean

data class DKRepealShareResult(val result: Boolean, val code: Int, val message: String)
