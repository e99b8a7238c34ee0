package com.nordarex.module_truck.ui

import com.nordarex.module_truck.ui.other.Constans

/**
 * What the air conditioning page shows: the on/off switch and set temperature, read from the shared
 * Constans state, and the air conditioner's built-in functions.
 */
object AirConditionerStatus {

    object isOpenStatus {
        val isEnable: Boolean
            get() = Constans.ac_open_state
    }

    object temperatureStatus {
        val name: String
            get() = when {
                !Constans.ac_open_state -> "已关闭"
                Constans.hot_open -> "速热"
                Constans.cold_open -> "速冷"
                else -> "已开启"
            }
        val temperature: String
            get() = Constans.ac_temperature.toString()
    }

    /**
     * One built-in function: its name, whether it is on and whether a command for it is pending.
     */
    class Feature(
        val actionName: String,
        private val selected: () -> Boolean = { false },
        private val loading: () -> Boolean = { false }
    ) {
        val isSelect: Boolean
            get() = selected()
        val isLoading: Boolean
            get() = loading()
    }

    /**
     * Quick heat and cooling follow the shared hot/cold state; the other functions stay off.
     */
    object isOpenConfig {
        val isOpenMix = Feature("混合")
        val isOpenCustom = Feature("自定义")
        val isOpenRefrigeration = Feature("制冷", { Constans.cold_open }, { Constans.cold_loading })
        val isOpenHeating = Feature("制热")
        val isOpenFogAir = Feature("除雾")
        val isDefrost = Feature("除霜")
        val isBlowAir = Feature("吹风")
        val isQuickHeat = Feature("速热", { Constans.hot_open }, { Constans.hot_loading })
        val isClearAir = Feature("净化")
        val isAirDirection = Feature("风向")
    }
}
