package de.obnoza.util

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import java.util.concurrent.CopyOnWriteArrayList

class MyPlanUpdaterManager {
    /**
     * One channel per updatePlan() caller: consumeEach cancels its channel when the caller's scope
     * ends, and that must not stop the signals for later callers.
     */
    private val channels = CopyOnWriteArrayList<Channel<Boolean>>()

    /**
     * Sends the flag to every open listener; each one gets every flag, in order.
     */
    fun refreshPlan(update: Boolean) {
        channels.removeAll { it.trySend(update).isClosed }
    }

    fun updatePlan(): ReceiveChannel<Boolean> = Channel<Boolean>(Channel.UNLIMITED).also { channels.add(it) }
}
