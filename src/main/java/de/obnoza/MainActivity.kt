/*
 * The single activity that hosts the Compose UI. It draws edge to edge, keeps the splash screen up
 * while the view model reports loading, and then shows MainScreenView inside the app theme.
 */
package de.obnoza

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import de.obnoza.ui.theme.foundation.LtTheme
import org.koin.android.ext.android.inject

class MainActivity : AppCompatActivity() {
    private val viewModel: MainViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars; the bottom inset is handled by
        // navigationBarsPadding in MainScreenView.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The splash screen checks this before drawing and stays visible until loading becomes
        // false.
        installSplashScreen().setKeepOnScreenCondition { viewModel.loading.value }
        setContent {
            LtTheme {
                MainScreenView(viewModel)
            }
        }
    }
}
