/*
 * Models one vehicle as a tree of Parcelable data classes, grouped into identity, Bluetooth key,
 * model, live status, permissions, sharing and remote-control state. Every property has a default,
 * so an empty vehicle can be built and filled in later. Parcelize generates the parcel code for
 * the outer class and for each nested type, which is itself Parcelable.
 */
package com.nordarex.module_truck.entity

import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

@Parcelize
data class VehicleEntity(
    var select: @RawValue MutableState<Boolean> = mutableStateOf(false),

    var baseInfo: BaseInfo = BaseInfo(),

    var bleInfo: BleInfo = BleInfo(),
    // 是否车主
    var isOwner: Boolean = false,

    var modelInfo: ModelInfo = ModelInfo(),
    // 车辆实时状态
    var realInfo: RealInfo = RealInfo(),
    // 最后修改时间
    var updateTime: Long = 0L,
    // 授权信息
    var authInfo: AuthInfo = AuthInfo(),
    // 分享信息
    var shareInfo: ShareInfo? = null,
    // 车控状态信息
    var vehicleState: VehicleState = VehicleState()


) : Parcelable {

    @Parcelize
    data class BaseInfo(
        var name: String = "",
        var picUrl: String = "",
        var picUrlLocation: String = "",
        var picUrlBleCtrl: String = "",
        var picUrlShare: String = "",
        var picUrlSelect: String = "",
        var plateNumber: String = "",
        var vin: String = "",
        var bleMac: String = ""


    ) : Parcelable

    @Parcelize
    data class BleInfo(
        var dkID: String = "",
        var isActivatedBlueToothKey: Boolean = false,
        var sn: String = "",
        var type: Int = 0,
        var mac: String = ""

    ) : Parcelable

    @Parcelize
    data class ModelInfo(
        var brandConfig: String = "",
        var modelSn: String = "",
        var topModelSn: String = "",
        var confType: String = "",
        var qz: Int = -1,
        var al: Int = -1
    ) : Parcelable

    /**
     * With no live data, the run-state text defaults to the offline label rather than null.
     */
    @Parcelize
    data class RealInfo(
        var enduranceMileage: String = "",
        var position: Position = Position(),
        var remainingCapacity: String = "",
        var vehicleRunState: Int = 0,
        var vehicleRunStateDesc: String? = "离线",
    ) : Parcelable {
        /**
         * A new Position has coordinates 0.0, 0.0 and a placeholder address.
         */
        @Parcelize
        data class Position(
            var latitude: Double = 0.0,
            var longitude: Double = 0.0,
            var address: String? = "--- ---"
        ) : Parcelable
    }

    /**
     * AuthInfo and ShareInfo use val, so changing a field means copy() or a new instance, unlike
     * the other nested classes.
     */
    @Parcelize
    data class AuthInfo(
        val blueTooth: Int = 0,
        val remoteControl: Int = 0,
        val ivi: Int = 0,
        val ota: Int = 0,
        val fastCoolHeat: Int = 0
    ) : Parcelable

    /**
     * The vehicle's shareInfo defaults to null, so readers must handle its absence.
     */
    @Parcelize
    data class ShareInfo(
        val shareCount: Int = 0,
        val maxSharedCount: Int = 0,
        val availableCount: Int = 0
    ) : Parcelable

    /**
     * Every field is var, so control state can be updated in place on the existing instance.
     */
    @Parcelize
    data class VehicleState(
        var acState: Int = 0,
        var doorLockState: Int = 0,
        var isQuickCold: Int = 0,
        var isQuickHot: Int = 0,
        var remainingTime: Int = 0,
        var temp: Double = 0.0,
        var windwState: Int = 0,
        var soc: Double = 0.0,
        var inVehicleTemp: String = ""

    ) : Parcelable
}
