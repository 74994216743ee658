/*
 * Builds a BundleDetailViewModel for Koin: as a function of a scope and a parameters holder, it
 * can serve as a ViewModel definition whose caller supplies the bundle ID.
 */
package de.obnoza.di

import androidx.lifecycle.ViewModel

import de.obnoza.view.tour.bundle.BundleDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BundleDetailViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Each scope.get() call resolves its dependency by the type of the matching constructor
     * parameter, so every such type needs a definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // bundleID is taken from the ParametersHolder it receives; the repositories are fetched
        // with scope.get().
        return BundleDetailViewModel(
            bundleID =  parameters.get(),
            tourRepository = scope.get(),
            tokenSessionManager = scope.get(),
            spotFavoriteUseCase = scope.get(),
            favoriteSpotRepository = scope.get(),
            trackingAnalytics = scope.get(),
            roomUpdaterManager = scope.get()
        )
    }
}
