package com.nordarex.module_login.ui.view

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher

/**
 * Keeps a phone number field formatted ("138 0013 8000") while it is edited and hands each result
 * to the callback; deleting a space deletes the digit before it.
 */
class PhoneTextWatcher : TextWatcher {

    private val formatter = PhoneNumberUtils.getAsYouTypeFormatter()
    private var callback: TextChangeCallback? = null
    private var selfChange = false
    private var deletedSeparatorAt = -1

    fun setTextChangedCallback(callback: TextChangeCallback) {
        this.callback = callback
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        deletedSeparatorAt = -1
        if (!selfChange && count == 1 && after == 0 && !PhoneNumberUtils.isNonSeparator(s[start])) {
            deletedSeparatorAt = start
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        if (selfChange) {
            return
        }
        var cursor = Selection.getSelectionEnd(s).coerceIn(0, s.length)
        if (deletedSeparatorAt > 0 && deletedSeparatorAt <= s.length) {
            // The separator is gone; take the digit before it with it.
            cursor = deletedSeparatorAt - 1
            selfChange = true
            s.delete(cursor, cursor + 1)
            selfChange = false
        }
        val digitsBeforeCursor = (0 until cursor).count { PhoneNumberUtils.isNonSeparator(s[it]) }
        formatter.clear()
        var formatted = ""
        var digits = ""
        for (c in s) {
            if (PhoneNumberUtils.isNonSeparator(c)) {
                digits += c
                formatted = formatter.inputDigit(c)
            }
        }
        if (formatted != s.toString()) {
            selfChange = true
            s.replace(0, s.length, formatted)
            selfChange = false
        }
        var position = 0
        var seen = 0
        while (position < s.length && seen < digitsBeforeCursor) {
            if (PhoneNumberUtils.isNonSeparator(s[position])) seen++
            position++
        }
        Selection.setSelection(s, position)
        // A full-length number that can't be a mobile number is marked in red.
        val isRedDash = digits.length == 11 && !digits.matches(Regex("1\\d{10}"))
        callback?.afterTextChanged(s.toString(), isRedDash)
    }
}
