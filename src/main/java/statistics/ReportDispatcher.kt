/*
 * Implements Reporter by storing each report as JSON, then sending stored reports on the executor:
 * after every report, or on a fixed timer.
 */
package statistics

import com.ch999.lib.statistics.filler.EventFiller
import com.ch999.lib.statistics.reposiory.ReportRepository
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Stores each filled report, then sends on the executor as the policy says.
 */
class ReportDispatcher(
    private val filler: EventFiller,
    private val repository: ReportRepository,
    private val policy: ReportPolicy,
    interval: Long,
    private val executor: ScheduledExecutorService
) : Reporter {

    init {
        if (policy == ReportPolicy.INTERVAL) {
            // The first flush comes one interval after construction, then one every interval; with
            // 30000 ms, at 30 s, 60 s and so on.
            executor.scheduleAtFixedRate(repository::flush, interval, interval, TimeUnit.MILLISECONDS)
        }
    }

    override fun report(report: Report) {
        // Filling and saving run on the caller's thread; only sending moves to the executor.
        repository.save(filler.fill(report))
        if (policy == ReportPolicy.IMMEDIATE) {
            // Each report queues its own flush; a flush that finds the storage empty returns at
            // once.
            executor.execute(repository::flush)
        }
    }
}
