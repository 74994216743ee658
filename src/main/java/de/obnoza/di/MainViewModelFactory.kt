/*
 * Koin factory function that builds the MainViewModel from eight dependencies resolved from the
 * scope and reads nothing from its parameters.
 */
package de.obnoza.di

import androidx.lifecycle.ViewModel

import de.obnoza.MainViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MainViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // The lookups run on every invoke, so a missing definition for any argument type surfaces
        // here, when the ViewModel is requested.
        return MainViewModel(
            prefs = scope.get(),
            workerRepository = scope.get(),
            trackingAnalytics = scope.get(),
            appConfig = scope.get(),
            userStore = scope.get(),
            languageProvider = scope.get(),
            forcedUpdateRepository = scope.get(),
            directionsApi = scope.get()
        )
    }
}
