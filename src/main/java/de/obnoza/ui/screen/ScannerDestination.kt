/*
 * Shows ScannerView as a navigation destination and hands it the NavHostController held by this
 * class.
 */
package de.obnoza.ui.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import de.obnoza.view.scanner.ScannerView

internal class ScannerDestination(
    private val navController: NavHostController
) {

    /**
     * Callable as instance(entry) only inside an AnimatedContentScope.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {

        ScannerView(
            navController = navController
        )


    }
}
