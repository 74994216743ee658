/*
 * Writes each tracked event to the Timber debug log only while the status is Enabled; nothing is
 * buffered, so events tracked under Unknown or Disabled are lost.
 */
package de.obnoza.tracking.tools

import de.obnoza.tracking.TrackingEvent
import de.obnoza.tracking.TrackingKey
import de.obnoza.tracking.toolbase.TrackingAnalyticsTool
import de.obnoza.tracking.util.TrackingStatus
import timber.log.Timber

class LogTrackingTool : TrackingAnalyticsTool {
    /**
     * Events are logged only while tracking is enabled.
     */
    override var status: TrackingStatus = TrackingStatus.Unknown

    override fun track(event: TrackingEvent) {
        if (status == TrackingStatus.Enabled) Timber.d(String.format("TrackingEvent: %s | %s", event.trackingKey, event.properties))
    }

    override fun track(key: TrackingKey) {
        // Wraps the key's value in an event so that both overloads log the same format.
        TrackingEvent(key.value).let { event ->
            if (status == TrackingStatus.Enabled) Timber.d(String.format("TrackingEvent: %s | %s", event.trackingKey, event.properties))
        }
    }
}
