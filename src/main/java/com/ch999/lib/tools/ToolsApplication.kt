/*
 * At startup, sets up the context provider, then page-view tracking with a reporter built from the
 * default report config.
 */
package com.ch999.lib.tools

import android.app.Application
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.statistics.Statistics
import statistics.DefaultReporterFactory
import statistics.ReportConfig

class ToolsApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // This must run before anything calls JiujiContextProvider.getContext, which would
        // otherwise throw.
        JiujiContextProvider.init(this)
        Statistics.trackPages(this, DefaultReporterFactory().createReporter(ReportConfig()))
    }
}
