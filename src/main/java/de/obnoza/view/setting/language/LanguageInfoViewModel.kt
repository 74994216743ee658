/*
 * Switches the app's content to a newly chosen language. fetchData wipes the local database, logs
 * out, downloads eight content sets at the same time, saves the active locale tag and flags the
 * language view for a local-data update. cancel instead re-applies the saved language tag to
 * AppCompat's per-app locales. Progress reaches the screen through one StateFlow of ViewState.
 */
package de.obnoza.view.setting.language

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.obnoza.local.ObnoZaDatabase
import de.obnoza.repository.ArticleMenuRepository
import de.obnoza.repository.ArticleRepository
import de.obnoza.repository.CategoryMenuRepository
import de.obnoza.repository.CategoryRepository
import de.obnoza.repository.DistrictMenuRepository
import de.obnoza.repository.DistrictRepository
import de.obnoza.repository.SpotRepository
import de.obnoza.repository.TravelGuideRepository
import de.obnoza.util.LanguageProvider
import de.obnoza.util.RoomUpdaterManager
import de.obnoza.view.login.logout.domain.LogoutUseCase
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LanguageInfoViewModel(
    private val database: ObnoZaDatabase,
    private val logoutUseCase: LogoutUseCase,
    internal val spotRepository: SpotRepository,
    internal val categoryRepository: CategoryRepository,
    internal val districtRepository: DistrictRepository,
    internal val articleMenuRepository: ArticleMenuRepository,
    internal val articleRepository: ArticleRepository,
    internal val travelGuideRepository: TravelGuideRepository,
    internal val districtMenuRepository: DistrictMenuRepository,
    internal val categoryMenuRepository: CategoryMenuRepository,
    private val roomUpdaterManager: RoomUpdaterManager,
    private val languageProvider: LanguageProvider,
) : ViewModel() {

    /**
     * Only this view model writes the state; observers get the read-only view below.
     */
    private val _data: MutableStateFlow<ViewState> = MutableStateFlow(ViewState())
    val data: StateFlow<ViewState> = _data.asStateFlow()

    // Clears local data, logs out and reloads all remote content in the newly selected language.
    fun fetchData() {
        // Set before the coroutine starts, so the screen can show loading at once.
        _data.value = _data.value.copy(isLoading = true)
        viewModelScope.launch(Dispatchers.IO) {
            // Tables are emptied before logout and before the downloads, so the fetched content
            // lands in empty tables.
            database.clearAllTables()
            logoutUseCase.logout()
            // Suspends until all eight requests finish; if one throws, the steps below do not run.
            awaitAll(
                async(Dispatchers.IO) { spotRepository.getAllSpotsRemote() },
                async(Dispatchers.IO) { categoryRepository.getCategoriesRemote() },
                async(Dispatchers.IO) { districtRepository.getDistrictsRemote() },
                async(Dispatchers.IO) { articleMenuRepository.getArticlesMenusRemote() },
                async(Dispatchers.IO) { articleRepository.getArticlesRemote() },
                async(Dispatchers.IO) { travelGuideRepository.getTravelGuideRemote() },
                async(Dispatchers.IO) { districtMenuRepository.getDistrictsMenuRemote() },
                async(Dispatchers.IO) { categoryMenuRepository.getCategoryMenuRemote() }
            )
            // Stores the first per-app locale, or the device default tag when none is set; for
            // example, an app locale of "de" saves "de".
            languageProvider.saveLastSelectedLanguage(
                AppCompatDelegate.getApplicationLocales()[0]?.toLanguageTag()
                    ?: Locale.getDefault().toLanguageTag()
            )
            roomUpdaterManager.setUpdateRoom(RoomUpdaterManager.View.Language)
            // Assigning a MutableStateFlow value from the IO thread is allowed; finishLoading is
            // never reset here.
            _data.value = _data.value.copy(isLoading = false, finishLoading = true)
        }
    }

    // Restores the application locale to the last saved language.
    fun cancel() {
        // If nothing was saved yet, the device default tag is stored, so the read below normally
        // finds a value.
        languageProvider.saveLastSelectedLanguage(
            languageProvider.getLastSelectedLanguage() ?: Locale.getDefault().toLanguageTag()
        )
        // An empty or unparseable tag yields an empty list, which makes AppCompat follow the
        // system locales.
        val appLocale: LocaleListCompat =
            LocaleListCompat.forLanguageTags(languageProvider.getLastSelectedLanguage() ?: "")
        AppCompatDelegate.setApplicationLocales(
            if (appLocale.isEmpty) LocaleListCompat.getEmptyLocaleList() else appLocale
        )
    }

    data class ViewState(
        val isLoading: Boolean = false,
        val finishLoading: Boolean = false
    )
}
