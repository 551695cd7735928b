/*
 * These Robolectric tests cover four services: DataStore preferences, the speed-test node request,
 * toasts in a resumed screen, and the statistics reporter. HttpClient.okHttpClient and
 * Statistics.reportUrl are process-wide settings, so the speed and statistics tests change them
 * and reset() puts them back after each test. Network calls are pointed at the MockWebServer,
 * either by an interceptor that rewrites every URL or by using a URL taken from the server. The
 * statistics test first fills the reporter's capped storage with no URL set, then sets the URL so
 * the stored events are uploaded.
 */
package com.ch999.lib.tools

import android.view.Gravity
import android.widget.TextView
import com.ch999.lib.jiujicache.preferences.datastore.DataStorePreferences
import com.ch999.lib.statistics.Statistics
import com.ch999.lib.tools.function.netspeed.model.data.NetSpeedConfigData
import com.ch999.lib.tools.function.netspeed.viewmodel.NetSpeedViewModel
import com.google.gson.JsonParser
import com.scorpio.baselib.http.HttpClient
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import statistics.DefaultReporterFactory
import statistics.Report
import statistics.ReportConfig
import toast.Toaster
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ServicesTest {

    private val server = MockWebServer()

    @After
    fun reset() {
        // Without this reset, the rewriting interceptor and the report URL would carry over into
        // whichever test runs next in the same process.
        HttpClient.okHttpClient = OkHttpClient()
        Statistics.reportUrl = null
    }

    @Test
    fun preferencesCache() {
        val preferences = DataStorePreferences(RuntimeEnvironment.getApplication(), "cache")
        preferences.putLong("visits", 42L)
        preferences.putString("city", "深圳")
        assertEquals(42L, preferences.getLong("visits", 0L))
        assertEquals("深圳", preferences.getString("city", ""))
        // A key that was never written returns the caller's default.
        assertEquals(7L, preferences.getLong("absent", 7L))
        preferences.remove("visits")
        // After remove(), the default comes back, which shows that the stored 42 is gone and not
        // just hidden.
        assertEquals(-1L, preferences.getLong("visits", -1L))
    }

    @Test
    fun speedTestNodes() {
        // The interceptor keeps the path and query but sends every request to the mock server over
        // plain http, whatever host the view model builds.
        HttpClient.okHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url.newBuilder().scheme("http").host(server.hostName).port(server.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build()
        server.enqueue(MockResponse().setBody("""[{"id":1,"name":"深圳","host":"sz.example"},{"id":2,"name":"北京","host":"bj.example"}]"""))
        // getSpeedTestConfig suspends and returns a Result, so runBlocking waits for it and
        // getOrThrow turns a failure into a test error.
        val nodes = runBlocking { NetSpeedViewModel().getSpeedTestConfig() }.getOrThrow()
        assertEquals(listOf(NetSpeedConfigData(1, "深圳", "sz.example"), NetSpeedConfigData(2, "北京", "bj.example")), nodes)
        // The node list is requested with page=1.
        assertEquals("1", server.takeRequest().requestUrl!!.queryParameter("page"))

        server.enqueue(MockResponse().setResponseCode(500))
        // A 500 reply must come back as a failed Result rather than as a thrown exception.
        assertTrue(runBlocking { NetSpeedViewModel().getSpeedTestConfig() }.isFailure)
    }

    @Test
    fun toastInResumedActivity() {
        launchDiagnosis()
        // A null message shows no toast at all, so the count stays 0.
        Toaster.show(null)
        assertEquals(0, ShadowToast.shownToastCount())
        Toaster.show("已保存")
        val toast = ShadowToast.getLatestToast()
        assertEquals(Gravity.CENTER, toast.gravity)
        assertEquals("已保存", (toast.view as TextView).text)
    }

    @Test
    fun statistics() {
        val storage = mutableListOf<String>()
        val executor = Executors.newSingleThreadScheduledExecutor()
        // storageLimit = 2 caps the stored list, and the executor is the thread the reporter works
        // on.
        val reporter = DefaultReporterFactory().createReporter(
            ReportConfig(mapOf("app" to "tools"), storage, storageLimit = 2, executor = executor)
        )
        // With three reports and a limit of 2, the oldest one ("a") is dropped and the newest two
        // remain.
        listOf("a", "b", "c").forEach { reporter.report(Report(it)) }
        // The executor has only one thread, so waiting on an empty task means every task queued
        // before it has finished.
        executor.submit {}.get()
        assertEquals(listOf("b", "c"), storage.map { JsonParser.parseString(it).asJsonObject["event"].asString })
        // No report URL has been set yet, so nothing is uploaded.
        assertEquals(0, server.requestCount)

        Statistics.reportUrl = server.url("/report").toString()
        server.enqueue(MockResponse())
        // Storing "click" pushes the list past 2, so "b" is dropped and the upload carries [c,
        // click]. That is why sent holds 2 entries and click is last, with the config's "app"
        // field merged in.
        reporter.report(Report("click", mapOf("button" to "ok")))
        executor.submit {}.get()
        val sent = JsonParser.parseString(server.takeRequest().body.readUtf8()).asJsonArray
        assertEquals(JsonParser.parseString("""{"event":"click","button":"ok","app":"tools"}"""), sent.last())
        assertEquals(2, sent.size())
        // After a successful upload, the storage is emptied.
        assertTrue(storage.isEmpty())

        // The app's own reporter hears the launcher screen resume.
        server.enqueue(MockResponse())
        // This launch is not seen by the local reporter. The upload comes from another reporter,
        // which sends a page_view when the screen resumes.
        launchDiagnosis()
        // The upload comes from another thread, so the test waits up to 5 seconds. A timeout gives
        // null, and the !! then fails the test.
        val page = server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()
        // The body is passed as the failure message, so a mismatch shows what was actually sent.
        assertTrue(page, page.contains(""""event":"page_view","screenUrl":"app/native/tools/function/networkDiagnosis""""))
    }
}
