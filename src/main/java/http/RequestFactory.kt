package http

import com.google.gson.Gson
import com.scorpio.baselib.http.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import java.io.IOException
import java.lang.reflect.Type

object RequestFactory {

    fun <T> create(type: Type, url: String): GetRequest<T> = GetRequest(type, url)

    /**
     * A GET whose JSON answer is parsed into [type]; the params go into the query.
     */
    class GetRequest<T>(private val type: Type, url: String) {

        private val urlBuilder = url.toHttpUrl().newBuilder()

        fun addParam(key: String, value: Any) = apply {
            urlBuilder.addQueryParameter(key, value.toString())
        }

        suspend fun execute(): Result<T> = withContext(Dispatchers.IO) {
            runCatching {
                val request = Request.Builder().url(urlBuilder.build()).build()
                HttpClient.okHttpClient.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    Gson().fromJson<T>(response.body!!.string(), type)
                }
            }
        }
    }
}
