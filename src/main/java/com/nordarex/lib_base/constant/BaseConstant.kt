package com.nordarex.lib_base.constant

/**
 * Constants shared by the base layer.
 */
object BaseConstant {

    /**
     * Result codes that mean the session is gone (token missing, expired or taken over by another
     * device): the user must log in again.
     */
    private val LOGIN_OUT_CODES = setOf("A0230")

    fun is_login_out_code(code: String?): Boolean = code in LOGIN_OUT_CODES
}
