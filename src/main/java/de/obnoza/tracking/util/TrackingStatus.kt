/*
 * Holds three tracking states: TrackingQueue holds items under Unknown and sends them under
 * Enabled.
 */
package de.obnoza.tracking.util

enum class TrackingStatus {
    Unknown,
    Enabled,
    Disabled,
}
