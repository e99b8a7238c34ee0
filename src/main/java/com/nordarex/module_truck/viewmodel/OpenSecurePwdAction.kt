package com.nordarex.module_truck.viewmodel

import com.blankj.utilcode.util.a
import com.nordarex.module_truck.ui.SecurePwdActivity

/**
 * A stateless singleton, usable wherever a () -> Unit callback is expected.
 */
internal object OpenSecurePwdAction : () -> Unit {
    override fun invoke() {
        a.I0(SecurePwdActivity::class.java)
    }
}
