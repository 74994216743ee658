/*
 * Sends the trip dates and traveller counts saved in preferences to the repository as a plan
 * update, then refreshes the plan and records a date-change tracking event.
 */
package de.obnoza.view.myplan.form

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.obnoza.local.store.Prefs
import de.obnoza.network.model.MyTravelPlanRequest
import de.obnoza.repository.MyTravelPlanRepository
import de.obnoza.tracking.TrackingAnalytics
import de.obnoza.tracking.TrackingEvent
import de.obnoza.tracking.TrackingKey
import de.obnoza.util.MyPlanUpdaterManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyPlanSuccessViewModel(
    private val sharedPrefs: Prefs,
    private val repo: MyTravelPlanRepository,
    private val myPlanUpdaterManager: MyPlanUpdaterManager,
    private val trackingAnalytics: TrackingAnalytics
) : ViewModel() {
    /**
     * Each of these getters reads preferences again on every access, so the values match the
     * latest save; a missing or null string becomes empty and a missing count becomes 0.
     */
    val startDate: String get() = sharedPrefs.getString("start", "") ?: ""
    val endDate: String get() = sharedPrefs.getString("end", "") ?: ""
    val adultsData: Int get() = sharedPrefs.getInt("adults", 0)
    val children: Int get() = sharedPrefs.getInt("children", 0)

    fun updateData() {
        // Runs off the main thread. The screen pops the whole back stack right after this call,
        // which clears this view model, so the work runs NonCancellable to its end.
        viewModelScope.launch(Dispatchers.IO) { withContext(NonCancellable) {
            // The day count is read straight from preferences rather than worked out from the two
            // dates; if it is missing, it is 0.
            val request = MyTravelPlanRequest(
                sharedPrefs.getInt("days", 0),
                startDate,
                endDate,
                user = MyTravelPlanRequest.UserRequest(adultsData, children)
            )
            // These steps run in order, so the refresh follows the finished update; if updatePlan
            // throws, the refresh and tracking calls are skipped.
            repo.updatePlan(request)
            myPlanUpdaterManager.refreshPlan(true)
            trackingAnalytics.track(TrackingEvent(TrackingKey.PLAN_CHANGE_DATES.value))
        } }
    }
}
