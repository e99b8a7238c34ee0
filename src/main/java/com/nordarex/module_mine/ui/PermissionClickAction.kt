package com.nordarex.module_mine.ui

import com.blankj.utilcode.util.a

/**
 * Opens permission management with no login check, unlike the account and safety items.
 */
internal object PermissionClickAction : () -> Unit {
    override fun invoke() {
        a.I0(PermissionManngeActivity::class.java)
    }
}
