/*
 * A Robolectric run of the app's launcher activity. It resolves the launch intent from the
 * manifest and drives the activity to resumed. It then waits for the network check to finish,
 * prints every visible text, and renders the window to a PNG.
 */
package com.ch999.lib.tools

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: opens the launcher screen as the system would, prints its texts, saves target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // The intent comes from the manifest's launcher entry; the !! fails the test if there is
        // none.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // setup moves the activity through create, start, postCreate, resume and visible, so the
        // views are laid out and have a size.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val decor = activity.window.decorView
        // Waits for the server check, which answers off the main thread.
        for (i in 0 until 50) {
            // idle runs every task queued on the main looper, which includes the coroutine that
            // sets the result.
            shadowOf(Looper.getMainLooper()).idle()
            if (!texts(decor).any { it.endsWith("检测中…") }) break
            // Up to 50 rounds of 100 ms, about 5 seconds, then the test goes on with whatever text
            // is there.
            Thread.sleep(100)
        }
        texts(decor).forEach(::println)
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The path is relative to the test's working directory, and the target folder must exist.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Depth-first in child order; Buttons are TextViews and are included, and hidden views are
     * skipped.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
