/*
 * Supplies the app code and pool code as computed properties that pick between a release and a
 * non-release constant on each read.
 */
package com.nordarex.lib_https.constans

import com.blankj.utilcode.util.SPStaticUtils

object AppConstants {

    private const val APP_CODE_RELEASE = "YOUR_APP_CODE_RELEASE"
    private const val APP_CODE_UNRELEASE = "YOUR_APP_CODE_UNRELEASE"
    private const val POOL_CODE_RELEASE = "YOUR_POOL_CODE_RELEASE"
    private const val POOL_CODE_UNRELEASE = "YOUR_POOL_CODE_UNRELEASE"



    val appCode: String
        get() = if ("release" != "release" && SPStaticUtils.getString("Urldomain", "dev") != "release") {
            APP_CODE_UNRELEASE
        } else {
            APP_CODE_RELEASE
        }

    val poolCode: String
        get() = if ("release" != "release" && SPStaticUtils.getString("Urldomain", "dev") != "release") {
            POOL_CODE_UNRELEASE
        } else {
            POOL_CODE_RELEASE
        }
}
