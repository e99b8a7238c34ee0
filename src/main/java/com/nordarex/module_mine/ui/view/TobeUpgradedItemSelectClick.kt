/*
 * A click action that flips the entity's isSelect flag and then calls the given callback, so the
 * callback sees the new value.
 */
package com.nordarex.module_mine.ui.view

import com.nordarex.module_mine.entity.OTAUpgradeEntity

internal class TobeUpgradedItemSelectClick(
    private val entity: OTAUpgradeEntity.Upgrade,
    private val click: () -> Unit
) : () -> Unit {
    override fun invoke() {
        entity.isSelect.value = !entity.isSelect.value
        click.invoke()
    }
}
