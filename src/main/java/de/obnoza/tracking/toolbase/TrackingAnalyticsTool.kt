/*
 * Declares a tracking tool that records events, given whole or by key.
 */
package de.obnoza.tracking.toolbase

import de.obnoza.tracking.TrackingEvent
import de.obnoza.tracking.TrackingKey

interface TrackingAnalyticsTool : TrackingTool {
    fun track(event: TrackingEvent)
    fun track(key: TrackingKey)
}
