/*
 * One analytics event: a key string plus optional Android Bundle properties.
 */
package de.obnoza.tracking

import android.os.Bundle

data class TrackingEvent(
    val trackingKey: String,
    val properties: Bundle? = null
)
