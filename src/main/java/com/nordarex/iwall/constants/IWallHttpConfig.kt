package com.nordarex.iwall.constants

import com.nordarex.lib_https.constans.HTTPUrlMannage

object IWallHttpConfig {
    val BASE_URL: String = HTTPUrlMannage.getUrl("tsp") + "/nordarex-app/"
    const val SERVER_CER_PWD = ""
    const val CLIENT_CER_PWD = ""
    const val SERVER_CER = "serverRootCert.bks"
    const val CLIENT_CER = "clientRelease.pfx"
    // Whether to verify the domain name of the server cer.
    const val VERIFY_DOMAIN_NAME = false
    // Set to verify server cer locally.
    const val VERIFY_SERVER_CER = false
}
