/*
 * Declares how a Reporter is created from a ReportConfig.
 */
package statistics

interface ReporterFactory {
    fun createReporter(config: ReportConfig): Reporter
}
