/*
 * Zero-argument callback that, each time it is invoked, shows OTAUpdataContentDialog with the
 * content of the Upgrade entity given at construction.
 */
package com.nordarex.module_mine.ui.view

import com.nordarex.module_mine.entity.OTAUpgradeEntity
import com.nordarex.module_mine.ui.dialog.OTAUpdataContentDialog
import kotlin.Unit
import kotlin.jvm.functions.Function0

private class TobeUpgradedOpenDialogAction(
    private val entity: OTAUpgradeEntity.Upgrade
) : Function0<Unit> {
    //打开升级内容对话框
    override fun invoke() {
        OTAUpdataContentDialog.show(entity.content)
    }
}
