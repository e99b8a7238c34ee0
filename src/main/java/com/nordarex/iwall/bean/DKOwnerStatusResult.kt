/*
 * Data class with read-only properties holding an integer status and a dkId, plus a code and
 * message.
 */
package com.nordarex.iwall.bean

data class DKOwnerStatusResult(val status: Int, val dkId: String, val code: Int, val message: String)
