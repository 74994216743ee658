/*
 * Koin factory function that gives a TourViewModel its tour repository and room updater manager,
 * both resolved from the scope; the parameters are ignored.
 */
package de.obnoza.di

import androidx.lifecycle.ViewModel

import de.obnoza.view.tour.TourViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TourViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        return TourViewModel(
            tourRepository = scope.get(),
            roomUpdaterManager = scope.get()
        )
    }
}
