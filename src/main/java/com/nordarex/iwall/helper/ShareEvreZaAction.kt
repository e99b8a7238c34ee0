/*
 * Receives the available permissions and builds a ShareDkEntity from the given VIN, time window
 * and recipient phone. It submits the entity through EvreZaSdk.shareEvreZa2, and
 * ShareEvreZaCallback relays the Boolean outcome to block.
 */
package com.nordarex.iwall.helper

import com.calleza.blekeylib.dk.bean.PermissionBean
import com.calleza.blekeylib.dk.bean.entity.Permission
import com.calleza.blekeylib.dk.bean.entity.ShareDkEntity
import evreza.sdk.EvreZaSdk

//分享蓝牙钥匙
internal class ShareEvreZaAction(
    val vin: String,
    val startTime: String,
    val endTime: String,
    val phone: String,
    private val block: (result: Boolean) -> Unit
) : (List<Permission>) -> Unit {
    override fun invoke(permissions: List<Permission>) {
        val dkEntity = ShareDkEntity()
        dkEntity.vin = vin
        val permissionBean = PermissionBean()
        val permissionList = mutableListOf<Permission>()
        // Only permissions with permissionType 1 are kept, and each kept one is marked isChoice.
        // For example, types [1, 2, 1] yield two chosen entries. The flag is set on the caller's
        // own Permission objects.
        permissions.forEach {
            if (it.permissionType == 1) {
                permissionList.add(it)
            }
        }
        permissionList.forEach {
            it.isChoice = true
        }
        permissionBean.permissionList = permissionList
        dkEntity.permissionBean = permissionBean
        dkEntity.startTime = startTime
        dkEntity.endTime = endTime
        dkEntity.keyType = 2
        dkEntity.times = 0
        // The recipient array holds just the single phone number passed in.
        dkEntity.recipient = arrayOf(phone)
        EvreZaSdk.getInstance().shareEvreZa2(dkEntity, ShareEvreZaCallback(block))
    }
}
