package com.nordarex.module_serve.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.nordarex.module_serve.entity.ChargerDetailEntity
import com.nordarex.module_serve.ui.view.ChargerDetailItem

/**
 * 充电枪列表项
 */
@Suppress("FunctionName")
internal val chargingGunDetailLambda1:
@Composable (LazyItemScope.(bean: ChargerDetailEntity.StationConnector) -> Unit) =
{ bean->
    ChargerDetailItem(bean)
}
