/*
 * Checks for digits, *, # and + characters, and creates AsYouTypeFormatter instances.
 */
package com.nordarex.module_login.ui.view

object PhoneNumberUtils {
    fun isNonSeparator(c: Char): Boolean {
        return c in '0'..'9' || c == '*' || c == '#' || c == '+'
    }

    fun getAsYouTypeFormatter(): AsYouTypeFormatter {
        return AsYouTypeFormatter()
    }
}
