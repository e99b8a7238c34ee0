/*
 * Tests LoginEditText inside the login screens. It checks the phone field's 3-4-4 grouping, its
 * space-free getInputText and the delete icon's visibility, then the password field's eye toggle
 * between PasswordTransformationMethod and HideReturnsTransformationMethod.
 */
package com.nordarex.module_login.ui.view

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.nordarex.module_login.LoginSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginEditTextTest {

    @Test
    fun aPhoneNumberIsGroupedAndReadWithoutSpaces() {
        LoginSteps.server()
        val edit = LoginSteps.open<MsgLoginActivity>("/module_login/MsgLoginActivity").mBinding.phoneEditText
        val input = edit.binding.etInput

        input.setText("13800138000")
        // Eleven digits are shown in groups of 3, 4 and 4 separated by spaces, while getInputText
        // returns the bare digits.
        assertEquals("138 0013 8000", input.text.toString())
        assertEquals("13800138000", edit.getInputText())
        assertTrue(edit.binding.ivDel.isShown)
        // Deleting only the space at index 3 also drops the digit before it. 13800138000 becomes
        // 1300138000, regrouped as 130 0138 000.
        input.text.delete(3, 4)
        assertEquals("130 0138 000", input.text.toString())

        // The delete icon clears the field and then hides itself once the text is empty.
        edit.binding.ivDel.performClick()
        assertEquals("", input.text.toString())
        assertFalse(edit.binding.ivDel.isShown)
    }

    @Test
    fun theEyeShowsAndHidesThePassword() {
        LoginSteps.server()
        val edit = LoginSteps.open<PwdLoginActivity>("/module_login/PwdLoginActivity").mBinding.passwordEditText
        // The password starts masked; each click on the eye flips it.
        assertTrue(edit.binding.etInput.transformationMethod is PasswordTransformationMethod)

        edit.binding.ivHide.performClick()
        assertTrue(edit.binding.etInput.transformationMethod is HideReturnsTransformationMethod)
        edit.binding.ivHide.performClick()
        assertTrue(edit.binding.etInput.transformationMethod is PasswordTransformationMethod)
    }
}
