/*
 * Builds a TravelGuideViewModel for Koin with all six arguments, the category ID included,
 * resolved from the scope rather than from the parameters holder.
 */
package de.obnoza.di

import androidx.lifecycle.ViewModel

import de.obnoza.view.travelguide.TravelGuideViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TravelGuideViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // A new instance is constructed on each invoke.
        return TravelGuideViewModel(
            categoryID = scope.get(),
            travelGuideUseCase = scope.get(),
            prefs = scope.get(),
            spotFavoriteUseCase = scope.get(),
            tokenSessionManager = scope.get(),
            spotUseCase = scope.get()
        )
    }
}
