/*
 * Mutable user fields: strings default empty, both password flags default false.
 */
package com.nordarex.module_truck.entity

data class UserEntity(
    var avatarUrl: String = "",
    var isSetPassword: Boolean = false,
    var isSetSecurePassword: Boolean = false,
    var mobile: String = "",
    var userId: String = "",
)
