/*
 * Declares the status that every tracking tool exposes for reading and setting.
 */
package de.obnoza.tracking.toolbase

import de.obnoza.tracking.util.TrackingStatus

interface TrackingTool {
    var status: TrackingStatus
}
