/*
 * Opens an activity by route string, finding it among the package's manifest activities by their
 * PageRoute annotation.
 */
package router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

object PageRouter {

    /**
     * Starts the manifest's activity whose [PageRoute] is [url]; false when none has it.
     */
    fun open(context: Context, url: String): Boolean {
        // GET_ACTIVITIES fills the manifest's activity list; a null list means no route can match.
        val activities = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES).activities ?: return false
        val target = activities.firstOrNull {
            // Each activity class is loaded by name and checked in manifest order, and the first
            // matching route wins.
            Class.forName(it.name).getAnnotation(PageRoute::class.java)?.value == url
        } ?: return false
        val intent = Intent().setClassName(context, target.name)
        // Starting an activity from a non-Activity context such as the Application needs NEW_TASK,
        // or startActivity throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        return true
    }
}
