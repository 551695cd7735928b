/*
 * These Robolectric tests run with native graphics and cover the staff-selection list, two binding
 * adapters and StaffCommentApi. The list test binds two rows inside a real activity. It then
 * checks the text, the background colors of selected and unselected rows, and the position
 * reported by clicks. It also waits until a head image served by the mock server has been decoded.
 * The API test sends each request through a small helper, which queues a reply, fires the request
 * and polls until a callback stores the answer. The test then checks the request the server
 * recorded.
 */
package com.ch999.order

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.jiujibase.util.ResultCallback
import com.ch999.lib.tools.waitFor
import com.ch999.order.adapter.StaffSelectAdapter
import com.ch999.order.adapter.ViewBindingAdapters
import com.ch999.order.databinding.ItemStaffInfoBinding
import com.ch999.order.model.bean.Above5StarCommitBean
import com.ch999.order.model.bean.StaffDetailBean
import com.ch999.order.model.bean.StaffInfo
import com.ch999.order.model.request.StaffCommentApi
import config.HostConfig
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StaffTest {

    private val server = MockWebServer()

    @Test
    fun staffList() {
        // A 2×2 bitmap is encoded as PNG into the buffer and served as the image body.
        val png = Buffer().also { Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it.outputStream()) }
        server.enqueue(MockResponse().setBody(png))
        val selected = mutableListOf<Int>()
        val adapter = StaffSelectAdapter(
            0,
            listOf(StaffInfo(server.url("/head.png").toString(), "Engineer", "Wang", "南山店", 4.5f), StaffInfo("", "Tech", "Li")),
            selected::add
        )
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        list.adapter = adapter
        // Idling lets the RecyclerView lay out and bind its rows. Until then,
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle()
        fun row(position: Int) = ItemStaffInfoBinding.bind(list.findViewHolderForAdapterPosition(position)!!.itemView)

        // The job name and the staff name are joined with a hyphen.
        assertEquals("Engineer-Wang", row(0).tvStaffName.text)
        assertEquals("南山店", row(0).tvAreaName.text)
        adapter.selectedIndex = 1
        // Setting selectedIndex changes the row backgrounds, and the idle lets that change reach
        // the views.
        shadowOf(Looper.getMainLooper()).idle()
        // The selected row gets fill 0x1AF21C1C, and the other row keeps 0xFFF7F8FA.
        assertEquals(0x1AF21C1C, (row(1).root.background as GradientDrawable).color!!.defaultColor)
        assertEquals(0xFFF7F8FA.toInt(), (row(0).root.background as GradientDrawable).color!!.defaultColor)
        row(1).btnSelect.performClick()
        row(0).root.performClick()
        // Both the select button and the whole row report their position, in click order: row 1
        // first, then row 0.
        assertEquals(listOf(1, 0), selected)
        // The image is loaded off the main thread, so the test polls until a decoded bitmap
        // reaches row 0.
        waitFor { row(0).ivStaffHead.drawable is BitmapDrawable }

        val clicks = mutableListOf<View>()
        ViewBindingAdapters.setSingleClick(list, clicks::add)
        list.performClick()
        list.performClick()
        // Two quick clicks count once. After 500 ms of looper time, a third click counts again,
        // giving 2 in total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        list.performClick()
        assertEquals(2, clicks.size)
        val image = ImageView(activity).apply { setImageBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) }
        ViewBindingAdapters.setImageUrl(image, "")
        // An empty URL clears the image that was set before.
        assertNull(image.drawable)
    }

    @Test
    fun staffCommentApi() {
        // The trailing slash is trimmed so that the API's leading-slash paths don't become a
        // double slash.
        HostConfig.setBaseUrl(server.url("").toString().trimEnd('/'))
        val api = StaffCommentApi()
        // The activity is built but not set up, because it only serves as a context.
        val context = Robolectric.buildActivity(Activity::class.java).get()
        var answer: Any? = null
        val text = object : ResultCallback<String>() {
            override fun onSuccess(result: String) { answer = result }
            override fun onError(e: Throwable) { answer = e }
        }
        // The answer is cleared before each request, so waitFor can't stop on the previous call's
        // result.
        fun call(response: MockResponse, request: () -> Unit): Any? {
            server.enqueue(response)
            answer = null
            request()
            waitFor { answer != null }
            return answer
        }

        // commitStaffDetail sends the bean as a JSON POST body with the fields in declaration
        // order.
        assertEquals("ok", call(MockResponse().setBody("ok")) { api.commitStaffDetail(context, Above5StarCommitBean("e1", 7, "很好"), text) })
        server.takeRequest().let {
            assertEquals("POST /web/api/orderComment/commitStaffDetail/v1 HTTP/1.1", it.requestLine)
            assertTrue(it.getHeader("Content-Type")!!.startsWith("application/json"))
            assertEquals("""{"evaluateId":"e1","staffId":7,"content":"很好"}""", it.body.readUtf8())
        }

        val detail = object : ResultCallback<StaffDetailBean>() {
            override fun onSuccess(result: StaffDetailBean) { answer = result }
            override fun onError(e: Throwable) { answer = e }
        }
        val body = """{"evaluateId":"e1","staffList":[{"staffHeadImg":"","jobName":"Engineer","staffName":"Wang","areaName":"南山店","score":4.5}]}"""
        assertEquals(
            StaffDetailBean("e1", listOf(StaffInfo("", "Engineer", "Wang", "南山店", 4.5f))),
            call(MockResponse().setBody(body)) { api.getStaffDetail(context, "c1", "2", detail) }
        )
        // getStaffDetail sends a GET with code and type as query parameters.
        assertEquals("/web/api/orderComment/getStaffDetail/v1?code=c1&type=2", server.takeRequest().path)

        assertEquals("ok", call(MockResponse().setBody("ok")) { api.submitJifenReward(context, "e1", 7, "5", text) })
        // submitJifenReward sends a form-encoded body. The fields are compared as a set, so their
        // order does not matter.
        assertEquals(setOf("evaluateId=e1", "staffId=7", "point=5"), server.takeRequest().body.readUtf8().split("&").toSet())

        // A 500 reply reaches onError as an IOException rather than reaching onSuccess.
        assertTrue(call(MockResponse().setResponseCode(500)) { api.submitJifenReward(context, "e1", 7, "5", text) } is IOException)
    }
}
