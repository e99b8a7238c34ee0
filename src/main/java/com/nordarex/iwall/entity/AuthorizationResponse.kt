/*
 * Immutable holder for the single code string of an authorization response.
 */
package com.nordarex.iwall.entity

data class AuthorizationResponse constructor(
    val code: String
)
