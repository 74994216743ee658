package de.obnoza.di

import androidx.lifecycle.ViewModel

import de.obnoza.view.myplan.form.MyPlanDateViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MyPlanDateViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // headline and arrivalText are resolved by type only. If their types match, both receive
        // the same value.
        return MyPlanDateViewModel(
            headline = scope.get(),
            arrivalText = scope.get(),
            prefs = scope.get()
        )
    }
}
