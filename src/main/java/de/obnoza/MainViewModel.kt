package de.obnoza

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import de.obnoza.local.store.Prefs
import de.obnoza.network.worker.UpdateBackgroundWorker
import de.obnoza.repository.ForcedUpdateRepository
import de.obnoza.util.LanguageProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Decides the start route: the flags are read once at start; loading stays true until the server's
 * minimum app version has been checked.
 */
class MainViewModel(
    prefs: Prefs,
    languageProvider: LanguageProvider,
    private val forcedUpdateRepository: ForcedUpdateRepository,
    workManager: WorkManager,
) : ViewModel() {

    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    var showForcedUpdate = false
        private set
    init {
        // The first start records the language the content is loaded in, so that a later choice
        // of another language leads to the language switcher.
        if (languageProvider.getLastSelectedLanguage() == null) {
            languageProvider.saveLastSelectedLanguage(
                AppCompatDelegate.getApplicationLocales()[0]?.toLanguageTag() ?: Locale.getDefault().toLanguageTag()
            )
        }
    }
    val isLanguageChanged = languageProvider.isLanguageChanged()
    val hasOnboarding = prefs.getBoolean(KEY_PREFS_ONBOARDING, false)
    val hasIntro = prefs.getBoolean(KEY_PREFS_INTRO, false)

    init {
        workManager.enqueueUniquePeriodicWork(
            UPDATE_WORK_NAME,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<UpdateBackgroundWorker>(1, TimeUnit.DAYS).build()
        )
        viewModelScope.launch {
            showForcedUpdate = forcedUpdateRepository.checkForcedUpdate().getOrNull() == true
            _loading.value = false
        }
    }

    companion object {
        private const val KEY_PREFS_ONBOARDING = "onboarding"
        private const val KEY_PREFS_INTRO = "intro"
        private const val UPDATE_WORK_NAME = "update_background_worker"
    }
}
