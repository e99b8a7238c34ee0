/*
 * Process-wide screen state and shared key strings, all kept on the companion object and read as
 * Constans.name from any screen. Properties backed by mutableStateOf or a SnapshotStateMap are
 * Compose snapshot state, so a composable that reads one recomposes when another screen writes it.
 * Plain vars and the plain map (mapMonitorPoints, latLngStart, isFleetChanged and others) are
 * shared the same way but do not trigger recomposition. Non-const vals are set in declaration
 * order when the companion is first loaded, and startDate/endDate take their defaults from
 * getXDayBeforeTime at that moment.
 */
package com.nordarex.module_serve.constant

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.baidu.mapapi.model.LatLng
import com.nordarex.module_serve.entity.ChargingRecordItemEntity
import com.nordarex.module_serve.entity.MapVehicleDetail
import java.util.Calendar

class Constans {
    /**
     * Every member lives here rather than on instances, so each value is one static slot shared by
     * the whole process for as long as it runs.
     */
    companion object {
        /**
         * 编辑和添加页面传入的页面，判断是那个页面打开的
         */
        const val fromWhere = "fromWhere"
        const val fromRecordChargingDetailActivity = "fromRecordChargingDetailActivity"

        var isShowSearch by mutableStateOf(true)

        var isOpenMonitoringService by mutableStateOf(false)

        /**
         * 是否是自己是司机自己开车 是true  否false
         */
        var isDriver by mutableStateOf(false)

        var isFleetPermissionEnable by mutableStateOf(false)

        var curFleetName by mutableStateOf("")
        /**
         * The tenant id is kept as a String, starting at "0", not as a number.
         */
        var curFleetTenantId by mutableStateOf("0")

        /**
         * Stays null until a screen assigns a detail, so readers must handle null.
         */
        var mapVehicleDetail by mutableStateOf<MapVehicleDetail?>(null)

        //设置监控页面的车牌号
        var licensePlateOrVin by mutableStateOf("")

        //当前车的VIN码
        var vinForSubmit by mutableStateOf("")

        //充电开始时间
        var chargingStartTime by mutableStateOf("")

        //充电结束时间
        var chargingEndTime by mutableStateOf("")

        //SOC起始
        var socStartValue by mutableStateOf("")

        //SOC结束
        var socEndValue by mutableStateOf("")

        //充电容量
        var chargingCapacity by mutableStateOf("")

        //电费
        var electricityCharge by mutableStateOf("")

        //服务费
        var serviceCharge by mutableStateOf("")

        //在地图上选择的地址
        var addressChoosedInMap by mutableStateOf("")

        /**
         * A place the user gave besides the map choice; shown above it, not sent.
         */
        var userSelectedAddress by mutableStateOf("")

        var id by mutableStateOf("")
        var refCharging by mutableStateOf(0)

        /**
         * 是否在地图上选择地址的FocusChanged
         */
        var isAddressChoosedInMapFocused by mutableStateOf(false)

        /**
         * true告诉前面的页面需要刷新
         */
        var isNeedRefreshList by mutableStateOf("")

        /**
         * 记录充电详情页面的数据
         */
        var recordChargingDetailData by mutableStateOf<ChargingRecordItemEntity.Row?>(null)

        /**
         * FleetFragment是否是从用电量排行跳转到最近充电过去的
         */
        var isOpenFromFleetFragmentForPowerConsumptionRanking = true

        /**
         * FleetFragment是否从充电记录跳转到充电过去
         */
        var isOpenFromFleetFragmentForChargingRecord = true

        /**
         * These are plain vals, not const, so they are set in declaration order; timeFilterValue
         * and sortType below read YESTERDAY and SORT_UP while being set, so these declarations
         * must stay above them.
         */
        val YESTERDAY = "昨日"
        val IN_THE_PAST_7_DAYS = "近7天"
        val IN_THE_PAST_30_DAYS = "近30天"
        val IN_THE_CUSTOM_DAYS = "自定义"

        val SORT_DOWN = "降序"
        val SORT_UP = "升序"

        /**
         * 是否显示选择时间的弹窗
         */
        var isDisplayTimeFilter by mutableStateOf(false)

        /**
         * 时间筛选的标识：有4种1. 昨日  2.近7天  3.近30天  4.自定义
         */
        var timeFilterValue by mutableStateOf(YESTERDAY)

        /**
         * 升序、或者降序：升序、降序
         */
        var sortType by mutableStateOf(SORT_UP)

        //默认获取前1天的时间
        private val defaultStartDate = getXDayBeforeTime(1, true)
        private val defaultEndDate = getXDayBeforeTime(1, false)
        var startDate by mutableStateOf(defaultStartDate)
        var endDate by mutableStateOf(defaultEndDate)

        var dateType by mutableStateOf(1)

        /**
         * The map contents are snapshot state, but the property itself is a plain var, so
         * assigning a new map to it is not observed by Compose.
         */
        var powerConsumeRankingItemStatusForAll: SnapshotStateMap<String, Boolean> = mutableStateMapOf<String, Boolean>()
        var powerConsumeRankingItemStatusForFollow: SnapshotStateMap<String, Boolean> = mutableStateMapOf<String, Boolean>()

        /**
         * 0全部车辆  1 我的关注
         */
        var powerConsumeRankingSelectIndex by mutableStateOf(0)

        /**
         * 存点聚合时，marker和数据的映射
         */
        val mapMonitorPoints = mutableMapOf<String, LatLng>()

        /**
         * 车辆行程状态  3 未开启 1 行程进行中 2 行程已结束
         */
        var tripStatus by mutableStateOf("-1")
        var routeName by mutableStateOf("- -")

        var chooseRouteName by mutableStateOf("")

        /**
         * 文本框状态
         */
        var tvSetoutStatus by mutableStateOf("- -")
        var tvSetoutTime by mutableStateOf("")

        /**
         * 按钮状态
         */
        var btSetoutStatus by mutableStateOf("")

        var journeyId by mutableStateOf(0L)
        var chooseRouteId by mutableStateOf(0L)
        var journeyPlate by mutableStateOf("")
        var tripVin by mutableStateOf("")

        /**
         * 获取X天前当天起始或结束时刻的毫秒时间戳
         */
        fun getXDayBeforeTime(beforX: Int, isGetStartTime: Boolean): String {
            // Both branches take the current device-time-zone moment, set hour, minute and second,
            // and then move back beforX calendar days; for beforX = 1 at 14:30 today, the start
            // case gives yesterday 00:00:00 and the end case yesterday 23:59:59. MILLISECOND is
            // kept from getInstance(), so the result can lie up to 999 ms past that second.
            // Calendar.add rolls across months and years, so on 1 March it lands on the last day
            // of February. A negative beforX moves days forward, and the result is returned as a
            // decimal String of epoch milliseconds.
            if (isGetStartTime) {
                val calendar = Calendar.getInstance()
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0 //时分秒归零
                calendar.add(Calendar.DATE, -beforX)
                return calendar.timeInMillis.toString()
            } else {
                val calendar = Calendar.getInstance()
                calendar[Calendar.HOUR_OF_DAY] = 23
                calendar[Calendar.MINUTE] = 59
                calendar[Calendar.SECOND] = 59
                calendar.add(Calendar.DATE, -beforX)
                return calendar.timeInMillis.toString()
            }
        }

        val setoutOrSetend = "setoutOrSetend"

        // 地图页面键
        val currentLatLngKey = "currentLatLngKey"

        // 出发终点键
        val set_out = "set_out"
        val set_end = "set_end"

        const val delete = "delete"

        const val submit = "submit"

        const val beginCharge = 503
        const val endCharge = 504
        const val charging = 505

        const val orderId = "orderId"

        const val connectorId = "connectorId"

        const val orderType = "orderType"

        const val stationId = "stationId"

        var clockRadius = 1000 //初始不设置的闹钟半径

        /**
         * Plain nullable vars, null until a screen sets them, and not observed by Compose.
         */
        var latLngEnd: LatLng? = null
        var latLngStart: LatLng? = null

        var myNumInFleetList = 0

        const val enableUserMobileFlow = "enableUserMobileFlow"

        /**
         * MMKV key of the vehicle chosen in SelectVinDialog.
         */
        const val SELECT_ITEM = "SELECT_ITEM"

        /**
         * Horizontal shift of a ranking's mileage value: short numbers move towards the middle of
         * their 6-character column, 4dp a missing character.
         */
        fun powerNumOffset(num: String): Dp = ((6 - num.length).coerceAtLeast(0) * 4).dp

        /**
         * 从车辆组跳转到车视频列表
         */
        const val openFromCarGroupList = "openFromCarGroupList"

        /**
         * 从车辆组跳转到车报告列表
         */
        const val openFromCarReportList = "openFromCarReportList"

        /**
         * 从车辆组跳转到车视频监控列表
         */
        const val openFromCarVideoMonitorList = "openFromCarVideoMonitorList"

        /**
         * 从哪里跳转到VideoList和ReportList
         */
        const val openFromWhere = "openFromWhere"

        val MAP_ZOOM = 15f

        /**
         * 车队列表是否变化了
         */
        var isFleetChanged = false
    }
}
