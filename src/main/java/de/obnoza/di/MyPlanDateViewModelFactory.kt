package de.obnoza.di

import androidx.lifecycle.ViewModel

import de.obnoza.view.myplan.form.MyPlanDateViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MyPlanDateViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // headline and arrivalText are taken from the passed parameters by position.
        return MyPlanDateViewModel(
            headline = parameters[0],
            arrivalText = parameters[1],
            prefs = scope.get()
        )
    }
}
