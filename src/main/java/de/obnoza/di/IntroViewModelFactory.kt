/*
 * Supplies Koin with an IntroViewModel built only from dependencies resolved from the scope; the
 * parameters holder it receives is never read.
 */
package de.obnoza.di

import androidx.lifecycle.ViewModel

import de.obnoza.view.intro.IntroViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class IntroViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        return IntroViewModel(
            prefs = scope.get(),
            analyticsManager = scope.get()
        )
    }
}
