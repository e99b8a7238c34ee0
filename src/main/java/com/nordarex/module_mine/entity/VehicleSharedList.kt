/*
 * Plain data classes grouping a vehicle's shares with their count totals; each share holds
 * receiver details, a start and end time as Long values, and nested permission fields.
 */
package com.nordarex.module_mine.entity

data class VehicleSharedList (
        var sharedList: List<Shared>,
        var shareInfo: ShareInfo
){
   data class  ShareInfo (
        var shareCount:Int,
        var maxAmount:Int,
        var useAmount:Int,
        var availableCount:Int
    )



    data class Shared(
        var dkId: String,
        var id: String,
        var receiverName: String,
        var receiverPhone: String,
        var sharedAuth: SharedAuth,
        var sharedEndTime: Long,
        var sharedStartTime: Long
    ) {
        /**
         * Each permission is held as an Int, not a Boolean.
         */
        data class SharedAuth(
            var blueTooth: Int,
            var ivi: Int,
            var ota: Int,
            var remoteControl: Int
        )
    }
}
