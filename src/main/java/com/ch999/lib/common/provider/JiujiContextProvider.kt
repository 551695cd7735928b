/*
 * Holds the application context and tracks which activity is resumed, by listening to every
 * activity's lifecycle once init has been called.
 */
package com.ch999.lib.common.provider

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * The application context and the activity now in the foreground.
 */
object JiujiContextProvider {

    /**
     * Set only by init; calling getContext before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var application: Application

    private var currentActivity: Activity? = null

    fun init(application: Application) {
        this.application = application
        // Calling init more than once registers another listener; each one writes the same field.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {
                // The identity check clears the field only when the paused activity is the one
                // recorded, so another activity's pause leaves it alone; between a pause and the
                // next resume, getCurrentActivity returns null.
                if (currentActivity === activity) currentActivity = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun getContext(): Context = application

    fun getCurrentActivity(): Activity? = currentActivity
}
