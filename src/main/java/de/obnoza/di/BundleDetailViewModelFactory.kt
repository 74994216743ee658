package de.obnoza.di

import androidx.lifecycle.ViewModel

import de.obnoza.view.tour.bundle.BundleDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BundleDetailViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // bundleID is fetched with scope.get() like the repositories. This factory never reads the
        // ParametersHolder it receives.
        return BundleDetailViewModel(
            bundleID =  scope.get(),
            tourRepository = scope.get(),
            tokenSessionManager = scope.get(),
            spotFavoriteUseCase = scope.get(),
            favoriteSpotRepository = scope.get(),
            trackingAnalytics = scope.get(),
            roomUpdaterManager = scope.get()
        )
    }
}
