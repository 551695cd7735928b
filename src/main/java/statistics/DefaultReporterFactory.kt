/*
 * Builds a ReportDispatcher from a ReportConfig. It wires an EventFiller holding the config's
 * common params to a ReportRepository that sends reports through HttpReportSender.
 */
package statistics

import com.ch999.lib.statistics.filler.EventFiller
import com.ch999.lib.statistics.reposiory.ReportRepository
import transport.HttpReportSender

open class DefaultReporterFactory : ReporterFactory {
    override fun createReporter(config: ReportConfig): Reporter {
        val repo = ReportRepository(HttpReportSender(), config.storage, config.storageLimit)
        return ReportDispatcher(EventFiller(config.commonParams), repo, config.reportPolicy, config.reportInterval, config.executor)
    }
}
