/*
 * Drives the onboarding screen through one StateFlow of loading and finish flags that the UI
 * observes. loadAll sets loading, runs eight remote repository fetches at once on the IO
 * dispatcher inside viewModelScope, waits for all of them and then raises finish. saveOnboarding
 * stores a completion flag in Prefs and clears both flags. The two toggle methods pass the user's
 * consent choices to analytics and to the OneSignal push subscription.
 */
package de.obnoza.view.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.onesignal.OneSignal

import de.obnoza.local.store.Prefs
import de.obnoza.repository.ArticleMenuRepository
import de.obnoza.repository.ArticleRepository
import de.obnoza.repository.CategoryMenuRepository
import de.obnoza.repository.CategoryRepository
import de.obnoza.repository.DistrictMenuRepository
import de.obnoza.repository.DistrictRepository
import de.obnoza.repository.SpotRepository
import de.obnoza.repository.TravelGuideRepository
import de.obnoza.tracking.AnalyticsManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class OnboardingViewModel(
    private val prefs: Prefs,
    private val spotRepository: SpotRepository,
    private val categoryRepository: CategoryRepository,
    private val districtRepository: DistrictRepository,
    private val articleMenuRepository: ArticleMenuRepository,
    private val articleRepository: ArticleRepository,
    private val travelGuideRepository: TravelGuideRepository,
    private val districtMenuRepository: DistrictMenuRepository,
    private val categoryMenuRepository: CategoryMenuRepository,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {


    /**
     * State changes only through copy, so each update keeps any field it does not name.
     */
    private val _data = MutableStateFlow(ViewState())
    val data: StateFlow<ViewState> = _data


    /**
     * Stores true under the onboarding key, then resets the state so that isLoading and finish
     * both read false.
     */
    fun saveOnboarding() {
        prefs.saveBoolean(KEY_PREFS_ONBOARDING, true)
        _data.value = _data.value.copy(
            isLoading = false,
            finish = false
        )
    }

    fun loadAll() {
        _data.value = _data.value.copy(
            isLoading = true,
            finish = false
        )

        // The job belongs to viewModelScope, so clearing the ViewModel cancels any pending fetch
        // and finish is never emitted.
        viewModelScope.launch(Dispatchers.IO) {
            val async = arrayOf(
                async(Dispatchers.IO) {
                    spotRepository.getAllSpotsRemote()
                },
                async(Dispatchers.IO) {
                    categoryRepository.getCategoriesRemote()
                },
                async(Dispatchers.IO) {
                    districtRepository.getDistrictsRemote()
                },
                async(Dispatchers.IO) {
                    articleMenuRepository.getArticlesMenusRemote()
                },
                async(Dispatchers.IO) {
                    articleRepository.getArticlesRemote()
                },
                async(Dispatchers.IO) {
                    travelGuideRepository.getTravelGuideRemote()
                },
                async(Dispatchers.IO) {
                    districtMenuRepository.getDistrictsMenuRemote()
                },
                async(Dispatchers.IO) {
                    categoryMenuRepository.getCategoryMenuRemote()
                }
            )
            // awaitAll resumes only once every fetch has finished. If one throws, the exception
            // propagates, the launch is cancelled and finish stays false.
            awaitAll(*async)
            // isLoading is left true next to finish, so observers see loading=true, finish=true
            // once all fetches have returned.
            _data.value = _data.value.copy(
                isLoading = true,
                finish = true
            )
        }
    }

    fun enableOrDisableTracking(enabled: Boolean) {
        analyticsManager.saveTracking(enabled)
    }

    fun enableOrDisablePush(enabled: Boolean) {
        // true opts the current OneSignal user's push subscription in, and false opts it out.
        if (enabled) OneSignal.User.pushSubscription.optIn() else OneSignal.User.pushSubscription.optOut()
    }


    companion object {
        private const val KEY_PREFS_INTRO = "intro"
        private const val KEY_PREFS_ONBOARDING = "onboarding"
    }

    data class ViewState(
        val isLoading: Boolean = false,
        val finish: Boolean = false
    )
}
