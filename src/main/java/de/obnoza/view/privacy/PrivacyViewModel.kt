/*
 * Exposes three privacy toggles as StateFlows: the youtube preference, analytics and push. Each is
 * seeded once at construction from Prefs, AnalyticsManager and the OneSignal SDK. Each setter
 * updates its flow first and then writes the choice to the same backing source, so observers see
 * the change immediately.
 */
package de.obnoza.view.privacy

import androidx.lifecycle.ViewModel
import com.onesignal.OneSignal
import de.obnoza.local.store.Prefs
import de.obnoza.tracking.AnalyticsManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PrivacyViewModel(
    private val prefs: Prefs,
    private val analyticsManager: AnalyticsManager,
) : ViewModel() {

    private val _isVideoChecked = MutableStateFlow(prefs.getBoolean(KEY_PREFS_YOUTUBE, false))
    private val _isAnalyticsChecked = MutableStateFlow(analyticsManager.isTrackingEnabled())
    /**
     * Push counts as on only when the subscription is opted in and notification permission is
     * granted; either one alone reads as off.
     */
    private val _isPushChecked = MutableStateFlow(OneSignal.User.pushSubscription.optedIn && OneSignal.Notifications.permission)

    val videoChecked: StateFlow<Boolean> = _isVideoChecked
    val analyticChecked: StateFlow<Boolean> = _isAnalyticsChecked
    val pushChecked: StateFlow<Boolean> = _isPushChecked

    fun setCheckedVideo(checked: Boolean) {
        _isVideoChecked.value = checked
        prefs.saveBoolean(KEY_PREFS_YOUTUBE, checked)
    }

    fun setCheckedAnalytics(checked: Boolean) {
        _isAnalyticsChecked.value = checked
        analyticsManager.saveTracking(checked)
    }

    fun setCheckedPush(checked: Boolean) {
        _isPushChecked.value = checked
        if (checked) {
            OneSignal.User.pushSubscription.optIn()
        } else {
            OneSignal.User.pushSubscription.optOut()
        }
    }

    companion object {
        private const val KEY_PREFS_YOUTUBE = "youtube"
    }
}
