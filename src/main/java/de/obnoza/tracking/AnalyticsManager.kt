/*
 * Stores the user's tracking choice in Prefs and pushes it to TrackingAnalytics, which turns its
 * analytics tools on or off.
 */
package de.obnoza.tracking

import de.obnoza.local.store.Prefs

class AnalyticsManager(
    private val prefs: Prefs,
    private val trackingAnalytics: TrackingAnalytics
) {
    companion object {
        private const val KEY_PREFS_TRACKING_ENABLED = "prefs_tracking_enabled"
    }

    fun saveTracking(enable: Boolean) {
            prefs.saveBoolean(KEY_PREFS_TRACKING_ENABLED, enable)
        // Saving first lets refresh read the new value back from Prefs.
        refresh()
    }

    fun refresh() {
        trackingAnalytics.enableAnalyticsTracking(isTrackingEnabled())
    }

    /**
     * Defaults to false, so tracking stays off until enabled.
     */
    fun isTrackingEnabled(): Boolean = prefs.getBoolean(KEY_PREFS_TRACKING_ENABLED, false)

}
