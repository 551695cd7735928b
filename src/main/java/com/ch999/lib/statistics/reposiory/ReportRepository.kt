/*
 * Bounded outbox of serialized reports that sends them all in one JSON array.
 */
package com.ch999.lib.statistics.reposiory

import transport.ReportSender

/**
 * Keeps the newest [storageLimit] reports until the sender has taken them.
 */
class ReportRepository(
    private val sender: ReportSender,
    private val storage: MutableList<String>,
    private val storageLimit: Int
) {

    @Synchronized
    fun save(data: String) {
        storage.add(data)
        // This drops the oldest first; with a limit of 100, saving a 101st removes the first.
        while (storage.size > storageLimit) {
            storage.removeAt(0)
        }
    }

    @Synchronized
    fun flush() {
        if (storage.isEmpty()) return
        val count = storage.size
        // The items are joined as a JSON array of the stored strings, which are themselves JSON
        // objects.
        if (sender.send(storage.joinToString(",", "[", "]"))) {
            // Only the items that were sent are removed; on a failed send they all stay for the
            // next flush.
            storage.subList(0, count).clear()
        }
    }
}
