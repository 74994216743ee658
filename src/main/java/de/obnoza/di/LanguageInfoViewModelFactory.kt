/*
 * Creates a LanguageInfoViewModel for Koin and fills all twelve constructor arguments from the
 * scope. The database, logout use case, repositories and room updater manager are each looked up
 * by type, and the passed parameters go unused.
 */
package de.obnoza.di

import androidx.lifecycle.ViewModel

import de.obnoza.view.setting.language.LanguageInfoViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LanguageInfoViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Named arguments keep this mapping independent of the order of the constructor's
        // parameters.
        return LanguageInfoViewModel(
            mDatabase = scope.get(),
            logoutUseCase = scope.get(),
            spotRepository = scope.get(),
            categoryRepository = scope.get(),
            districtRepository = scope.get(),
            articleMenuRepository = scope.get(),
            articleRepository = scope.get(),
            travelGuideRepository = scope.get(),
            districtMenuRepository = scope.get(),
            categoryMenuRepository = scope.get(),
            roomUpdaterManager = scope.get(),
            languageConstantsRepository = scope.get()
        )
    }
}
