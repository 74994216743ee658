/*
 * Turns a scanned code into a display number and reports the result as one-shot navigation events
 * on a shared flow. findGuideByCode works on the IO dispatcher in viewModelScope. It emits
 * DataNotFound for an empty code and ErrorParsing when the number cannot be parsed. Otherwise it
 * sets the badge flag in prefs and tracks the scan before it emits Success.
 */
package de.obnoza.view.scanner

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.obnoza.local.store.Prefs
import de.obnoza.tracking.TrackingAnalytics
import de.obnoza.tracking.TrackingEvent
import de.obnoza.tracking.TrackingKey

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ScannerViewModel(private val prefs: Prefs, private val trackingAnalytics: TrackingAnalytics) :
    ViewModel() {

    /**
     * Read once at construction, so a flag saved by a later scan only shows in a new instance.
     */
    val hideBadge = prefs.getBoolean(KEY_PREFS_SCANNER_BADGE, false)

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped.
     */
    private val _navigation = MutableSharedFlow<ScannerNavigationEvent>()
    val navigation: SharedFlow<ScannerNavigationEvent> = _navigation.asSharedFlow()

    fun findGuideByCode(code: String?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // A null code passes this check and later resolves to display number 0.
                if (code?.isEmpty() == true) {
                    _navigation.emit(ScannerNavigationEvent.DataNotFound)
                    return@withContext
                }

                try {
                    // The last character of the scanned code is not part of the display number
                    val displayNumber = code?.substring(0, code.length)
                        ?.replaceFirst("^0+(?!$)".toRegex(), "")
                        ?.dropLast(1)
                        ?.toInt() ?: 0
                    prefs.saveBoolean(KEY_PREFS_SCANNER_BADGE, true)
                    val eventData = bundleOf("scanned_code" to code)
                    trackingAnalytics.track(
                        TrackingEvent(
                            TrackingKey.SCAN_VIEW_CODE_SCANNED.value,
                            eventData
                        )
                    )
                    _navigation.emit(ScannerNavigationEvent.Success(displayNumber))
                } catch (ex: NumberFormatException) {
                    _navigation.emit(ScannerNavigationEvent.ErrorParsing)
                }
            }
        }
    }

    companion object {
        private const val KEY_PREFS_SCANNER_BADGE = "scanner_badge"
    }
}
