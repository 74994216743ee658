/*
 * Fans tracking state and events out to a list of tools, while itself acting as one
 * TrackingAnalyticsTool. A status set on it reaches every tool, but enabling and events reach only
 * tools that also implement TrackingAnalyticsTool.
 */
package de.obnoza.tracking

import de.obnoza.tracking.toolbase.TrackingAnalyticsTool
import de.obnoza.tracking.toolbase.TrackingTool
import de.obnoza.tracking.util.TrackingStatus

/**
 * Forwards tracking status changes and events to the given tracking tools.
 */
class TrackingAnalytics(
    private val trackingTools: List<TrackingTool>
) : TrackingAnalyticsTool {
    override var status: TrackingStatus = TrackingStatus.Unknown
        set(value) {
            field = value
            // Every tool gets the new status, including ones that are not analytics tools.
            trackingTools.forEach { tool -> tool.status = value }
        }

    fun enableAnalyticsTracking(enable: Boolean) {
        trackingTools.filterIsInstance<TrackingAnalyticsTool>()
            .forEach { trackingTool ->
                trackingTool.status = if (enable) TrackingStatus.Enabled else TrackingStatus.Disabled
            }
    }

    override fun track(event: TrackingEvent) {
        trackingTools.filterIsInstance<TrackingAnalyticsTool>()
            .forEach { trackingTool ->
                trackingTool.track(event)
            }
    }

    /**
     * Wraps the key's string value in a TrackingEvent without properties.
     */
    override fun track(key: TrackingKey) {
        trackingTools.filterIsInstance<TrackingAnalyticsTool>()
            .forEach { trackingTool ->
                trackingTool.track(TrackingEvent(trackingKey = key.value))
            }
    }
}
