/*
 * Declares, as a Retrofit service interface, the HTTP endpoints for the fleet team features: map
 * monitoring, energy-consumption ranking and follows, journeys, vehicle lookup, charging records,
 * charge and swap stations, image upload, after-sale labels and energy orders. Each suspend method
 * maps to one request and resolves to a BaseResult that wraps the entity the response body is
 * parsed into. Callers build the RequestBody payloads for the POST methods themselves, so the JSON
 * shape of those bodies is decided outside this interface. Every path starts with a slash, so
 * Retrofit resolves it from the host root of the base URL and does not append it to any path the
 * base URL carries.
 */
package com.nordarex.module_serve.api

import com.nordarex.lib_common.bean.JourneyDetailEntity
import com.nordarex.lib_common.constant.CommonConstants
import com.nordarex.lib_https.model.BaseResult
import com.nordarex.module_serve.entity.AllVehicleStatus
import com.nordarex.module_serve.entity.BelongEntListEntity
import com.nordarex.module_serve.entity.CarGroupList
import com.nordarex.module_serve.entity.ChargePriceEntity
import com.nordarex.module_serve.entity.ChargeStationDetail
import com.nordarex.module_serve.entity.ChargerDetailEntity
import com.nordarex.module_serve.entity.ChargingCapacityEntity
import com.nordarex.module_serve.entity.ChargingEntity
import com.nordarex.module_serve.entity.ChargingRecordItemEntity
import com.nordarex.module_serve.entity.ChargingRecordRelatedInfoEntity
import com.nordarex.module_serve.entity.CreateJourneyEntity
import com.nordarex.module_serve.entity.EndChargeEntity
import com.nordarex.module_serve.entity.EnergyOrder
import com.nordarex.module_serve.entity.EntOpenServiceResp
import com.nordarex.module_serve.entity.MapVehicleDetail
import com.nordarex.module_serve.entity.MyCarCountInFleet
import com.nordarex.module_serve.entity.OrderDetailEntity
import com.nordarex.module_serve.entity.PowerConsumeRankingItemEntity
import com.nordarex.module_serve.entity.RelatedVinAndPlateEntity
import com.nordarex.module_serve.entity.RouteInfoEntity
import com.nordarex.module_serve.entity.SaleLabelState
import com.nordarex.module_serve.entity.SliteListEntity
import com.nordarex.module_serve.entity.StartChargingEntity
import com.nordarex.module_serve.entity.StatusCount
import com.nordarex.module_serve.entity.TerminalDetailEntity
import com.nordarex.module_serve.entity.UploadImgResultEntity
import com.nordarex.module_serve.entity.VideoMonitoringEntity

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ServiceApi {

    /**
     * 查询车辆实时监控视频（根据实际情况使用VIN码）
     * [vin] 车辆vin码
     */
    @GET("/tms/monitor/v1/realVideo")
    suspend fun getRealVideo(@Query("vin") vin: String): BaseResult<VideoMonitoringEntity>


    /**
     * 查询能耗排行榜单 团队端-这里显示全部
     */
    @POST("/nordarex-app/team/powerConsume/v3/powerConsumeRanking")
    suspend fun powerConsumeRanking(@Body body: RequestBody): BaseResult<PowerConsumeRankingItemEntity>

    /**
     * 查询能耗排行榜单 团队端-这里显示我的关注
     */
    @POST("/nordarex-app/team/powerConsume/v3/followVin/powerConsumeRanking")
    suspend fun powerConsumeRankingFollow(@Body body: RequestBody): BaseResult<PowerConsumeRankingItemEntity>

    /**
     * 关注车辆
     * [vin] 车辆vin码
     */
    @GET("/nordarex-app/team/powerConsume/v1/followVin/save")
    suspend fun followCar(@Query("vin") vin: String): BaseResult<Any>

    /**
     * 取消关注车辆
     * [vin] 车辆vin码
     */
    @GET("/nordarex-app/team/powerConsume/v1/followVin/cancel")
    suspend fun cancelFollowCar(@Query("vin") vin: String): BaseResult<Any>



    /**
     * 获取地图首页-地图所有车辆状态数
     */
    @GET("/nordarex-app/team/mapMonitor/v2/statusCount")
    suspend fun statusCount(@Query("tenantId") tenantId: Long): BaseResult<StatusCount>

    /**
     * 获取地图首页-地图中所有车辆位置数据
     */
    @GET("/nordarex-app/team/mapMonitor/v2/allVehicleStatus")
    suspend fun allVehicleStatus(@Query("tenantId") tenantId: Long): BaseResult<AllVehicleStatus>

    /**
     * 获取地图首页-请求选中车辆信息
     * @param vin
     */
    @GET("/nordarex-app/team/mapMonitor/v2/vehicleDetail")
    suspend fun vehicleDetail(@Query("vin") vin: String, @Query("tenantId") tenantId: Long): BaseResult<MapVehicleDetail>


    /**
     * 获取地图首页-获取我的车队中的车辆数
     */
    @GET("/nordarex-app/team/powerConsume/v3/getTeamDriverVehiclePowerRank")
    suspend fun getTeamDriverVehiclePowerRank(
        @Query("tenantId") tenantId: String, @Query("startTime") startTime: String,
        @Query("endTime") endTime: String,
        @Query("dateType") dateType: Int
    ): BaseResult<MyCarCountInFleet>


    //------------------------------------------ 行程接口 ------------------------------------------

    /**
     * // 判断是否有默认车队
     */
    @GET("/nordarex-app/team/global/v1/getDefaultTeam")
    suspend fun teamAuth(): BaseResult<EntOpenServiceResp>

    /**
     * // 选择车队
     */
    @GET("/nordarex-app/team/global/v1/selectTeam")
    suspend fun selectTeam(
        @Query("tenantId") tenantId: Long,
        @Query("entName") entName: String
    ): BaseResult<EntOpenServiceResp>

    /**
     * // 获取所有选中车队并开启行程的状态
     */
    @GET("/nordarex-app/team/journey/v1/getJourney")
    suspend fun getJourneyDetailByTenantId(@Query("tenantId") tenantId: Long?): BaseResult<JourneyDetailEntity>

    /**
     * // 新建行程任务
     */
    @POST("/nordarex-app/team/journey/v1/createJourney")
    suspend fun createJourney(@Body body: RequestBody): BaseResult<CreateJourneyEntity>

    /**
     * // 查询行程信息
     */
    @GET("/nordarex-app/team/journey/v1/detail")
    suspend fun getDetailByjourneyId(
        @Query("journeyId") tenantId: Long?,
    ): BaseResult<JourneyDetailEntity>

    /**
     * // 取消或结束行程订单
     */
    @POST("/nordarex-app/team/journey/v1/cancelJourney")
    suspend fun cancelJourney(@Body body: RequestBody): BaseResult<Any>

    /**
     *  进场 离场【这个接口在订单开始的时候是只调产均初始点的进场 其他两个不用调】
     *  第一次入场 调用此接口： 由 计划已创建  0状态 -》 已驶入   1状态
     */
    @POST("/nordarex-app/team/journey/v1/firstEnter")
    suspend fun journeyFirstEnter(@Body body: RequestBody): BaseResult<Any>

    /**
     * 离场 由已驶入  1状态 -》 已离开   5状态
     */
    @POST("/nordarex-app/team/journey/v1/moving")
    suspend fun journeyMoving(@Body body: RequestBody): BaseResult<Any>

    /**
     * 离场 由已离开  5状态 -》 已到达   2状态
     */
    @POST("/nordarex-app/team/journey/v1/confirmArrived")
    suspend fun journeyConfirmArrived(@Body body: RequestBody): BaseResult<Any>

    /**
     * 离场 由已驶入  1状态 -》 已补能到达   3状态
     */
    @POST("/nordarex-app/team/journey/v1/replenishArrived")
    suspend fun journeyReplenishArrived(@Body body: RequestBody): BaseResult<Any>



    /**
     * 行程中-根据经纬度获取路线详情（补能站点，角度、置灰等）
     */
    @POST("/nordarex-app/team/journey/v1/routeList")
    suspend fun routeList(@Body body: RequestBody): BaseResult<RouteInfoEntity>


    /**
     * 获取充电车辆个数状态
     */
    @GET("/dw-push/long-poll/receive")
    suspend fun getChargingSts(
        @Header("msgDeviceId") msgDeviceId: String = CommonConstants.msgDeviceId,
        @Header("msgBizId") msgBizId: String = "6"
    ): BaseResult<ChargingEntity>

    /**
     * Issues the same GET as getChargingSts: the same path, the same two headers with the same
     * defaults, and the same ChargingEntity result, so either method produces an identical
     * request. Both values go in request headers, not the query string. Kotlin evaluates default
     * arguments on each call, so a caller that omits them gets the current
     * CommonConstants.msgDeviceId and msgBizId "6". Because the path is a long-poll receive
     * endpoint, the suspended call may stay open until the server answers, and the client's read
     * timeout bounds that wait. A caller that wants continuous updates must issue the call again
     * after each result.
     */
    @GET("/dw-push/long-poll/receive")
    suspend fun getLongPpollReceive(
        @Header("msgDeviceId") msgDeviceId: String = CommonConstants.msgDeviceId,
        @Header("msgBizId") msgBizId: String = "6"
    ): BaseResult<ChargingEntity>


    /**
     * 查询车队信息
     */
    @GET("/nordarex-app/team/global/v1/getBelongEnt")
    suspend fun getBelongEnt(): BaseResult<BelongEntListEntity>

    //---------------------------车辆查找------------------------------------------------

    /**
     * 根据vin和车牌号 查找车辆
     * [vin] vin
     * [licensePlate] 车牌号
     */
    @GET("/nordarex-app/team/global/v1/getAllVinAndPlate")
    suspend fun getAllVinAndPlate(
        @Query("vin") vin: String?,
        @Query("licensePlate") licensePlate: String?,
        @Query("tenantId") tenantId: Long?
    ): BaseResult<RelatedVinAndPlateEntity>

    /**
     * 查询车辆列表
     */
    @GET("/nordarex-app/team/vehicleList/v2/vinList")
    suspend fun getCarList(
        @Query("licensePlate") licensePlate: String?,
        @Query("vehicleState") vehicleState: String?,
        @Query("size") size: Int?,
        @Query("page") page: Int?,
        @Query("tenantId") tenantId: Long?
    ): BaseResult<CarGroupList>


    //------------------------------- 充电 ----------------------------------------------

    /**
     * 根据vin和车牌号 查找车辆
     * [vin] vin
     * [licensePlate] 车牌号
     */
    @GET("/nordarex-app/team/charge/v2/getChargeVinList")
    suspend fun getRelatedVinAndPlate(
        @Query("vin") vin: String?,
        @Query("licensePlate") licensePlate: String?,
        @Query("tenantId") tenantId: Long?
    ): BaseResult<RelatedVinAndPlateEntity>

    /**
     * 查询充电记录列表
     */
    @GET("/nordarex-app/team/charge/v2/page")
    suspend fun getChargingRecordList(
        @Query("licensePlate") licensePlate: String?,
        @Query("vin") vin: String?,
        @Query("sortType") sortType: Int?,
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("tenantId") tenantId: Long?
    ): BaseResult<ChargingRecordItemEntity>

    /**
     * 删除充电记录
     */
    @POST("/nordarex-app/team/charge/v1/delete")
    suspend fun deleteChargingRecord(@Body body: RequestBody): BaseResult<Any>


    /**
     * 保存修改充电记录
     */
    @POST("/nordarex-app/team/charge/v1/saveOrUpdate")
    suspend fun saveChargingRecord(@Body body: RequestBody): BaseResult<Any>


    /**
     * 获取预计充能
     */
    @GET("/nordarex-app/team/charge/v1/calChargePower")
    suspend fun getChargingCapacity(
        @Query("vin") vin: String,
        @Query("chargingStartSoc") chargingStartSoc: Int,
        @Query("chargingEndSoc") chargingEndSoc: Int
    ): BaseResult<ChargingCapacityEntity>

    /**
     * 获取充电记录相关信息 （充电电量、时长、自动计算费用）
     * @param vin 车辆vin
     */
    @GET("/nordarex-app/team/charge/v1/upChargeRecord")
    suspend fun getChargingRecordRelatedInfo(
        @Query("id") id: Int?,
        @Query("vin") vin: String
    ): BaseResult<ChargingRecordRelatedInfoEntity>

    /**
     * 获取充电桩详情
     */
    @GET("/nordarex-app/energyStation/v1/connector")
    suspend fun getChargerDetail(
        @Query("stationId") stationId: String
    ): BaseResult<ChargerDetailEntity>

    /**
     * 获取充电终端详情
     */
    @GET("/nordarex-app/terminal/v1/detail")
    suspend fun getTerminalDetail(
        @Query("connectorId") connectorId: String
    ): BaseResult<TerminalDetailEntity>

    /**
     * 获取充电站/换电站列表
     * @param lat 纬度 lng 经度 type 1 充电 2换电
     */
    @GET("/nordarex-app/energyStation/v1/list")
    suspend fun getEnergyStationList(
        @Query("lat") lat: String,
        @Query("lng") lng: String,
        @Query("stationType") stationType: Int,
    ): BaseResult<SliteListEntity>

    /**
     * 开始充电，进行下发
     */
    @POST("/nordarex-app/charge/v1/start")
    suspend fun startCharge(
        @Body body: RequestBody
    ): BaseResult<StartChargingEntity>

    /**
     * 结束充电，进行下发
     */
    @POST("/nordarex-app/charge/v1/stop")
    suspend fun endCharge(
        @Body body: RequestBody
    ): BaseResult<EndChargeEntity>


    /**
     * 获取充电单价区间
     */
    @GET("/nordarex-app/energyStation/v1/chargePrice")
    suspend fun getChargingStationPriceInterval(
        @Query("stationId") stationId: String
    ): BaseResult<ChargePriceEntity>


    /**
     * 查询充电站详情
     * @param lat 纬度 lng 经度
     */
    @GET("/nordarex-app/energyStation/v1/chargeStationDetail")
    suspend fun getChargingStationDetail(
        @Query("stationId") stationId: String,
        @Query("lat") lat: String,
        @Query("lng") lng: String,
    ): BaseResult<ChargeStationDetail>

    /**
     * 查询换电站详情
     * @param lat 纬度 lng 经度
     */
    @GET("/nordarex-app/energyStation/v1/swapStationDetail")
    suspend fun getSwapStationDetail(
        @Query("stationId") stationId: String,
        @Query("lat") lat: String,
        @Query("lng") lng: String,
    ): BaseResult<ChargeStationDetail>


    //------------------------------- 上传图片 ----------------------------------------------

    @Multipart
    @POST("/arch-middle/v1/upload/biz-object-pri/file")
    suspend fun upLoadImg(
        @Part file: MultipartBody.Part, @Query("dir") dir: String, @Query(
            "submit"
        ) submit: Boolean
    ): BaseResult<UploadImgResultEntity>


    //------------------------------- 售后标签 ----------------------------------------------

    /**
     * 获取车辆购买的用车产品状态
     */
    @GET("/nordarex-app/afterSale/getSaleLabelState")
    suspend fun getLabelTruce(
        @Query("labelCode") labelCode: String
    ): BaseResult<SaleLabelState>

    //------------------------------- 能量订单----------------------------------------------
    /**
     * 获取充换电订单
     * [orderType] 1: 充电, 2: 换电
     */
    @GET("/nordarex-app/energyOrder/v1/page")
    suspend fun getEnergyOrderPage(
        @Query("orderType") orderType: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): BaseResult<EnergyOrder>

    /**
     * 获取充换电订单详情
     */
    @GET("/nordarex-app/energyOrder/v1/detail")
    suspend fun getServiceOrderDetail(
        @Query("orderId") orderId: String,
        @Query("orderType") orderType: String
    ): BaseResult<OrderDetailEntity>
}
