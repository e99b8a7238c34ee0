/*
 * Turns each callback-based digital-key operation of the DKAuthSDK singleton into a suspend
 * function that a coroutine caller can await. Every method builds an anonymous callback, hands it
 * to the SDK together with the caller's arguments, and suspends until the SDK calls back. It then
 * resumes with a result bean that packs the callback's arguments unchanged. Outcomes, including
 * failures, arrive as the code and msg fields of that bean and are never thrown as exceptions. The
 * class holds no state of its own, so its methods are independent of one another.
 */
package com.nordarex.iwall.data.source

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
import com.calleza.blekeylib.DKAuthSDK
import com.calleza.blekeylib.callback.dk.CancelEquipmentCallBack
import com.calleza.blekeylib.callback.dk.DKActivateCallBack
import com.calleza.blekeylib.callback.dk.DKAuthorizationCallBack
import com.calleza.blekeylib.callback.dk.DKAuthorizationHistoryCallBack
import com.calleza.blekeylib.callback.dk.DKCancelCallBack
import com.calleza.blekeylib.callback.dk.DKCurrentVehicleCallBack
import com.calleza.blekeylib.callback.dk.DKDeleteAuthHistoryCallBack
import com.calleza.blekeylib.callback.dk.DKDownLoadCallBack
import com.calleza.blekeylib.callback.dk.DKOwnerStatusCallBack
import com.calleza.blekeylib.callback.dk.DKPermissionCallBack
import com.calleza.blekeylib.callback.dk.DKRepealShareCallBack
import com.calleza.blekeylib.callback.dk.DKShareCallBack
import com.calleza.blekeylib.callback.dk.DKShareLimitCallBack
import com.calleza.blekeylib.callback.dk.DKSharedCallBack
import com.calleza.blekeylib.callback.dk.DkDriverStatesCallBack
import com.calleza.blekeylib.callback.dk.EquipmentCallBack
import com.calleza.blekeylib.dk.bean.PermissionBean
import com.calleza.blekeylib.dk.bean.entity.TeldaRaList
import com.calleza.blekeylib.dk.bean.entity.MobileInfo
import com.calleza.blekeylib.dk.bean.entity.SharedDkStates
import com.calleza.blekeylib.entity.ShareDkEntity

import javax.inject.Inject

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 数字钥匙相关数据源
 */
class EvreZaDataSource @Inject constructor() {

    /**
     * 激活数字钥匙
     */
    suspend fun activateEvreZa(
        vinArray: Array<String>,
        authToken: String
    ): DKActivateResult = suspendCancellableCoroutine { continuation ->
        val callback = object : DKActivateCallBack {
            // The SDK reports back by calling this method; failed is nullable here, so the result
            // bean may carry null instead of an empty list.
            override fun isDKActivateSuccess(
                failed: List<String>?,
                code: Int,
                msg: String
            ) {
                // Resuming completes the suspended call with this value; the null second argument
                // means no extra action runs if the coroutine was already cancelled, and the value
                // is then dropped. A CancellableContinuation can be resumed only once, so the SDK
                // must call this callback at most once per request.
                continuation.resume(DKActivateResult(failed, code, msg), null)
            }
        }
        // The callback is created before this call so it exists whenever the SDK answers, whether
        // at once or later on another thread.
        DKAuthSDK.getInstance().activateEvreZa(vinArray, authToken, callback)
        // The handler is empty, so cancelling the awaiting coroutine ends the suspension but sends
        // nothing to the SDK; its request runs to completion and its later answer is ignored.
        continuation.invokeOnCancellation { }
    }

    /**
     * 下载数字钥匙
     */
    suspend fun downLoadEvreZa(
        vin: String,
        dkId: String,
        authToken: String
    ): DKDownloadResult = suspendCancellableCoroutine { continuation ->
        val callback = object : DKDownLoadCallBack {
            // isSuccess, code and msg are copied into DKDownloadResult as they arrive; the wrapper
            // does not check how they agree with each other.
            override fun isDownLoadDkSuccess(
                isSuccess: Boolean,
                code: Int,
                msg: String
            ) {
                continuation.resume(DKDownloadResult(isSuccess, code, msg), null)
            }
        }
        // vin, dkId and authToken are passed on in the order declared here.
        DKAuthSDK.getInstance().downLoadEvreZa(vin, dkId, authToken, callback)
        // Same empty cancellation handler as in activateEvreZa, with the same effect.
        continuation.invokeOnCancellation { }
    }

    /**
     * 分享数字钥匙
     */
    suspend fun shareEvreZa(
        shareDkEntity: ShareDkEntity
    ): DKShareResult = suspendCancellableCoroutine { continuation ->
        val callback = object : DKShareCallBack {
            override fun isShareSuccess(
                isSuccess: Boolean,
                code: Int,
                msg: String
            ) {
                // The outcome goes back to the caller unchanged; whether a failed share raises an
                // error is left to the caller, which reads isSuccess and code.
                continuation.resume(DKShareResult(isSuccess, code, msg), null)
            }
        }
        // The whole ShareDkEntity goes to the SDK as received, so its fields must be filled in
        // before calling.
        DKAuthSDK.getInstance().shareEvreZa(shareDkEntity, callback)
        continuation.invokeOnCancellation { }
    }

    /**
     * 撤销数字钥匙分享
     */
    suspend fun repealShareEvreZa(
        vin: String,
        dkId: String
    ): DKRepealShareResult = suspendCancellableCoroutine { continuation ->
        val callback = object : DKRepealShareCallBack {
            override fun repealShareSuccess(
                isSuccess: Boolean,
                code: Int,
                msg: String
            ) {
                // Same pattern as shareEvreZa: the SDK's answer becomes DKRepealShareResult with
                // no changes.
                continuation.resume(DKRepealShareResult(isSuccess, code, msg), null)
            }
        }
        // Only vin and dkId are sent here; this call takes no authToken.
        DKAuthSDK.getInstance().repealShareEvreZa(vin, dkId, callback)
        continuation.invokeOnCancellation { }
    }

    /**
     * 注销数字钥匙
     */
    suspend fun cancelEvreZa(
        vin: String,
        authToken: String
    ): DKCancelDKResult = suspendCancellableCoroutine { continuation ->
        val callback = object : DKCancelCallBack {
            override fun cancelDKSuccess(
                isSuccess: Boolean,
                code: Int,
                msg: String
            ) {
                // The callback's three values are placed in DKCancelDKResult in the same order
                // they arrive.
                continuation.resume(DKCancelDKResult(isSuccess, code, msg), null)
            }
        }
        // Takes vin and authToken, the same pair activateEvreZa receives alongside its VIN array.
        DKAuthSDK.getInstance().cancelEvreZa(vin, authToken, callback)
        continuation.invokeOnCancellation { }
    }

    /**
     * 获取被分享的数字钥匙列表
     */
    suspend fun getBeSharedEvreZaList(
        vin: String,
        pageSize: Int,
        pageNum: Int,
        type: Int
    ): DKBeSharedDKResult = suspendCancellableCoroutine { continuation ->
        val callback = object : DKSharedCallBack {
            // datas is declared non-null, so Kotlin's parameter check throws before resume if the
            // SDK passes null, and the coroutine would stay suspended.
            override fun dkSharedList(
                datas: MutableList<TeldaRaList>,
                code: Int,
                msg: String
            ) {
                // The mutable list is placed in the result as received, so the SDK and the caller
                // hold the same list object.
                continuation.resume(DKBeSharedDKResult(datas, code, msg), null)
            }
        }
        // pageSize is passed before pageNum here, while getSharedDKStates and
        // getAuthorizationHistoryList pass pageNum first; both orders follow the declared
        // parameters.
        DKAuthSDK.getInstance().getBeSharedEvreZaList(vin, pageSize, pageNum, type, callback)
        continuation.invokeOnCancellation { }
    }

    /**
     * 获取共享钥匙状态
     */
    suspend fun getSharedDKStates(
        vin: String,
        pageNum: Int,
        pageSize: Int
    ): DKSharedDKStateResult = suspendCancellableCoroutine { continuation ->
        val callback = object : DkDriverStatesCallBack {
            // Unlike the list callbacks around it, datas is nullable here, so callers must handle
            // a null page as well as an empty one.
            override fun dkDriverStatus(
                datas: MutableList<SharedDkStates>?,
                code: Int,
                msg: String
            ) {
                continuation.resume(DKSharedDKStateResult(datas, code, msg), null)
            }
        }
        // Passes vin, pageNum and pageSize in the order declared here.
        DKAuthSDK.getInstance().getSharedDKStates(vin, pageNum, pageSize, callback)
        continuation.invokeOnCancellation { }
    }

    /**
     * 获取用户所拥有数字钥匙的状态
     */
    suspend fun getOwnerDKStatus(
        vin: String
    ): DKOwnerStatusResult = suspendCancellableCoroutine { continuation ->
        val callback = object : DKOwnerStatusCallBack {
            // This callback has four values: canDownload is an Int and not a Boolean, and it comes
            // with a dkId string.
            override fun dkOwnerStatus(
                canDownload: Int,
                downloadDkId: String,
                code: Int,
                msg: String
            ) {
                // canDownload and downloadDkId come back as received; the caller decides whether
                // downloadEvreZa should follow, using that dkId.
                continuation.resume(DKOwnerStatusResult(canDownload, downloadDkId, code, msg), null)
            }
        }
        // Needs only the vin.
        DKAuthSDK.getInstance().getOwnerDKStatus(vin, callback)
        continuation.invokeOnCancellation { }
    }

    /**
     * 获取存在授权关系的数字钥匙列表
     */
    suspend fun getAuthorizationList(
        vin: String
    ): DKAuthorizationResult = suspendCancellableCoroutine { continuation ->
        val callback = object : DKAuthorizationCallBack {
            override fun dkAuthorizationList(
                list: MutableList<TeldaRaList>,
                code: Int,
                msg: String
            ) {
                // The list is passed through unfiltered and unsorted.
                continuation.resume(DKAuthorizationResult(list, code, msg), null)
            }
        }
        // This call takes no paging arguments, so the whole list arrives in one callback.
        DKAuthSDK.getInstance().getAuthorizationList(vin, callback)
        continuation.invokeOnCancellation { }
    }

    /**
     * 获取授权记录列表
     */
    suspend fun getAuthorizationHistoryList(
        vin: String,
        pageNum: Int,
        pageSize: Int
    ): DKAuthorizationHistoryResult = suspendCancellableCoroutine { continuation ->
        val callback = object : DKAuthorizationHistoryCallBack {
            override fun dkAuthorizationHistoryList(
                list: MutableList<TeldaRaList>,
                code: Int,
                msg: String
            ) {
                // Like getSharedDKStates, the paging values come back only as the contents of the
                // list; the result carries no page number or total.
                continuation.resume(DKAuthorizationHistoryResult(list, code, msg), null)
            }
        }
        // Passes vin, pageNum and pageSize in the order declared here.
        DKAuthSDK.getInstance().getAuthorizationHistoryList(vin, pageNum, pageSize, callback)
        continuation.invokeOnCancellation { }
    }

    /**
     * 删除授权记录
     */
    suspend fun deleteAuthorizationHistory(
        vin: String,
        dkIdArray: Array<String>
    ): DKDeleteAuthHistoryResult = suspendCancellableCoroutine { continuation ->
        val callback = object : DKDeleteAuthHistoryCallBack {
            override fun deleteAuthHistory(
                isSuccess: Boolean,
                code: Int,
                msg: String
            ) {
                // A single isSuccess covers the whole dkIdArray; the callback does not report
                // which ids failed.
                continuation.resume(DKDeleteAuthHistoryResult(isSuccess, code, msg), null)
            }
        }
        // The array goes to the SDK as given; this wrapper does not check it for duplicate or
        // empty entries.
        DKAuthSDK.getInstance().deleteAuthorizationHistory(vin, dkIdArray, callback)
        continuation.invokeOnCancellation { }
    }

    /**
     * 获取权限配置
     */
    suspend fun getPermissionConfig(
        vin: String,
        permissionType: Int
    ): DKPermissionResult = suspendCancellableCoroutine { continuation ->
        val callback = object : DKPermissionCallBack {
            override fun permissionConfig(
                permissionBean: PermissionBean,
                code: Int,
                msg: String
            ) {
                // The PermissionBean is declared non-null and is passed on as the SDK built it.
                continuation.resume(DKPermissionResult(permissionBean, code, msg), null)
            }
        }
        // permissionType is an Int code handed straight to the SDK; its values are defined there.
        DKAuthSDK.getInstance().getPermissionConfig(vin, permissionType, callback)
        continuation.invokeOnCancellation { }
    }

    /**
     * 移动设备列表
     */
    suspend fun getEquipmentList(
        vin: String
    ): DKEquipmentListResult = suspendCancellableCoroutine { continuation ->
        val callback = object : EquipmentCallBack {
            override fun equipmentList(
                list: MutableList<MobileInfo>,
                code: Int,
                msg: String
            ) {
                // The MobileInfo list becomes DKEquipmentListResult with no changes.
                continuation.resume(DKEquipmentListResult(list, code, msg), null)
            }
        }
        // Needs only the vin.
        DKAuthSDK.getInstance().getEquipmentList(vin, callback)
        continuation.invokeOnCancellation { }
    }

    /**
     * 取消数字钥匙设备绑定
     */
    suspend fun cancelEquipment(
        deviceId: String,
        vin: String
    ): DKCancelEquipmentResult = suspendCancellableCoroutine { continuation ->
        val callback = object : CancelEquipmentCallBack {
            override fun cancelEquipment(
                isSuccess: Boolean,
                code: Int,
                msg: String
            ) {
                // The SDK's answer is passed back unchanged.
                continuation.resume(DKCancelEquipmentResult(isSuccess, code, msg), null)
            }
        }
        // deviceId comes before vin in this call, the reverse of most other methods here.
        DKAuthSDK.getInstance().cancelEquipment(deviceId, vin, callback)
        continuation.invokeOnCancellation { }
    }

    /**
     * 获取当前车辆数字钥匙的ID
     */
    suspend fun getCurrentVehicleDK(
        deviceId: String,
        vin: String
    ): DKCurrentVehicleDKResult = suspendCancellableCoroutine { continuation ->
        val callback = object : DKCurrentVehicleCallBack {
            override fun currentVehicleDK(
                dkId: String,
                code: Int,
                msg: String
            ) {
                // The returned dkId goes into DKCurrentVehicleDKResult as a plain string.
                continuation.resume(DKCurrentVehicleDKResult(dkId, code, msg), null)
            }
        }
        // The SDK call takes only the callback; deviceId and vin are not forwarded to it.
        DKAuthSDK.getInstance().getCurrentVehicleDK(callback)
        continuation.invokeOnCancellation { }
    }

    /**
     * 获取分享数量限制
     */
    suspend fun getShareLimit(
        vin: String
    ): DKShareLimitResult = suspendCancellableCoroutine { continuation ->
        val callback = object : DKShareLimitCallBack {
            // This is the only callback here without a code argument; it reports four counts plus
            // msg.
            override fun shareLimit(
                shareLimit: Int,
                totalShare: Int,
                overageShare: Int,
                usedShare: Int,
                msg: String
            ) {
                // The four counts are passed through positionally, so the order in
                // DKShareLimitResult must match shareLimit, totalShare, overageShare, usedShare.
                continuation.resume(DKShareLimitResult(shareLimit, totalShare, overageShare, usedShare, msg), null)
            }
        }
        // Needs only the vin.
        DKAuthSDK.getInstance().getShareLimit(vin, callback)
        // Same empty cancellation handler as in every other method of this class.
        continuation.invokeOnCancellation { }
    }
}
