package com.nordarex.module_login.ui.view

/**
 * Formats a mobile number as its characters are typed, in the 3-4-4 groups of an eleven-digit
 * number: "13800138000" reads "138 0013 8000".
 */
class AsYouTypeFormatter {

    private val digits = StringBuilder()

    fun clear() {
        digits.setLength(0)
    }

    /**
     * Adds one character of the number and returns the whole number formatted so far.
     */
    fun inputDigit(c: Char): String {
        digits.append(c)
        val formatted = StringBuilder()
        for (i in digits.indices) {
            if (i == 3 || i == 7) {
                formatted.append(' ')
            }
            formatted.append(digits[i])
        }
        return formatted.toString()
    }
}
