/*
 * Serialises a report as a flat JSON object.
 */
package com.ch999.lib.statistics.filler

import com.google.gson.Gson
import statistics.Report

/**
 * Turns a report into one JSON object: its event name, its params and the common params.
 */
class EventFiller(private val commonParams: Map<String, Any?>) {

    private val gson = Gson()

    /**
     * Later maps win on equal keys, so a common param overrides a report param, and both override
     * "event"; with params {a=1} and common {a=2}, the output is {"event":…,"a":2}.
     */
    fun fill(report: Report): String = gson.toJson(mapOf("event" to report.name) + report.params + commonParams)
}
