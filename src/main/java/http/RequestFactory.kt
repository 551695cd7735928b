/*
 * Wraps HttpClient's GET building and parsing into a suspend call that returns a Result instead of
 * taking a callback.
 */
package http

import com.scorpio.baselib.http.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.reflect.Type

object RequestFactory {

    fun <T> create(type: Type, url: String): GetRequest<T> = GetRequest(type, url)

    /**
     * A GET built and parsed as HttpClient's; the answer comes back as a Result.
     */
    class GetRequest<T>(private val type: Type, url: String) {

        // The builder is kept and rebuilt on each execute, so one GetRequest can run more than
        // once, with params added in between.
        private val builder = HttpClient().get().url(url)

        fun addParam(key: String, value: Any) = apply { builder.addParam(key, value) }

        // The blocking call runs on the IO dispatcher.
        suspend fun execute(): Result<T> = withContext(Dispatchers.IO) {
            // Network errors, non-2xx statuses and Gson failures all end up as Result.failure.
            runCatching {
                HttpClient.okHttpClient.newCall(builder.build().request).execute().use { HttpClient.parse<T>(it, type) }
            }
        }
    }
}
