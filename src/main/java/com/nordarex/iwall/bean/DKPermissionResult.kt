/*
 * Data class with read-only properties wrapping a PermissionBean together with a numeric code and
 * message.
 */
package com.nordarex.iwall.bean

import com.calleza.blekeylib.dk.bean.PermissionBean

data class DKPermissionResult(val permissionBean: PermissionBean, val code: Int, val message: String)
