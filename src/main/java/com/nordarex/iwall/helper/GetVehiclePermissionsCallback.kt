/*
 * Forwards the permissionList of a successful permission request straight to the block. On failure
 * it only logs, so the block is not called and no empty list is sent in its place.
 */
package com.nordarex.iwall.helper

import com.calleza.blekeylib.dk.bean.PermissionBean
import com.calleza.blekeylib.dk.bean.entity.Permission
import com.calleza.blekeylib.entity.DKError
import callback.Callback

/**
 * 请求权限列表的回调
 */
internal class GetVehiclePermissionsCallback(private val block: (result: List<Permission>) -> Unit) : Callback<PermissionBean> {
    override fun onSuccess(permissionBean: PermissionBean) {
        DKLOG("getVehiclePermissions 请求权限列表 onSuccess= ${permissionBean.permissionList} ")
        block(permissionBean.permissionList)
    }

    override fun onFailure(dkError: DKError) {
        DKLOG("getVehiclePermissions 请求权限列表  onFailure =" + dkError.errorCode + "===" + dkError.errorDescribe)
    }
}
