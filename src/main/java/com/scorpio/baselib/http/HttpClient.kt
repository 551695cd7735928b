/*
 * A small fluent HTTP layer over one shared OkHttpClient. A builder picks GET with query params,
 * POST with a Gson JSON body, or POST with a form, then builds a RequestCall. The call runs
 * asynchronously, parses a 2xx body into the callback's recorded type, and posts the result or
 * error to the main thread. The static parse is also used by blocking callers elsewhere.
 */
package com.scorpio.baselib.http

import android.os.Handler
import android.os.Looper
import com.ch999.jiujibase.util.ResultCallback
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Type

class HttpClient {

    /**
     * The client instance holds no state; these methods only start builders.
     */
    fun get() = RequestBuilder(Method.GET)

    fun postJson() = RequestBuilder(Method.POST_JSON)

    fun postForm() = RequestBuilder(Method.POST_FORM)

    enum class Method { GET, POST_JSON, POST_FORM }

    class RequestBuilder(private val method: Method) {
        private var url = ""
        /**
         * Insertion order is kept, so query and form fields are sent in the order they were added;
         * re-adding a key replaces its value but keeps its place.
         */
        private val params = LinkedHashMap<String, Any>()
        /**
         * JSON posting serialises this as it stands; with nothing set, Gson writes the literal
         * null.
         */
        private var jsonContent: Any? = null
        private var tag: Any? = null

        fun url(url: String) = apply { this.url = url }

        fun addParam(key: String, value: Any) = apply { params[key] = value }

        fun params(params: Map<String, Any>) = apply { this.params.putAll(params) }

        fun jsonContent(content: Any) = apply { jsonContent = content }

        fun tag(tag: Any) = apply { this.tag = tag }

        fun build(): RequestCall {
            // A null tag is allowed and means the request carries no tag of that type.
            val builder = Request.Builder().tag(tag)
            when (method) {
                Method.GET -> builder.url(url.toHttpUrl().newBuilder().apply {
                    params.forEach { (key, value) -> addQueryParameter(key, value.toString()) }
                }.build())
                // Only jsonContent is sent here; params added to a JSON builder are ignored.
                Method.POST_JSON -> builder.url(url)
                    .post(Gson().toJson(jsonContent).toRequestBody("application/json".toMediaType()))
                // Only params are sent here, form-encoded with toString values; jsonContent is
                // ignored.
                Method.POST_FORM -> builder.url(url).post(FormBody.Builder().apply {
                    params.forEach { (key, value) -> add(key, value.toString()) }
                }.build())
            }
            return RequestCall(builder.build())
        }
    }

    /**
     * Runs on OkHttp's threads; the callback hears the result on the main thread.
     */
    class RequestCall(val request: Request) {

        /**
         * Callback type is read from the ResultCallback.
         */
        fun <T> execute(callback: ResultCallback<T>) {
            okHttpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Network failures before any response, such as DNS errors or timeouts, go
                    // straight to onError on the main thread.
                    mainHandler.post { callback.onError(e) }
                }

                override fun onResponse(call: Call, response: Response) {
                    // Parsing runs on OkHttp's thread and use closes the response; runCatching
                    // turns both HTTP errors and Gson failures into a failed Result.
                    val result = runCatching { response.use { parse<T>(it, callback.type) } }
                    // fold sends a success to onSuccess and any caught throwable to onError,
                    // always on the main looper.
                    mainHandler.post { result.fold(callback::onSuccess, callback::onError) }
                }
            })
        }
    }

    companion object {
        /**
         * The one client that every request of the app goes through.
         */
        var okHttpClient = OkHttpClient()

        /**
         * Lazy creation means the Handler is first made when a response arrives, always bound to
         * the main looper, whichever thread that happens on.
         */
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        /**
         * A 2xx body as [type]: a String as it came, anything else through Gson; other codes throw.
         */
        fun <T> parse(response: Response, type: Type): T {
            // A non-2xx status throws, for example IOException("HTTP 404"), before the body is
            // read.
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            // string() reads the whole body into memory and can be called only once per response.
            val body = response.body!!.string()
            @Suppress("UNCHECKED_CAST")
            return if (type == String::class.java) body as T else Gson().fromJson(body, type)
        }
    }
}
