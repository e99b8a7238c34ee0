package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref

/**
 * Reads name and phone through their Refs at every call, so reassigning either Ref's element is
 * picked up.
 */
internal class ShareCarIsClick(
    val name: Ref.ObjectRef<State<String>>,
    val phone: Ref.ObjectRef<State<String>>,
    val blePDelegate: MutableState<Boolean>,
    val controlPDelegate: MutableState<Boolean>,
    val entertainmentPDelegate: MutableState<Boolean>,
    val otaPDelegate: MutableState<Boolean>,
    val numDayDelegate: MutableState<Int>,
) : Function0<Boolean> {
    // Clickable once both fields differ from their placeholder text, at least one permission is
    // selected and a duration has been picked.
    override fun invoke(): Boolean {
        // An empty string passes these checks; any numDay of zero or more counts as picked.
        return name.element.value != "请输入对方姓名" &&
                phone.element.value != "请输入对方手机" &&
                (blePDelegate.value || controlPDelegate.value
                        || entertainmentPDelegate.value || otaPDelegate.value) &&
                numDayDelegate.value > -1
    }

}
