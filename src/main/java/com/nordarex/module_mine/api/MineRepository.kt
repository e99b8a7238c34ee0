/*
 * Wraps MineApi for the module, turning plain Kotlin arguments into request bodies and passing
 * read calls through unchanged. Write calls start from the map that getParamsMap() returns, add
 * their own keys, and send the map through getRequestBody() to the matching POST endpoint. Most
 * calls use the inherited api property, but updataUser and upLoadHeadPic build a fresh MineApi
 * from RetrofitManager.createApiIOV on every call. Each method makes exactly one request and
 * returns its BaseResult.
 */
package com.nordarex.module_mine.api

import com.nordarex.lib_base.mvvm.m.BaseRepository
import com.nordarex.lib_https.model.BaseResult
import com.nordarex.lib_https.net.RetrofitManager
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
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import java.io.File

class MineRepository : BaseRepository<MineApi>() {

    /**
     * Supplies the MineApi that BaseRepository asks for. It comes from the same factory that
     * updataUser and upLoadHeadPic call directly.
     */
    override fun initApi(): MineApi {
        return RetrofitManager.createApiIOV(MineApi::class.java)
    }

    /**
     * The read calls are one-line delegations, so their return types come from MineApi; here that
     * is BaseResult<MutableList<DriverInfo>>.
     */
    suspend fun getVehicleList() = api.getVehicleList()

    suspend fun getDriverVehicleList() = api.getDriverVehicleList()

    suspend fun getOwnerVehicleList() = api.getOwnerVehicleList()

    suspend fun getVehicleDetail(vin: String) = api.getVehicleDetail(vin)


    /**
     * 更新用户信息
     */
    suspend fun updataUser(nickName: String, avatar: String): BaseResult<Any> {
        // Builds an instance through the same factory initApi() uses instead of reading api.
        val iovApi = RetrofitManager.createApiIOV(MineApi::class.java)
        // Empty arguments are skipped, so updataUser("Max", "") sends nickName but no avatar key.
        // If both are empty, the body carries only what getParamsMap() supplied.
        val paramsMap: HashMap<String, Any> = getParamsMap()
        if (nickName.isNotEmpty()) {
            paramsMap["nickName"] = nickName
        }
        if (avatar.isNotEmpty()) {
            paramsMap["avatar"] = avatar
        }
        return iovApi.updateUserData(getRequestBody(paramsMap))
    }


    /**
     * 更新车辆名称
     */
    suspend fun updateMyVehicle(vehicleName: String, vin: String): BaseResult<Any> {
        val paramsMap: HashMap<String, Any> = getParamsMap()
        // Unlike updataUser, this method sets both keys without any emptiness check.
        paramsMap["vehicleName"] = vehicleName
        paramsMap["vin"] = vin
        return api.updateMyVehicle(getRequestBody(paramsMap))
    }

    /**
     * 更改车牌号
     */
    suspend fun updatePlateNumber(plateNumber: String, vin: String): BaseResult<Any> {
        val paramsMap: HashMap<String, Any> = getParamsMap()
        paramsMap["plateNumber"] = plateNumber
        paramsMap["vin"] = vin
        return api.updatePlateNumber(getRequestBody(paramsMap))
    }

    suspend fun checkReceiverPhone(receiverPhone: String, vin: String): BaseResult<Any> {
        return api.checkReceiverPhone(receiverPhone, vin)
    }

    suspend fun checkReceiverName(receiverName: String): BaseResult<Any> {
        return api.checkReceiverName(receiverName)
    }

    suspend fun shareVehicle(
        receiverName: String,
        receiverPhone: String,
        sharedStartTime: Long,
        sharedEndTime: Long,
        vin: String,
        blueTooth: Boolean,
        remoteControl: Boolean,
        ivi: Boolean,
        ota: Boolean,
    ): BaseResult<ShareVehicleEntity> {
        // The two time values are Longs that pass through unchanged. This method does not
        // interpret them.
        val paramsMap: HashMap<String, Any> = getParamsMap()
        paramsMap["receiverName"] = receiverName
        paramsMap["receiverPhone"] = receiverPhone
        paramsMap["sharedStartTime"] = sharedStartTime
        paramsMap["sharedEndTime"] = sharedEndTime
        paramsMap["vin"] = vin

        // The four permission flags are gathered into one JSONObject and stored as a single map
        // value under sharedAuth. The other fields stay as top-level keys.
        val sharedAuth = JSONObject()
        sharedAuth.put("blueTooth", blueTooth)
        sharedAuth.put("remoteControl", remoteControl)
        sharedAuth.put("ivi", ivi)
        sharedAuth.put("ota", ota)
        paramsMap["sharedAuth"] = sharedAuth
        return api.shareVehicle(getRequestBody(paramsMap))
    }

    suspend fun uploadDkShare(id: String, dkShareState: Boolean): BaseResult<ShareVehicleEntity> {
        // Only id and the boolean dkShareState are added to the base map.
        val paramsMap: HashMap<String, Any> = getParamsMap()
        paramsMap["id"] = id
        paramsMap["dkShareState"] = dkShareState
        return api.uploadDkShare(getRequestBody(paramsMap))
    }

    suspend fun cancelShare(id: String): BaseResult<Any> {
        val paramsMap: HashMap<String, Any> = getParamsMap()
        paramsMap["id"] = id
        return api.cancelShare(getRequestBody(paramsMap))
    }

    suspend fun shareListByVin(vin: String, mobileId: String) =
        api.shareListByVin(vin, mobileId)

    suspend fun upLoadHeadPic(
        dir: String,
        file: File
    ): BaseResult<HeadPicEntity> {
        // Like updataUser, this gets its instance from the factory and does not read api.
        val iovApi = RetrofitManager.createApiIOV(MineApi::class.java)
        // The form part is named file, and its filename is the file's full absolute path. The body
        // is read from disk when the request is written, with type image/jpeg, and submit is
        // always true.
        return iovApi.upLoadHeadPic(
                MultipartBody.Part.createFormData("file",
                    file.absolutePath, file.asRequestBody("image/jpeg".toMediaTypeOrNull())),
            dir, true)
    }

    suspend fun getUpgradeList() = api.getUpgradeList()

    suspend fun appointmentManage(
        upgradeTime: Int,
        vehicleNameList: List<String>
    ): BaseResult<Any> {
        // upgradeTime stays an Int, and vehicleNameList is stored as a List value in the map.
        val paramsMap: HashMap<String, Any> = getParamsMap()
        paramsMap["upgradeTime"] = upgradeTime
        paramsMap["vehicleNameList"] = vehicleNameList
        return api.appointmentManage(getRequestBody(paramsMap))
    }

    suspend fun getAppointList() = api.getAppointList()

    suspend fun getUpgradingList() = api.getUpgradingList()

    suspend fun getHandleList() = api.getHandleList()

}
