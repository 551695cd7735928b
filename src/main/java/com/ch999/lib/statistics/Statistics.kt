/*
 * Debug logging under one tag, plus page-view tracking that sends a report through the given
 * reporter whenever a marked activity resumes.
 */
package com.ch999.lib.statistics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import statistics.Report
import statistics.ReportablePage
import statistics.Reporter

object Statistics {

    private const val TAG = "Statistics"

    /**
     * Where reports are posted; nothing is sent while it is null or empty.
     */
    var reportUrl: String? = null

    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    fun logError(t: Throwable) {
        // The throwable's message may be null; the stack trace is still logged.
        Log.e(TAG, t.message, t)
    }

    /**
     * Reports a page_view each time a [ReportablePage] activity resumes.
     */
    fun trackPages(application: Application, reporter: Reporter) {
        // Each call adds another listener, so calling it twice reports every page view twice.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                // Only activities that implement the interface are reported; fragments and other
                // screens are not seen here.
                if (activity is ReportablePage) {
                    // extraData defaults to null through the interface, and it goes into the map
                    // as is.
                    reporter.report(Report("page_view", mapOf("screenUrl" to activity.screenUrl, "extraData" to activity.getExtraData())))
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
