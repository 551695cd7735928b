/*
 * Loads an image URL into an ImageView without any cache: it fetches the bytes with the shared
 * OkHttp client, decodes them off the main thread, and sets the bitmap on the main thread only if
 * the view still wants that URL.
 */
package com.scorpio.mylib.utils

import android.graphics.BitmapFactory
import android.widget.ImageView
import com.scorpio.baselib.http.HttpClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

object ImageLoaderUtils {

    /**
     * The view's tag holds the url it last asked for, so a late answer for an older url is dropped.
     */
    fun loadImage(url: String?, view: ImageView) {
        // The tag is set before the early return, so clearing with null also cancels any earlier
        // load still in flight.
        view.tag = url
        if (url.isNullOrEmpty()) {
            view.setImageDrawable(null)
            return
        }
        HttpClient.okHttpClient.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
            // On failure the view keeps whatever it showed before.
            override fun onFailure(call: Call, e: IOException) {}

            override fun onResponse(call: Call, response: Response) {
                // decodeStream returns null for bytes it cannot decode, which then clears the
                // image.
                val bitmap = response.use { BitmapFactory.decodeStream(it.body!!.byteStream()) }
                // post runs the block on the main thread once the view is attached.
                view.post {
                    // If A is requested and then B, and A answers last, the tag is B, so A's
                    // bitmap is dropped.
                    if (view.tag == url) view.setImageBitmap(bitmap)
                }
            }
        })
    }
}
