/*
 * Helpers shared by tests in several packages: they find the app's launcher intent, bring the
 * network diagnosis screen to resumed with the main looper flushed, poll for results that come
 * from other threads, and build a dependency proxy.
 */
package com.ch999.lib.tools

import android.content.Intent
import android.os.Looper
import com.ch999.lib.tools.base.DependencyHolder
import com.ch999.lib.tools.function.network.view.NetworkDiagnosisActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

fun launcherIntent(): Intent = RuntimeEnvironment.getApplication().let {
    // The !! fails the test if the manifest declares no launcher activity.
    it.packageManager.getLaunchIntentForPackage(it.packageName)!!
}

/**
 * setup() runs create, start and resume, and idle() then runs any work those steps posted to the
 * main thread.
 */
fun launchDiagnosis() = Robolectric.buildActivity(NetworkDiagnosisActivity::class.java, launcherIntent()).setup()
    .also { shadowOf(Looper.getMainLooper()).idle() }

/** Runs the main looper until [condition] holds, for answers that come from other threads. */
fun waitFor(condition: () -> Boolean) {
    // The loop tries 100 times with a 50 ms sleep between tries, so it gives up after about 5
    // seconds.
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(50)
    }
    fail("timed out")
}

/** A dependency that answers [host] and is called for nothing else. */
fun hostDependency(host: String) = Proxy.newProxyInstance(
    DependencyHolder::class.java.classLoader, arrayOf(DependencyHolder.ToolsDependency::class.java)
) { _, _, _ -> host } as DependencyHolder.ToolsDependency
