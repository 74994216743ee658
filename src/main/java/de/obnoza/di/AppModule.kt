/*
 * Declares the Koin dependency graph for the app. It holds shared singletons for configuration,
 * storage, session, update tracking and analytics, a new use case for each injection, view models
 * scoped to their owner, and one background worker. Each get() is resolved by the parameter type
 * the constructor declares, so every requested type needs a definition in a loaded module, or Koin
 * fails when it first resolves it. Singletons are built lazily on first request and then reused.
 * androidContext() works only after Koin start-up has been given an Android context.
 */
package de.obnoza.di

import androidx.work.WorkManager

import de.obnoza.MainViewModel
import de.obnoza.config.AppConfig
import de.obnoza.encrypt.SecurePrefs
import de.obnoza.local.store.Prefs
import de.obnoza.local.store.SharedPreferenceWrapper
import de.obnoza.local.store.UserStore
import de.obnoza.network.util.EnvironmentProvider
import de.obnoza.network.worker.UpdateBackgroundWorker
import de.obnoza.tracking.AnalyticsManager
import de.obnoza.tracking.TrackingAnalytics
import de.obnoza.tracking.toolbase.TrackingAnalyticsTool
import de.obnoza.tracking.tools.FirebaseAnalyticsTool
import de.obnoza.tracking.tools.LogTrackingTool
import de.obnoza.util.AssetStringReader
import de.obnoza.util.EnvironmentProviderImpl
import de.obnoza.util.LanguageProvider
import de.obnoza.util.LocationProvider
import de.obnoza.util.LocationProviderImpl
import de.obnoza.util.MyPlanUpdaterManager
import de.obnoza.util.RoomUpdaterManager
import de.obnoza.util.TokenSessionManager
import de.obnoza.view.article.ArticleViewModel
import de.obnoza.view.article.domain.ArticleUseCase
import de.obnoza.view.common.domain.SpotFavoriteUseCase
import de.obnoza.view.intro.IntroViewModel
import de.obnoza.view.login.credentials.CredentialsViewModel
import de.obnoza.view.login.credentials.domain.LoginUseCase
import de.obnoza.view.login.logout.LogoutViewModel
import de.obnoza.view.login.logout.domain.LogoutUseCase
import de.obnoza.view.login.registration.RegistrationViewModel
import de.obnoza.view.login.registration.domain.RegistrationUseCase
import de.obnoza.view.login.resetpassword.ResetPasswordViewModel
import de.obnoza.view.login.resetpassword.domain.ResetPasswordUseCase
import de.obnoza.view.myplan.MyPlanViewModel
import de.obnoza.view.myplan.domain.MyTravelPlanUseCase
import de.obnoza.view.myplan.domain.UserInfoUseCase
import de.obnoza.view.myplan.form.MyPlanDateViewModel
import de.obnoza.view.myplan.form.MyPlanPersonViewModel
import de.obnoza.view.myplan.form.MyPlanSuccessViewModel
import de.obnoza.view.onboarding.OnboardingViewModel
import de.obnoza.view.privacy.PrivacyViewModel
import de.obnoza.view.scanner.ScannerViewModel
import de.obnoza.view.setting.SettingViewModel
import de.obnoza.view.setting.language.LanguageInfoViewModel
import de.obnoza.view.setting.opensource.OpenSourceViewModel
import de.obnoza.view.spot.SpotViewModel
import de.obnoza.view.spot.detail.SpotDetailViewModel
import de.obnoza.view.spot.detail.domain.SpotDetailUseCase
import de.obnoza.view.spot.domain.CategoryMenuUseCase
import de.obnoza.view.spot.domain.DistrictMenuUseCase
import de.obnoza.view.spot.domain.SpotUseCase
import de.obnoza.view.ticketmenu.TicketMenuViewModel
import de.obnoza.view.ticketmenu.domain.TicketMenuUseCase
import de.obnoza.view.tour.TourViewModel
import de.obnoza.view.tour.bundle.BundleDetailViewModel
import de.obnoza.view.tour.detail.TourDetailViewModel
import de.obnoza.view.travelguide.TravelGuideViewModel
import de.obnoza.view.travelguide.domain.TravelGuideUseCase

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.module

val appModule = module {

    // AppConfig as singleton
    single<AppConfig> { AppConfig() }

    // SecurePrefs gets the application context from Koin rather than an Activity, so this shared
    // singleton never holds a screen's context.
    single<SecurePrefs> { SecurePrefs(androidContext()) }

    // Both arguments are matched by the types in UserStore's constructor. Reordering those
    // parameters needs no change here, but a new parameter type must be declared in a loaded
    // module.
    single<UserStore> { UserStore(get(), get()) }

    // Session Manager as singleton
    single<TokenSessionManager> { TokenSessionManager() }

    // RoomUpdaterManager as singleton
    single<RoomUpdaterManager> { RoomUpdaterManager() }

    // MyPlanUpdaterManager as singleton
    single<MyPlanUpdaterManager> { MyPlanUpdaterManager() }

    // Language Provider
    single<LanguageProvider> { LanguageProvider(get()) }

    // Prefs
    single<Prefs> { SharedPreferenceWrapper(androidContext()) }

    // Environment Provider
    single<EnvironmentProvider> { EnvironmentProviderImpl(get()) }
    
    // Location Provider
    single<LocationProvider> { LocationProviderImpl() }

    // Tracking & Analytics - log and Firebase tracking tools
    single<TrackingAnalytics> {
        // The tool list is fixed at construction. Adding another tracking backend means appending
        // an instance here, after LogTrackingTool and FirebaseAnalyticsTool.
        TrackingAnalytics(
            listOf<TrackingAnalyticsTool>(
                LogTrackingTool(),
                FirebaseAnalyticsTool(androidContext())
            )
        )
    }

    // AnalyticsManager as singleton
    single<AnalyticsManager> {
        // The first call to get<AnalyticsManager>() resolves its two dependencies, which may build
        // the TrackingAnalytics singleton above if nothing has used it yet.
        AnalyticsManager(
            get(),
            get()
        )
    }

    // UseCases as factory - new instance per injection
    factory<TicketMenuUseCase> { TicketMenuUseCase(get()) }
    // As a factory, every injection gets a fresh SpotUseCase, so any state it keeps is never
    // shared between the view models that receive one.
    factory<SpotUseCase> {
        SpotUseCase(
            get(),
            get(),
            get(),
            get()
        )
    }
    // Another factory whose three arguments are matched by constructor type. Adding a parameter
    // there without adding a get() here breaks the build.
    factory<ArticleUseCase> {
        ArticleUseCase(
            get(),
            get(),
            get()
        )
    }
    // LoginUseCase takes five injected dependencies. Each singleton among them is the same
    // instance the other consumers receive.
    factory<LoginUseCase> {
        LoginUseCase(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory<ResetPasswordUseCase> {
        ResetPasswordUseCase(get())
    }
    factory<RegistrationUseCase> {
        RegistrationUseCase(
            get(),
            get(),
            get()
        )
    }
    // AssetStringReader is a factory bound to the application context, so each consumer gets its
    // own reader.
    factory<AssetStringReader> { AssetStringReader(androidContext()) }

    factory<TravelGuideUseCase> {
        TravelGuideUseCase(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory<SpotDetailUseCase> {
        SpotDetailUseCase(
            get(),
            get()
        )
    }

    factory<SpotFavoriteUseCase> {
        SpotFavoriteUseCase(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory<LogoutUseCase> {
        LogoutUseCase(
            get(),
            get(),
            get()
        )
    }

    factory<MyTravelPlanUseCase> {
        MyTravelPlanUseCase(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // The application context is passed in directly as the second argument. The first still comes
    // from the graph.
    factory<DistrictMenuUseCase> {
        DistrictMenuUseCase(
            get(),
            androidContext()
        )
    }

    factory<CategoryMenuUseCase> {
        CategoryMenuUseCase(
            get(),
            get()
        )
    }

    // UserInfoUseCase is declared as a factory like the other use cases, with two dependencies
    // matched by type.
    factory<UserInfoUseCase> {
        UserInfoUseCase(
            get(),
            get()
        )
    }

    // ViewModels
    viewModel<SpotViewModel> {
        // A viewModel definition is created through the owner's ViewModel factory, so one
        // SpotViewModel survives configuration changes within the same Activity or Fragment. Its
        // eight arguments are resolved by type.
        SpotViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel<TicketMenuViewModel> {
        TicketMenuViewModel(
            get()
        )
    }
    viewModel<ArticleViewModel> {
        ArticleViewModel(
            get()
        )
    }
    viewModel<CredentialsViewModel> {
        CredentialsViewModel(
            get(), get(), get()
        )
    }
    viewModel<ResetPasswordViewModel> {
        ResetPasswordViewModel(
            get()
        )
    }
    viewModel<RegistrationViewModel> {
        RegistrationViewModel(
            get(),
            get(),
            get()
        )
    }
    // The five arguments are resolved by constructor type and may mix the use case factories and
    // the singletons declared above.
    viewModel<MyPlanViewModel> {
        MyPlanViewModel(
            get(), get(), get(), get(), get()
        )
    }
    viewModel<SettingViewModel> { SettingViewModel(get()) }
    viewModel<PrivacyViewModel> { PrivacyViewModel(get(), get()) }
    viewModel<OpenSourceViewModel> { OpenSourceViewModel(get()) }
    viewModel<ScannerViewModel> { ScannerViewModel(
            get(), get()
        ) }
    // The ten dependencies are listed positionally. The trailing comma after the last get() is
    // valid Kotlin.
    viewModel<OnboardingViewModel> {
        OnboardingViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel<LogoutViewModel> { LogoutViewModel(get()) }
    // MyPlanPersonViewModel keeps an explicit lambda with four get() calls. Its constructor
    // parameters must stay in step with this list.
    viewModel<MyPlanPersonViewModel> {
        MyPlanPersonViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    // viewModelOf takes a constructor reference and resolves every parameter by type itself, so
    // changing the constructors of these view models needs no edit here, as long as each new
    // parameter type has a definition.
    viewModelOf(::TravelGuideViewModel)
    viewModelOf(::SpotDetailViewModel)
    viewModelOf(::MyPlanDateViewModel)
    viewModelOf(::MyPlanSuccessViewModel)
    // App
    viewModelOf(::MainViewModel)
    // This definition also goes through viewModelOf, so LanguageInfoViewModel's parameters are
    // resolved from the graph by type.
    viewModelOf(::LanguageInfoViewModel)

    //Onboarding
    viewModelOf(::IntroViewModel)

    // Tour
    viewModelOf(::TourViewModel)
    // The tour detail and bundle detail view models are registered the same way and scoped to
    // whichever screen requests them.
    viewModelOf(::TourDetailViewModel)
    viewModelOf(::BundleDetailViewModel)

    // WorkManager.getInstance returns the process-wide instance, so this singleton only makes it
    // injectable by type.
    single<WorkManager> { WorkManager.getInstance(androidContext()) }
    // Koin builds this worker only when WorkManager creates workers through Koin's worker factory.
    // The application context and nine graph dependencies are passed positionally on each run.
    worker {
        UpdateBackgroundWorker(
            androidContext(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

}
