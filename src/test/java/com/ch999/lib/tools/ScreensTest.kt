/*
 * Robolectric tests of the tools screens. They cover the facade's dialog and toast, the base
 * activity's redirect and font scale, loading and failure handling, the title bar, the network
 * diagnosis text and route, and a recorder tied to its owner. The host dependency is swapped per
 * test and cleared afterwards.
 */
package com.ch999.lib.tools

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ch999.lib.tools.base.BaseActivity
import com.ch999.lib.tools.base.DependencyHolder
import com.ch999.lib.tools.base.ToolsFacade
import com.ch999.lib.tools.function.R
import com.ch999.lib.tools.function.network.view.NetworkDiagnosisActivity
import com.ch999.lib.tools.function.noise.helper.MediaRecorderHelper
import dialog.AgreementDialog
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import router.PageRouter

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @After
    fun reset() {
        // Tests set a host dependency, so it is cleared to keep one test from leaking into the
        // next.
        DependencyHolder.dependency = null
    }

    /**
     * This runs everything posted to the main looper, including dialog dismissals and finished
     * coroutines.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun facadeDialogToastAndDependency() {
        val activity = launchDiagnosis().get()
        // lateinit because the callback refers to the dialog, which is only fetched after
        // showDialog creates it.
        lateinit var dialog: AlertDialog
        var showingAtCallback: Boolean? = null
        ToolsFacade.showDialog(activity, "提示", "确认删除？") { showingAtCallback = dialog.isShowing }
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("确认删除？", dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The callback is expected after the dialog has been dismissed, so it sees isShowing
        // false.
        assertEquals(false, showingAtCallback)

        ToolsFacade.showToast(null, "a")
        ToolsFacade.showToast(activity, null)
        // A null activity or null text is expected to show no toast at all.
        assertNull(ShadowToast.getLatestToast())

        DependencyHolder.dependency = hostDependency("https://later.example")
        // The host is expected to follow the dependency set after launch, so it is read at call
        // time.
        assertEquals("https://later.example", ToolsFacade.host)
    }

    @Test
    fun baseActivitySendsToLoginAndKeepsFontScale() {
        RuntimeEnvironment.setFontScale(1.5f)
        // Only create is run; the expectation is that this alone triggers the redirect.
        val activity = Robolectric.buildActivity(BaseActivity::class.java).create().get()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // This matches HostConfig's default base URL plus /login.
        assertEquals("https://m.mall.example/login", started.dataString)
        assertTrue(activity.isFinishing)
        // The activity is expected to keep a font scale of 1 even though the device scale is 1.5.
        assertEquals(1f, activity.resources!!.configuration.fontScale)

        val screen = launchDiagnosis().get()
        AgreementDialog(screen).apply { show() }.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // Declining the agreement finishes the activity that showed it.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun loadingAndFailureToast() {
        val activity = launchDiagnosis().get()
        var showingWhileLoading = false
        activity.loadWithLoading { showingWhileLoading = ShadowDialog.getLatestDialog().isShowing }
        idle()
        // The loading dialog is expected to be showing while the block runs and hidden once it
        // ends.
        assertTrue(showingWhileLoading)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // keepLoading is expected to leave the dialog up after the block.
        activity.loadWithLoading(keepLoading = true) {}
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        with(activity) { Result.failure<Unit>(IllegalStateException("加载失败")).handleResult() }
        // The failure's message is expected to become the toast text.
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun titleBar() {
        val activity = launchDiagnosis().get()
        assertEquals("网络诊断", activity.findViewById<TextView>(R.id.tvTitle)!!.text)
        assertEquals(1f, activity.findViewById<android.view.View>(R.id.viewTitleBg)!!.alpha)
        activity.findViewById<TextView>(R.id.ivBack)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun networkDiagnosisChecksAndRoute() {
        assertEquals(NetworkDiagnosisActivity::class.java.name, launcherIntent().component!!.className)
        // A default MockResponse answers 200 with an empty body, giving the "(200)" in the
        // expected text.
        val server = MockWebServer().apply { enqueue(MockResponse()) }
        DependencyHolder.dependency = hostDependency(server.url("/").toString())
        assertEquals("网络：已连接\n服务器 ${server.url("/")}：正常 (200)", diagnosis())
        // After shutdown the connection is refused, so the check falls into the failure text.
        server.shutdown()
        assertTrue(diagnosis().contains("：失败: "))

        val app = RuntimeEnvironment.getApplication()
        // The Application is not an Activity, so the router must add NEW_TASK, which is checked
        // below.
        assertTrue(PageRouter.open(app, "app/native/tools/function/networkDiagnosis"))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(NetworkDiagnosisActivity::class.java.name, started.component!!.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // An unknown route returns false and starts nothing.
        assertFalse(PageRouter.open(app, "app/native/none"))
    }

    private fun diagnosis(): String {
        // The fragment's root view is the TextView that the diagnosis writes to.
        val text = launchDiagnosis().get().supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.view as TextView
        // The in-progress suffix goes away only once the server check has set its result.
        waitFor { !text.text.endsWith("检测中…") }
        return text.text.toString()
    }

    @Test
    fun recorderStopsAndDeletesWithItsOwner() {
        val controller = launchDiagnosis()
        // The same activity serves as both arguments.
        val helper = MediaRecorderHelper(controller.get(), controller.get())
        assertTrue(helper.startRecording())
        assertTrue(helper.isRecording)
        helper.outputFile.writeText("audio")
        controller.pause().stop().destroy()
        assertFalse(helper.isRecording)
        // Destroying the owner is expected to stop recording and delete the output file.
        assertFalse(helper.outputFile.exists())
    }
}
