/*
 * Holds items while the tracking status is undecided and releases them in order through a shared
 * flow. Under Unknown, items wait in a locked list. Under Enabled, waiting items are flushed
 * first, then the new one is emitted, and it is queued instead if the flow's buffer is full.
 * Disabled clears the list, and the new item is discarded too.
 */
package de.obnoza.tracking.util

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.util.LinkedList
import java.util.Queue

@Suppress("EXPERIMENTAL_API_USAGE")
class TrackingQueue<T> {

    private val queue: Queue<T> = LinkedList()

    private val _out = MutableSharedFlow<T>(extraBufferCapacity = 1000)

    val out: SharedFlow<T> = _out.asSharedFlow()

    fun add(data: T, status: TrackingStatus) {
        when (status) {
            TrackingStatus.Unknown -> queue(data)
            TrackingStatus.Enabled -> {
                flush()
                if (!send(data)) {
                    queue(data)
                }
            }
            TrackingStatus.Disabled -> drop()
        }
    }

    private fun send(event: T): Boolean = _out.tryEmit(event)

    private fun queue(event: T) {
        synchronized(queue) {
            queue.add(event)
        }
    }

    private fun flush() {
        synchronized(queue) {
            // Stops at the first failed emit, so the head stays queued and the order is kept for
            // the next flush.
            while (queue.isNotEmpty() && send(queue.element())) {
                queue.remove()
            }
        }
    }

    private fun drop() {
        synchronized(queue) {
            queue.clear()
        }
    }
}
