/*
 * Holds the base URL in memory, changeable at runtime.
 */
package config

object HostConfig {

    private var baseUrl = "https://m.mall.example"

    fun getBaseUrl(): String = baseUrl

    fun setBaseUrl(url: String) {
        baseUrl = url
    }
}
