/*
 * Marks the intro as completed, optionally storing the user's tracking choice first, and reports
 * completion through a state flow that the screen observes.
 */
package de.obnoza.view.intro

import androidx.lifecycle.ViewModel
import de.obnoza.local.store.Prefs
import de.obnoza.tracking.AnalyticsManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class IntroViewModel(
    private val prefs: Prefs,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    data class ViewState(
        val finish: Boolean = false,
    )

    private val _data: MutableStateFlow<ViewState> = MutableStateFlow(
        ViewState()
    )
    val data: StateFlow<ViewState> = _data

    fun saveOnboarding() {
        prefs.saveBoolean(KEY_PREFS_INTRO, true)
        // Set only after the preference write, so an observer reacting to finish sees the intro
        // already stored.
        _data.value = _data.value.copy(finish = true)
    }

    fun enableOrDisableTracking(enabled: Boolean) {
        analyticsManager.saveTracking(enabled)
        saveOnboarding()
    }

    companion object {
        private const val KEY_PREFS_INTRO = "intro"
    }
}
