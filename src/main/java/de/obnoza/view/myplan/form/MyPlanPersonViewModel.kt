/*
 * Loads the adult and child counts from Prefs into a view state. updateData saves the new counts
 * and builds a travel-plan request from the stored start date, end date, day span and counts, then
 * sends it through the repository. The loading flag is raised while the request runs. In both the
 * error and the success branch it is cleared after a one-second pause, and then onNavigate is
 * called. After the result handlers are set, the plan updater is asked to refresh and a tracking
 * event is sent.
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MyPlanPersonViewModel(
    private val sharedPrefs: Prefs,
    private val repo: MyTravelPlanRepository,
    private val myPlanUpdaterManager: MyPlanUpdaterManager,
    private val trackingAnalytics: TrackingAnalytics
) : ViewModel() {

    private val _viewState = MutableStateFlow(ViewState())

    private val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    /**
     * When nothing is saved, the adult counter starts at 1, while the adultsData getter falls back
     * to 0 for the same key.
     */
    init {
        viewModelScope.launch {
            _viewState.value = _viewState.value.copy(
                loading = false,
                adults = CountersModel(sharedPrefs.getInt("adults", 1)),
                children = CountersModel(sharedPrefs.getInt("children", 0)),
            )
        }
    }

    private val startDate: String
        get() = sharedPrefs.getString("start", "") ?: ""

    private val endDate: String
        get() = sharedPrefs.getString("end", "") ?: ""

    private val adultsData: Int
        get() = sharedPrefs.getInt("adults", 0)

    private val childrenData: Int
        get() = sharedPrefs.getInt("children", 0)

    fun getViewState(): StateFlow<ViewState> {
        return viewState
    }

    fun updateData(adults: CountersModel, children: CountersModel, onNavigate: () -> Unit) {

        // The counts are written before the launch, so the adultsData and childrenData getters
        // read these new values when the request is built.
        sharedPrefs.saveInt("adults", adults.counter)
        sharedPrefs.saveInt("children", children.counter)

        viewModelScope.launch(Dispatchers.IO) { //<--- run IO when launch (async data load)
            _viewState.value = _viewState.value.copy(
                loading = true
            )

            val plan = MyTravelPlanRequest(
                sharedPrefs.getInt("days", 0),
                startDate,
                endDate,
                user = MyTravelPlanRequest.UserRequest(
                    adultsData,
                    childrenData
                )
            )

            val updating = repo.updatePlan(plan)
            updating.onError {
                viewModelScope.launch(Dispatchers.Main) {
                    delay(1000) // delay to show loading
                    _viewState.value = _viewState.value.copy(
                        loading = false
                    )
                    onNavigate()
                }
            }.onSuccess {
                viewModelScope.launch(Dispatchers.Main) {
                    delay(1000) // delay to show loading
                    _viewState.value = _viewState.value.copy(
                        loading = false,
                    )
                    onNavigate()
                }

            }

            // This does not wait for the delayed coroutines launched above, so the refresh and the
            // tracking can run before navigation happens.
            myPlanUpdaterManager.refreshPlan(true) //<-- notify update

            //tracking
            trackingAnalytics.track(
                TrackingEvent(TrackingKey.PLAN_CHANGE_DATES.value)
            )
        }
    }

    /**
     * loading defaults to true, so the screen shows loading until init replaces the state with the
     * saved counters.
     */
    data class ViewState(
        val loading: Boolean = true,
        val adults: CountersModel = CountersModel(),
        val children: CountersModel = CountersModel(),
    )
}
