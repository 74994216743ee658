/*
 * Constructs a TourDetailViewModel for Koin from eight scope lookups, the tour ID among them; no
 * value is taken from the parameters holder.
 */
package de.obnoza.di

import androidx.lifecycle.ViewModel

import de.obnoza.view.tour.detail.TourDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TourDetailViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Each get() call infers the type it requests from the matching constructor parameter.
        return TourDetailViewModel(
            tourID = scope.get(),
            tourRepository = scope.get(),
            tokenSessionManager = scope.get(),
            spotFavoriteUseCase = scope.get(),
            favoriteSpotRepository = scope.get(),
            directionRepository = scope.get(),
            trackingAnalytics = scope.get(),
            roomUpdaterManager = scope.get()
        )
    }
}
