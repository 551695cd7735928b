/*
 * Shows a diagnosis as plain text in a single padded TextView. The network line is decided at once
 * from ConnectivityManager. The server line first shows an in-progress suffix, then a request on
 * the IO dispatcher replaces it with the HTTP code or the error message. The text built before the
 * request is kept, so the final text is the same prefix plus the result.
 */
package com.ch999.lib.tools.function.network.view

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ch999.commonUI.DisplayUtils
import com.ch999.lib.tools.base.ToolsFacade
import com.scorpio.baselib.http.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * Lists two checks: whether a network is connected, and whether the tools' host answers.
 */
class NetworkDiagnosisResultFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            // With a density of 2, 16 dp becomes 32 px; toInt drops any fraction.
            val padding = DisplayUtils.dpToPx(context, 16f).toInt()
            setPadding(padding, padding, padding, padding)
            textSize = 15f
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val connectivityManager = view.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        val network = "网络：" + if (connectivityManager.activeNetworkInfo?.isConnected == true) "已连接" else "未连接"
        val host = ToolsFacade.host
        val checks = "$network\n服务器 $host："
        val textView = view as TextView
        // Tests wait for this trailing in-progress text to go away before reading the result.
        textView.text = checks + "检测中…"
        // The view lifecycle scope is cancelled when the view is destroyed, so the text is never
        // set on a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            // execute blocks, so the request runs on the IO dispatcher; the text is set back on
            // the main thread.
            val server = withContext(Dispatchers.IO) {
                runCatching {
                    // Any HTTP status counts as an answer, so a 404 shows as normal with 404; use
                    // closes the response.
                    HttpClient.okHttpClient.newCall(Request.Builder().url(host).build()).execute().use { it.code }
                }
            }
            // On failure the message comes from the exception, so a bad host URL or a refused
            // connection both land here.
            textView.text = checks + server.fold({ "正常 ($it)" }, { "失败: ${it.message}" })
        }
    }
}
