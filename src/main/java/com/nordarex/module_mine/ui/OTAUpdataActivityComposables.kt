/*
 * Supplies a LazyItemScope item lambda that renders one OTAUpgradingEntity.Upgrading entry by
 * passing it straight to UpgradingItem.
 */
package com.nordarex.module_mine.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.nordarex.module_mine.entity.OTAUpgradingEntity
import com.nordarex.module_mine.ui.view.UpgradingItem

val upgradingItemContent: @Composable LazyItemScope.(OTAUpgradingEntity.Upgrading) -> Unit = {
    UpgradingItem(it)
}
