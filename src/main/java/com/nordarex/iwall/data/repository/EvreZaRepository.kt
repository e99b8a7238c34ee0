/*
 * Injected repository for the digital key server calls: activating, downloading, sharing, revoking
 * and cancelling keys, paged share and authorization queries, authorization history, permission
 * configuration, control devices and share limits. Every function is suspend, so it must be called
 * from a coroutine, and each makes exactly one call to the data source. Nullability differs from
 * call to call, and the signatures below set which vin, authToken, deviceId and array arguments
 * may be null.
 */
package com.nordarex.iwall.data.repository

import com.nordarex.iwall.bean.DKActivateResult
import com.nordarex.iwall.bean.DKAuthorizationHistoryResult
import com.nordarex.iwall.bean.DKAuthorizationResult
import com.nordarex.iwall.bean.DKBeSharedDKResult
import com.nordarex.iwall.bean.DKCancelDKResult
import com.nordarex.iwall.bean.DKCancelEquipmentResult
import com.nordarex.iwall.bean.DKCurrentVehicleDKResult
import com.nordarex.iwall.bean.DKDeleteAuthHistoryResult
import com.nordarex.iwall.bean.DKDownloadResult
import com.nordarex.iwall.bean.DKEquipmentListResult
import com.nordarex.iwall.bean.DKOwnerStatusResult
import com.nordarex.iwall.bean.DKPermissionResult
import com.nordarex.iwall.bean.DKRepealShareResult
import com.nordarex.iwall.bean.DKShareLimitResult
import com.nordarex.iwall.bean.DKShareResult
import com.nordarex.iwall.bean.DKSharedDKStateResult
import com.nordarex.iwall.data.source.EvreZaDataSource
import com.calleza.blekeylib.entity.ShareDkEntity

import javax.inject.Inject

/**
 * A thin pass-through over EvreZaDataSource. Results and exceptions reach the caller
 * unchanged.
 */
class EvreZaRepository @Inject constructor(
    private val evreZaDataSource: EvreZaDataSource
) {

    /**
     * 激活密钥
     */
    suspend fun activateEvreZa(
        vinArray: Array<String>,
        authToken: String
    ): DKActivateResult =
        evreZaDataSource.activateEvreZa(vinArray, authToken)

    /**
     * 下载密钥
     */
    suspend fun downLoadEvreZa(
        vin: String,
        dkId: String,
        authToken: String
    ): DKDownloadResult {
        // vin, dkId and authToken are all non-null and are passed in this order.
        return evreZaDataSource.downLoadEvreZa(vin, dkId, authToken)
    }

    /**
     * 分享密钥
     */
    suspend fun shareEvreZa(
        shareDkEntity: ShareDkEntity
    ): DKShareResult {
        // The entity is handed over as the caller built it.
        return evreZaDataSource.shareEvreZa(shareDkEntity)
    }

    /**
     * 撤销分享密钥
     */
    suspend fun repealShareEvreZa(
        vin: String,
        dkId: String
    ): DKRepealShareResult {
        // Only vin and dkId are sent, with no token.
        return evreZaDataSource.repealShareEvreZa(vin, dkId)

    }

    /**
     * 注销数字密钥
     */
    suspend fun cancelEvreZa(
        vin: String,
        authToken: String?
    ): DKCancelDKResult {
        // authToken may be null here, unlike in activateEvreZa and downLoadEvreZa, where
        // it is required.
        return evreZaDataSource.cancelEvreZa(vin, authToken)

    }

    /**
     * 获取被分享的数字密钥列表
     */
    suspend fun getBeSharedEvreZaList(
        vin: String?,
        pageSize: Int,
        pageNum: Int,
        type: Int
    ): DKBeSharedDKResult {
        // vin may be null. The Int arguments go in the order pageSize then pageNum, and swapping
        // them still compiles because both are Int.
        return evreZaDataSource.getBeSharedEvreZaList(vin, pageSize, pageNum, type)

    }

    /**
     * 分享者查询被分享者数字密钥状态
     */
    suspend fun getSharedDKStates(
        vin: String,
        pageNum: Int,
        pageSize: Int
    ): DKSharedDKStateResult {
        // pageNum comes before pageSize here, unlike getBeSharedEvreZaList.
        return evreZaDataSource.getSharedDKStates(vin, pageNum, pageSize)

    }

    /**
     * 车主拥有的数字钥匙状态查询
     */
    suspend fun getOwnerDKStatus(
        vin: String
    ): DKOwnerStatusResult {
        // vin is required here, unlike in getAuthorizationList.
        return evreZaDataSource.getOwnerDKStatus(vin)

    }

    /**
     * 授权管理页面功能
     */
    suspend fun getAuthorizationList(
        vin: String?
    ): DKAuthorizationResult {
        // A null vin is forwarded as null.
        return evreZaDataSource.getAuthorizationList(vin)

    }

    /**
     * 获取授权历史记录
     */
    suspend fun getAuthorizationHistoryList(
        vin: String?,
        pageNum: Int,
        pageSize: Int
    ): DKAuthorizationHistoryResult {
        // Paging order here is pageNum then pageSize, the reverse of getBeSharedEvreZaList.
        return evreZaDataSource.getAuthorizationHistoryList(vin, pageNum, pageSize)

    }

    /**
     * 删除授权历史
     */
    suspend fun deleteAuthorizationHistory(
        vin: String,
        dkIdArray: Array<String>?
    ): DKDeleteAuthHistoryResult {
        // dkIdArray may be null and is forwarded as null.
        return evreZaDataSource.deleteAuthorizationHistory(vin, dkIdArray)

    }

    /**
     * 获取设置权限配置信息
     */
    suspend fun getPermissionConfig(
        vin: String,
        permissionType: Int
    ): DKPermissionResult {
        // permissionType is forwarded without validation.
        return evreZaDataSource.getPermissionConfig(vin, permissionType)

    }

    /**
     * 获取控制设备列表信息
     */
    suspend fun getEquipmentList(
        vin: String
    ): DKEquipmentListResult {
        // vin is non-null and forwarded as given.
        return evreZaDataSource.getEquipmentList(vin)

    }

    /**
     * 注销控制设备
     */
    suspend fun cancelEquipment(
        deviceId: String?,
        vin: String?
    ): DKCancelEquipmentResult {
        // deviceId comes before vin, and both may be null.
        return evreZaDataSource.cancelEquipment(deviceId, vin)

    }

    /**
     * 获取当前车端使用的数字钥匙ID
     */
    suspend fun getCurrentVehicleDK(
        deviceId: String?,
        vin: String?
    ): DKCurrentVehicleDKResult {
        // Same argument order and nullability as cancelEquipment.
        return evreZaDataSource.getCurrentVehicleDK(deviceId, vin)

    }

    /**
     * 获取共享的数字钥匙数量限制
     */
    suspend fun getShareLimit(
        vin: String
    ): DKShareLimitResult {
        // vin is non-null and forwarded unchanged.
        return evreZaDataSource.getShareLimit(vin)

    }
}
