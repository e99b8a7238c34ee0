/*
 * Declares the Retrofit endpoints for vehicle lists and details, renaming a vehicle, changing its
 * plate, updating the user profile, sharing a vehicle, uploading a head picture and reading OTA
 * upgrade lists. Every method is a suspend function that returns a BaseResult wrapper, so the
 * request runs when a coroutine calls it. GET methods take their inputs as query parameters. Most
 * POST methods take a RequestBody that MineRepository has already built.
 */
package com.nordarex.module_mine.api

import com.nordarex.lib_https.model.BaseResult
import com.nordarex.module_mine.entity.DriverInfo
import com.nordarex.module_mine.entity.DriverVehicleList
import com.nordarex.module_mine.entity.HeadPicEntity
import com.nordarex.module_mine.entity.OTAAppointEntity
import com.nordarex.module_mine.entity.OTAHandleEntity
import com.nordarex.module_mine.entity.OTAUpgradeEntity
import com.nordarex.module_mine.entity.OTAUpgradingEntity
import com.nordarex.module_mine.entity.OwnerVehicleList
import com.nordarex.module_mine.entity.ShareVehicleEntity
import com.nordarex.module_mine.entity.VehicleDetailList
import com.nordarex.module_mine.entity.VehicleSharedList
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Each path begins with a slash, so Retrofit resolves it against the host root of the base URL and
 * drops any path segment the base URL carries.
 */
interface MineApi {

    /**
     * Returns a bare DriverInfo list, while the two calls below return wrapper entities for the
     * driver and owner lists.
     */
    @GET("/nordarex-app/myVehicle/v1/myVehicleList")
    suspend fun getVehicleList(): BaseResult<MutableList<DriverInfo>>

    @GET("/nordarex-app/myVehicle/v1/getDriverVehicleList")
    suspend fun getDriverVehicleList(): BaseResult<DriverVehicleList>

    @GET("/nordarex-app/myVehicle/v1/getOwnerVehicleList")
    suspend fun getOwnerVehicleList(): BaseResult<OwnerVehicleList>

    /**
     * Retrofit sends a RequestBody exactly as given and runs no converter on it, so the content
     * type is whatever the caller set.
     */
    @POST("/nordarex-app/myVehicle/v1/updateMyVehicle")
    suspend fun updateMyVehicle(@Body requestBody: RequestBody): BaseResult<Any>

    @POST("/nordarex-app/myVehicle/v1/updatePlateNumber")
    suspend fun updatePlateNumber(@Body requestBody: RequestBody): BaseResult<Any>

    /**
     * The vin is appended to the URL as a query parameter, and Retrofit URL-encodes the value.
     */
    @GET("/nordarex-app/myVehicle/v1/getVehicleDetail")
    suspend fun getVehicleDetail(@Query("vin") vin: String): BaseResult<VehicleDetailList>

    /**
     * This path is under /idaasweb instead of /nordarex-app, on the same client.
     */
    @POST("/idaasweb/user/update")
    suspend fun updateUserData(@Body requestBody: RequestBody): BaseResult<Any>

    /**
     * Both values go in the query string. With Any as the payload type, no typed result is parsed
     * from the response.
     */
    @GET("/nordarex-app/myVehicle/v1/checkReceiverPhone")
    suspend fun checkReceiverPhone(
        @Query("receiverPhone") receiverPhone: String,
        @Query("vin") vin: String
    ): BaseResult<Any>

    @GET("/nordarex-app/myVehicle/v1/checkReceiverName")
    suspend fun checkReceiverName(@Query("receiverName") receiverName: String): BaseResult<Any>

    @POST("/nordarex-app/myVehicle/v1/shareVehicle")
    suspend fun shareVehicle(@Body requestBody: RequestBody): BaseResult<ShareVehicleEntity>

    @POST("/nordarex-app/myVehicle/v1/uploadDkShare")
    suspend fun uploadDkShare(@Body requestBody: RequestBody): BaseResult<ShareVehicleEntity>

    @POST("/nordarex-app/myVehicle/v1/cancelShare")
    suspend fun cancelShare(@Body requestBody: RequestBody): BaseResult<Any>

    /**
     * Both vin and mobileId are non-null, so both always appear in the query string.
     */
    @GET("/nordarex-app/myVehicle/v1/shareListByVin")
    suspend fun shareListByVin(
        @Query("vin") vin: String,
        @Query("mobileId") mobileId: String
    ): BaseResult<VehicleSharedList>

    /**
     * A multipart request. The dir query value comes from the dir argument, and submit is
     * sent as a query flag, not as a form part.
     */
    @Multipart
    @POST("/arch-middle/v1/upload/file")
    suspend fun upLoadHeadPic(
        @Part uploadFile: MultipartBody.Part,
        @Query("dir") dir: String,
        @Query("submit") submit: Boolean
    ): BaseResult<HeadPicEntity>

    @GET("/nordarex-app/ota/v1/getUpgradeList")
    suspend fun getUpgradeList(): BaseResult<OTAUpgradeEntity>

    /**
     * MineRepository fills this body with upgradeTime and vehicleNameList.
     */
    @POST("/nordarex-app/ota/v1/appointmentManage")
    suspend fun appointmentManage(@Body requestBody: RequestBody): BaseResult<Any>

    @GET("/nordarex-app/ota/v1/getAppointList")
    suspend fun getAppointList(): BaseResult<OTAAppointEntity>

    @GET("/nordarex-app/ota/v1/getUpgradingList")
    suspend fun getUpgradingList(): BaseResult<OTAUpgradingEntity>

    @GET("/nordarex-app/ota/v1/getHandleList")
    suspend fun getHandleList(): BaseResult<OTAHandleEntity>
}
