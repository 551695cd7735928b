/*
 * Settings for a reporter: shared params, report storage and its size cap, and send policy,
 * interval and executor.
 */
package statistics

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class ReportConfig(
    val commonParams: Map<String, Any?> = emptyMap(),
    val storage: MutableList<String> = mutableListOf(),
    val storageLimit: Int = 100,
    val reportPolicy: ReportPolicy = ReportPolicy.IMMEDIATE,
    val reportInterval: Long = 30_000,
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "statistics").apply { isDaemon = true }
    }
)
