/*
 * Sends tracking events to Firebase Analytics through a TrackingQueue, so events tracked before
 * the status is decided are held rather than sent. Each track call passes the event and the
 * current status to the queue. A coroutine started at construction collects the queue's output and
 * logs each event with Firebase. Setting the status also turns Firebase collection on only for
 * Enabled and off otherwise.
 */
package de.obnoza.tracking.tools

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import de.obnoza.tracking.TrackingEvent
import de.obnoza.tracking.TrackingKey
import de.obnoza.tracking.toolbase.TrackingAnalyticsTool
import de.obnoza.tracking.util.TrackingQueue
import de.obnoza.tracking.util.TrackingStatus
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FirebaseAnalyticsTool(context: Context) : TrackingAnalyticsTool {
    internal val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    private val queue = TrackingQueue<TrackingEvent>()

    override var status: TrackingStatus = TrackingStatus.Unknown
        set(value) {
            field = value
            setTrackingEnabled(status == TrackingStatus.Enabled)
        }

    private fun setTrackingEnabled(enabled: Boolean) {
        analytics.setAnalyticsCollectionEnabled(enabled)
    }

    override fun track(event: TrackingEvent) {
        queue.add(event, status)
    }

    override fun track(key: TrackingKey) {
        queue.add(TrackingEvent(key.value), status)
    }

    /**
     * This block needs queue to be initialised first, which holds because property initialisers
     * and init blocks run in declaration order.
     */
    init {
        GlobalScope.launch {
            queue.out.collect { event ->
                analytics.logEvent(event.trackingKey, event.properties)
            }
        }
    }
}
