package com.nordarex.module_serve.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.module_serve.entity.ChargePriceEntity
import com.nordarex.module_serve.ui.view.ChargerPriceItem

/**
 * 充电价格说明文字
 */
@Suppress("FunctionName")
internal val chargingPriceLambda1:
@Composable (LazyItemScope.() -> Unit) = {
    DwText(
        text = "注：价格仅供参考，请以实际情况为准",
        color = cl_939494,
        fontSize = 12.sp,
    )
}

/**
 * 充电价格列表
 * @Description 充电价格列表 Item
 */
@Suppress("FunctionName")
internal val chargingPriceLambda2:
@Composable (LazyItemScope.(bean: ChargePriceEntity.ChargePriceDetail) -> Unit) =
    { bean ->
        ChargerPriceItem(bean)
    }
