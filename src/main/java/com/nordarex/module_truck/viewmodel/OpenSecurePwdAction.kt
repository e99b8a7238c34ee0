/*
 * Action that opens SecurePwdActivity through ActivityUtils, passing no extras and expecting no
 * result.
 */
package com.nordarex.module_truck.viewmodel

import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.module_truck.ui.SecurePwdActivity

internal object OpenSecurePwdAction : () -> Unit {
    override fun invoke() {
        ActivityUtils.startActivity(SecurePwdActivity::class.java)
    }
}
