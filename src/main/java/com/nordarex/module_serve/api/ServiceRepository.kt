/*
 * Turns calls about journeys, vehicles, charging, energy stations and rankings into calls on the
 * ServiceApi Retrofit interface, with one suspend method per endpoint. Simple queries pass their
 * arguments straight through. State-changing calls and filtered lists instead fill the map from
 * getParamsMap, turn it into a body with getRequestBody and send that. Most methods go through the
 * inherited api property, while the image upload and the charging-status request build a service
 * with apiIov each time. Every method is suspend, so callers must run them from a coroutine.
 */
package com.nordarex.module_serve.api

import com.nordarex.lib_base.mvvm.m.BaseRepository
import com.nordarex.lib_https.net.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * ServiceApi as the type argument fixes the type of the inherited api property that most methods
 * below call.
 */
class ServiceRepository : BaseRepository<ServiceApi>() {
    /**
     * Hands BaseRepository its service by delegating to apiIov, so the api property and the direct
     * apiIov calls both get the interface from the same factory.
     */
    override fun initApi(): ServiceApi {
        return apiIov()
    }

    /**
     * Calls RetrofitManager's IOV factory every time it runs; upLoadImg and getChargingSts use
     * this directly rather than the api property.
     */
    fun apiIov() =
        RetrofitManager.createApiIOV(ServiceApi::class.java)

    suspend fun getJourneyDetailByTenantId(tenantId: Long) =
        api.getJourneyDetailByTenantId(tenantId)

    /**
     * Looks the journey up by its own id, whereas getJourneyDetailByTenantId above looks it up by
     * tenant.
     */
    suspend fun getDetailByjourneyId(journeyId: Long) =
        api.getDetailByjourneyId(journeyId)

    /**
     * This and the journey actions after it send a body whose only key is journeyId, filled from
     * the parameter named id, so the caller-facing name differs from the wire key.
     */
    suspend fun journeyReplenishArrived(id: Long) =
        api.journeyReplenishArrived(getRequestBody(getParamsMap().apply {
            put("journeyId", id)
        }))

    suspend fun cancelJourney(id: Long) =
        api.cancelJourney(getRequestBody(getParamsMap().apply {
            put("journeyId", id)
        }))

    suspend fun journeyMoving(id: Long) =
        api.journeyMoving(getRequestBody(getParamsMap().apply { put("journeyId", id) }))

    suspend fun journeyFirstEnter(id: Long) =
        api.journeyFirstEnter(getRequestBody(getParamsMap().apply { put("journeyId", id) }))

    /**
     * Sends the same body as the other journey actions plus a type field, so the request carries
     * two keys, for example {journeyId: 7, type: 1}.
     */
    suspend fun journeyConfirmArrived(id: Long, type: Int) =
        api.journeyConfirmArrived(getRequestBody(getParamsMap().apply {
            put("journeyId", id)
            put("type", type)
        }))

    /**
     * The part is named file, its filename is the file's absolute path, and its content type is
     * always declared image/jpeg whatever the file holds; name travels as dir and submit is fixed
     * to true.
     */
    suspend fun upLoadImg(name: String, file: File) =
        apiIov().upLoadImg(
            file = MultipartBody.Part.createFormData(
                "file",
                file.absolutePath,
                file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            ),
            dir = name,
            submit = true
        )

    /**
     * Passing null for size and page requests the car list with no paging values, whereas
     * getCarGroup pins size to 10.
     */
    suspend fun getSearchCarGroup(licensePlate: String, orderField: String?, tenantId: Long?) =
        api.getCarList(licensePlate, orderField, null, null, tenantId)

    /**
     * pageNumber is the page number, and each page is fixed at 10 rows. For example, pageNumber = 3
     * requests rows 21–30 if paging starts at 1.
     */
    suspend fun getCarGroup(
        pageNumber: Int,
        licensePlate: String?,
        orderField: String?,
        tenantId: Long?
    ) =
        api.getCarList(
            licensePlate,
            orderField,
            size = 10,
            page = pageNumber,
            tenantId = tenantId
        )

    /**
     * Both ids are Strings here, unlike the Long tenantId taken by most other methods, so callers
     * holding numbers must convert first.
     */
    suspend fun getServiceOrderDetail(orderId: String, tenantId: String) =
        api.getServiceOrderDetail(orderId, tenantId)

    /**
     * 能耗工单查询接口
     */
    suspend fun getEnergyOrderPage(current: Int, pageSize: Int, status: Int) =
        api.getEnergyOrderPage(
            current, pageSize, status
        )

    /**
     * 查询车辆详情
     */
    suspend fun vehicleDetail(vin: String, tenantId: Long) =
        api.vehicleDetail(
            vin = vin, tenantId = tenantId
        )

    /**
     * 根据车架号查询电伴/终端信息
     */
    suspend fun getTerminalDetail(vin: String) = api.getTerminalDetail(vin)

    /**
     * 获取充电桩详情
     */
    suspend fun getChargerDetail(chargerId: String) = api.getChargerDetail(chargerId)

    /**
     * 补能站点查询接口
     */
    suspend fun getEnergyStationList(address: String, keyword: String, current: Int) =
        api.getEnergyStationList(
            address, keyword, current
        )

    /**
     * 查询电桩站点详情
     */
    suspend fun getChargingStationDetail(stationId: String, tenantId: String, address: String) =
        api.getChargingStationDetail(stationId, tenantId, address)

    /**
     * 获取充电站价格区间
     */
    suspend fun getChargingStationPriceInterval(chargePileId: String) =
        api.getChargingStationPriceInterval(chargePileId)

    /**
     * Unlike getChargingStationDetail, the third argument is the vehicle's vin rather than an
     * address.
     */
    suspend fun getSwapStationDetail(stationId: String, tenantId: String, vin: String) =
        api.getSwapStationDetail(stationId, tenantId, vin)

    /**
     * 用户管理列表（租户涉及到哪些企业）
     */
    suspend fun getBelongEnt() =
        api.getBelongEnt()

    /**
     * All three filters are nullable and are forwarded unchanged to ServiceApi.
     */
    suspend fun getRelatedVinAndPlate(vin: String?, plateNo: String?, deviceType: Long?) =
        api.getRelatedVinAndPlate(vin, plateNo, deviceType)

    /**
     * 开通服务 -- 企业下车辆
     */
    suspend fun getAllVinAndPlate(vin: String?, plateNo: String?, deviceType: Long?) =
        api.getAllVinAndPlate(vin, plateNo, deviceType)

    /**
     * 查询车辆所在企业开通的售卖化标签
     */
    suspend fun getLabelTruce(vin: String) =
        api.getLabelTruce(vin)

    /**
     *放电画像
     */
    suspend fun getChargingCapacity(vin: String, current: Int, pageSize: Int) =
        api.getChargingCapacity(vin, current, pageSize)

    /**
     * 订阅vin
     */
    suspend fun followCar(vin: String) = api.followCar(vin)

    /**
     * 取消订阅vin
     */
    suspend fun cancelFollowCar(vin: String) = api.cancelFollowCar(vin)

    /**
     * 订阅车辆 -- 获取车辆实时朝向视频
     */
    suspend fun getRealVideo(vin: String) = api.getRealVideo(vin)

    /**
     * 订阅车辆 -- 获取车辆长连接数据
     */
    suspend fun getLongPpollReceive() = api.getLongPpollReceive()

    suspend fun allVehicleStatus(tenantId: Long) = api.allVehicleStatus(tenantId)

    /**
     * The public name differs from the endpoint it reaches: it forwards the tenant id and caseType
     * to selectTeam.
     */
    suspend fun getSelectEntAuth(tenantId: Long, caseType: String) =
        api.selectTeam(tenantId, caseType)

    suspend fun teamAuth() = api.teamAuth()

    /**
     * The parameter spelled dirverName is forwarded by position after driverId, and current goes
     * through as the page index.
     */
    suspend fun getTeamDriverVehiclePowerRank(
        teamId: String,
        driverId: String,
        dirverName: String,
        current: Int,
    ) =
        api.getTeamDriverVehiclePowerRank(teamId, driverId, dirverName, current)

    /**
     * 行程-历史记录-列表
     */
    suspend fun routeList(tenantId: Long?, current: Int?, pageSize: Int?) =
        api.routeList(getRequestBody(getParamsMap().apply {
            // Each filter is put only when non-null, so a missing argument leaves its key out of
            // the body entirely, and current goes out under pageNo; routeList(5, null, 20) sends
            // tenantId and pageSize but no pageNo.
            tenantId?.let { put("tenantId", tenantId) }
            current?.let { put("pageNo", current) }
            pageSize?.let { put("pageSize", pageSize) }
        }))

    /**
     * 创建行程
     */
    suspend fun createJourney(
        tenantId: Long,
        currentVin: String,
        routeId: Long,
        weight: String?
    ) = api.createJourney(
        getRequestBody(getParamsMap().apply {
            // tenantId, vin and routeId are always sent, with currentVin going out under the
            // shorter key vin.
            put("tenantId", tenantId)
            put("vin", currentVin)
            put("routeId", routeId)
            // A null weight leaves the key out rather than sending a null value.
            weight?.let {
                put("weight", weight)
            }
        })
    )

    /**
     * Builds the ranking filter from up to eight optional values, each put only when non-null,
     * with current renamed to pageNo.
     */
    suspend fun powerConsumeRanking(
        startDate: String?,
        endDate: String?,
        dateType: Int?,
        powerConsumeKwhOrder: String?,
        current: Int?,
        pageSize: Int?,
        tenantId: String?,
        plateNo: String?
    ) =
        api.powerConsumeRanking(getRequestBody(getParamsMap().apply {
            // With only dateType = 1 and current = 2 given, the body holds just dateType and
            // pageNo, and every other key is absent.
            startDate?.let { put("startDate", startDate) }
            endDate?.let { put("endDate", endDate) }
            dateType?.let { put("dateType", dateType) }
            powerConsumeKwhOrder?.let { put("powerConsumeKwhOrder", powerConsumeKwhOrder) }
            current?.let { put("pageNo", current) }
            pageSize?.let { put("pageSize", pageSize) }
            tenantId?.let { put("tenantId", tenantId) }
            plateNo?.let { put("plateNo", plateNo) }
        }))

    /**
     * Sends the same body as powerConsumeRanking minus plateNo, to the follow variant of the
     * ranking endpoint.
     */
    suspend fun powerConsumeRankingFollow(
        startDate: String?,
        endDate: String?,
        dateType: Int?,
        powerConsumeKwhOrder: String?,
        current: Int?,
        pageSize: Int?,
        tenantId: String?,
    ) =
        api.powerConsumeRankingFollow(getRequestBody(getParamsMap().apply {
            startDate?.let { put("startDate", startDate) }
            endDate?.let { put("endDate", endDate) }
            dateType?.let { put("dateType", dateType) }
            powerConsumeKwhOrder?.let { put("powerConsumeKwhOrder", powerConsumeKwhOrder) }
            current?.let { put("pageNo", current) }
            pageSize?.let { put("pageSize", pageSize) }
            tenantId?.let { put("tenantId", tenantId) }
        }))

    /**
     * connectorId is always put in the body, including when the caller relies on the default.
     */
    suspend fun startCharge(connectorId: String = "") =
        api.startCharge(getRequestBody(getParamsMap().apply { put("connectorId", connectorId) }))

    /**
     * Stopping a session needs both the charge order and the connector, so both keys are always
     * present.
     */
    suspend fun endCharge(chargeOrderId: String, connectorId: String) =
        api.endCharge(getRequestBody(getParamsMap().apply {
            put("chargeOrderId", chargeOrderId)
            put("connectorId", connectorId)
        }))

    // 以 Flow 形式获取充电状态，异常交给 error 回调
    suspend fun getChargingSts(bizId: String, error: (Exception) -> Unit) =
        getDataForCharging({ apiIov().getChargingSts(msgBizId = bizId) }, onError = { error(it) })

    //保存充电记录
    suspend fun saveChargingRecord(
        id: Long?,
        vin: String,
        userId: Long,
        userName: String,
        chargingStartTime: String,
        chargingEndTime: String,
        chargingTime: Float,
        chargingStartSoc: Float,
        chargingEndSoc: Float,
        chargingPower: Float,
        eleFee: Float,
        serviceFee: Float,
        totalFee: Float,
        chargingAddr: String,
        refCharging: Int,
        recommendedChargingStartTime: String?,
        recommendedChargingEndTime: String?,
    ) =
        api.saveChargingRecord(getRequestBody(getParamsMap().apply {
            // Only id is optional among the first fields; a null id leaves the key out, while
            // everything from vin through refCharging is always sent.
            id?.let { put("id", id) }
            put("vin", vin)
            put("userId", userId)
            put("userName", userName)
            put("chargingStartTime", chargingStartTime)
            put("chargingEndTime", chargingEndTime)
            // Duration, SOC, power and fees are sent as the Float values passed in, with no
            // rounding or unit conversion here.
            put("chargingTime", chargingTime)
            put("chargingStartSoc", chargingStartSoc)
            put("chargingEndSoc", chargingEndSoc)
            put("chargingPower", chargingPower)
            put("eleFee", eleFee)
            put("serviceFee", serviceFee)
            put("totalFee", totalFee)
            put("chargingAddr", chargingAddr)
            put("refCharging", refCharging)
            // Each bound of the recommended window is added only when non-null, so one bound can
            // be sent without the other.
            recommendedChargingStartTime?.let { put("recommendedChargingStartTime", recommendedChargingStartTime) }
            recommendedChargingEndTime?.let { put("recommendedChargingEndTime", recommendedChargingEndTime) }
        }))

    //获取充电记录列表
    suspend fun getChargingRecordList(
        vin: String?,
        plateNo: String?,
        pageNo: Int?,
        pageSize: Int?,
        chargeStatus: Int?,
        tenantId: Long?,
    ) =
        api.getChargingRecordList(vin, plateNo, pageNo, pageSize, chargeStatus, tenantId)

    //根据id删除充电记录
    suspend fun deleteChargingRecord(id: Long) =
        api.deleteChargingRecord(getRequestBody(getParamsMap().apply { put("id", id) }))

    //获取充电记录列表相关信息
    suspend fun getChargingRecordRelatedInfo(specialFlag: Int?, vin: String) =
        api.getChargingRecordRelatedInfo(specialFlag, vin)

    /**
     * Like allVehicleStatus, this takes a Long tenantId straight through with no request body.
     */
    suspend fun statusCount(tenantId: Long) = api.statusCount(tenantId)
}
