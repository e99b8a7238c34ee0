package com.nordarex.lib_https.constans

import com.blankj.utilcode.util.SPStaticUtils

/**
 * The app's base URLs by key ("iov", "tsp", "h5"), under the domain (环境) chosen in the
 * settings, kept in SharedPreferences under "Urldomain".
 *
 * A domain that is itself a URL ("http://127.0.0.1:8080") answers every key with that URL, so
 * the whole app can be pointed at one server.
 */
object HTTPUrlMannage {

    private const val KEY_URL_DOMAIN = "Urldomain"

    const val PING_DOMAIN = "release"
    const val TEST_DOMAIN = "dev"
    const val TEST1_DOMAIN = "test1"
    const val TEST2_DOMAIN = "test2"
    const val TEST3_DOMAIN = "test3"
    const val TEST4_DOMAIN = "test4"

    /** The domains the identity dialog offers. */
    val branchList = listOf(PING_DOMAIN, TEST_DOMAIN, TEST1_DOMAIN, TEST2_DOMAIN, TEST3_DOMAIN, TEST4_DOMAIN)

    private val urls = mapOf(
        PING_DOMAIN to hosts(""),
        TEST_DOMAIN to hosts("-dev"),
        TEST1_DOMAIN to hosts("-test1"),
        TEST2_DOMAIN to hosts("-test2"),
        TEST3_DOMAIN to hosts("-test3"),
        TEST4_DOMAIN to hosts("-test4")
    )

    private fun hosts(suffix: String) = mapOf(
        "iov" to "https://iov$suffix.nordarex.com",
        "tsp" to "https://tsp$suffix.nordarex.com",
        "h5" to "https://h5$suffix.nordarex.com"
    )

    /**
     * The chosen domain; it takes effect for every URL asked for after it is set.
     */
    var urlDomain: String
        get() = SPStaticUtils.getString(KEY_URL_DOMAIN, PING_DOMAIN)
        set(value) = SPStaticUtils.put(KEY_URL_DOMAIN, value, true)

    fun putUrlDomain(domain: String) {
        urlDomain = domain
    }

    /**
     * The base URL of key under the chosen domain, without a trailing "/".
     */
    fun getUrl(key: String): String {
        val domain = urlDomain
        return urls[domain]?.get(key) ?: domain.trimEnd('/')
    }
}
