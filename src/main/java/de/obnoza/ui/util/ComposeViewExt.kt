/*
 * Helpers for Compose screens: one sets a ComposeView's content inside LtTheme, and the other
 * sends a screen event through an injected TrackingAnalytics.
 */
package de.obnoza.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf

import de.obnoza.tracking.TrackingAnalytics
import de.obnoza.tracking.TrackingEvent
import de.obnoza.tracking.TrackingKey
import de.obnoza.ui.theme.foundation.LtTheme

import org.koin.compose.koinInject

fun ComposeView.setThemeContent(content: @Composable () -> Unit) {
    setContent {
        LtTheme(content = content)
    }
}

@Composable
fun trackScreen(screen: String, key: TrackingKey) {
    val analytics = koinInject<TrackingAnalytics>()
    // Fires once for each distinct key, so recomposing with the same key sends nothing, and a new
    // screen name with an unchanged key is not resent.
    LaunchedEffect(key) {
        analytics.track(
            TrackingEvent(
                trackingKey = key.value,
                properties = bundleOf(
                    "screen" to screen
                )
            )
        )
    }
}
