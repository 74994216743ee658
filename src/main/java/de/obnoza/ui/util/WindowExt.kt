package de.obnoza.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

// A tablet needs both the current and the smallest screen width to be at least 600dp
@Composable
fun isTabletDevice(): Boolean {
    val configuration = LocalConfiguration.current
    // A phone in landscape can pass the width check but fails the smallest-width one.
    return configuration.screenWidthDp.dp >= 600.dp && configuration.smallestScreenWidthDp.dp >= 600.dp
}
