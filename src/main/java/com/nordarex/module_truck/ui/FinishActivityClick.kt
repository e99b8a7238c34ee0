/*
 * Click handler that finishes AirConditionerAndChairActivity through ActivityUtils; as an object,
 * it is one shared instance for every caller.
 */
package com.nordarex.module_truck.ui

import com.blankj.utilcode.util.ActivityUtils

/**
 * 点击关闭当前页面:
 * 关闭空调/座椅调节 Activity。
 */
internal object FinishActivityClick : Function0<Unit> {
    override fun invoke() {
        ActivityUtils.finishActivity(AirConditionerAndChairActivity::class.java)
    }
}
