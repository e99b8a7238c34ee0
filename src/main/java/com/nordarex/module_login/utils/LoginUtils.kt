/*
 * Checks a password: it must contain only ASCII letters and digits, with at least one of each.
 */
package com.nordarex.module_login.utils

import java.util.regex.Pattern

class LoginUtils  {

    companion object{
        fun pwdAvailable(str: String): Boolean {
            val regex = "^[a-zA-Z0-9]+$"
            // An empty string fails here, since the + needs at least one character.
            if (!Pattern.compile(regex).matcher(str).matches()) {
                return false
            }

            var hasLetter = false
            for (i in str.indices) {
                if (Character.isLetter(str[i])) {
                    hasLetter = true
                    break
                }
            }

            var hasDigit = false
            for (i in str.indices) {
                if (Character.isDigit(str[i])) {
                    hasDigit = true
                    break
                }
            }

            // For example, "abc123" passes, but "abcdef" fails for lack of a digit.
            return hasLetter && hasDigit
        }
    }
}
