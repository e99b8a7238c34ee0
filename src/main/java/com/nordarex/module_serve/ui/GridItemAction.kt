/*
 * Maps a grid tile's title to a navigation action. Invoking the object compares the title with six
 * fixed labels and hands the matching action to the fragment's jumpToServePage. Because it
 * implements () -> Unit, an instance can be passed anywhere a no-argument callback is expected.
 */
package com.nordarex.module_serve.ui

/**
 * 网格项点击动作处理类，根据网格项标题执行对应的页面跳转。
 *
 * @param item 网格项的标题文本，用于标识要执行的操作
 * @param fragment 车队Fragment实例，用于执行页面跳转等操作
 */
class GridItemAction(
    private val item: String, private val fragment: FleetFragment
) : () -> Unit {
    /**
     * 根据网格项标题文本执行相应的操作。
     */
    override fun invoke() {
        // Matching is exact string equality, and there is no else branch, so a title outside these
        // six labels does nothing when invoked.
        when (item) {
            "全图监控" -> {
                fragment.jumpToServePage(
                    fullMapMonitor(fragment)
                )
            }
            "实时监控" -> {
                fragment.jumpToServePage(
                    realTimeMonitor(fragment)
                )
            }
            "车辆列表" -> {
                fragment.jumpToServePage(
                    vehicleList(fragment)
                )
            }
            "车辆报告" -> {
                fragment.jumpToServePage(
                    vehicleReport(fragment)
                )
            }
            "电耗排名" -> {
                // Unlike the other branches, this one passes a bound reference to the fragment's
                // own method rather than a value built by a helper.
                fragment.jumpToServePage(
                    fragment::jumpToPowerConsumptionCankingActivity
                )
            }
            "记录充电" -> {
                fragment.jumpToServePage(
                    chargeRecord(fragment)
                )
            }
        }
    }
}
