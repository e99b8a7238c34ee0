/*
 * Immutable record of read-only fields, with its Boolean flags grouped in a nested Auth value.
 */
package com.nordarex.module_mine.entity

/**
 * As a data class, equality and copy cover every field, including auth; no field is nullable, so
 * each value must be given when constructing.
 */
data class DriverInfo(
    val id: Int,
    val driverTenantRelId: Int,
    val tenantId: Long,
    val phone: String,
    val userId: Long,
    val vin: String,
    val sourceType: Int,
    val userType: Int,
    val driverName: String,
    val permissionType: Int,
    val startTime: String,
    val endTime: String,
    val effectiveState: Int,
    val auth: Auth,
    val createBy: Long,
    val createName: String,
    val updateBy: Long,
    val updateName: String,
    val createTime: String,
    val updateTime: String,
    val plate: String,
    val maxShareAmount: Int,
    val shareCount: Int,
    val vehicleName: String,
    val remainDay: Int,
    val permanent: Boolean,
    val picUrl: String,
)
