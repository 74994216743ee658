/*
 * Builds a SpotDetailViewModel for Koin, resolving every argument from the scope, including the
 * spot ID, the spot name and the guide flag.
 */
package de.obnoza.di

import androidx.lifecycle.ViewModel

import de.obnoza.view.spot.detail.SpotDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SpotDetailViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // The parameters holder is not read, so the spot-specific values are whatever scope.get()
        // resolves for their declared types.
        return SpotDetailViewModel(
            spotID = scope.get(),
            spotName = scope.get(),
            isGuideAvailable = scope.get(),
            spotDetailUseCase = scope.get(),
            spotFavoriteUseCase = scope.get(),
            tokenSessionManager = scope.get(),
            trackingAnalytics = scope.get(),
            favoriteSpotRepository = scope.get(),
            prefs = scope.get()
        )
    }
}
