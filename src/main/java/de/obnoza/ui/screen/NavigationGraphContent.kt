/*
 * Maps each route of the navigation graph to the composable it shows. Most builders construct a
 * destination wrapper around the NavHostController and run it with the current
 * AnimatedContentScope and the back stack entry read from the composition. A few call their screen
 * directly, and the forced-update builder shows a dialog instead of a screen. The two helpers at
 * the end do the same for a BottomNavItem's icon and label.
 */
package de.obnoza.ui.screen

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.obnoza.R
import de.obnoza.util.openBrowser
import de.obnoza.view.article.ArticleScreen
import de.obnoza.view.myplan.form.MyPlanSuccessView
import de.obnoza.view.ticketmenu.TicketMenuScreen

/**
 * The destinations' contents for [NavigationGraph]: each builder hands its screen the back stack
 * entry that navigation-compose provides as the [LocalViewModelStoreOwner] of a destination.
 */
private val entry: NavBackStackEntry
    /**
     * Valid only while composing a destination's content. Any other owner, or none, makes this
     * cast throw. Because it is a getter, each use reads the owner current at that point.
     */
    @Composable get() = LocalViewModelStoreOwner.current as NavBackStackEntry

/**
 * run makes the wrapper the dispatch receiver, so its member extension invoke can be called. This
 * function's own AnimatedContentScope supplies the extension receiver. The other run-based
 * builders work the same way.
 */
@Composable
fun AnimatedContentScope.onboardingContent(navController: NavHostController) =
    OnboardingDestination(navController).run { invoke(entry) }

@Composable
fun AnimatedContentScope.spotContent(navController: NavHostController) =
    SpotDestination(navController).run { invoke(entry) }

/**
 * Only a null arguments bundle gives -1. Bundle.getInt returns 0 for a missing key, so an id
 * absent from an existing bundle reaches ArticleScreen as 0.
 */
@Composable
fun AnimatedContentScope.articleContent() =
    ArticleScreen(articleId = entry.arguments?.getInt("id") ?: -1)

/**
 * Needs neither the controller nor the entry.
 */
@Composable
fun AnimatedContentScope.ticketContent() = TicketMenuScreen()

/**
 * The wrapper gets the scope and entry as plain arguments. The ViewModelStoreOwner comes from the
 * caller and is separate from the entry read here.
 */
@Composable
fun AnimatedContentScope.travelPlanContent(navController: NavHostController, viewModelStoreOwner: ViewModelStoreOwner) =
    MyPlanDestination(navController, viewModelStoreOwner)(this, entry)

@Composable
fun AnimatedContentScope.scannerContent(navController: NavHostController) =
    ScannerDestination(navController).run { invoke(entry) }

@Composable
fun AnimatedContentScope.settingsContent(navController: NavHostController) =
    SettingsDestination(navController).run { invoke(entry) }

@Composable
fun AnimatedContentScope.loginContent(navController: NavHostController) =
    LoginDestination(navController).run { invoke(entry) }

@Composable
fun AnimatedContentScope.credentialsContent(navController: NavHostController) =
    CredentialsDestination(navController).run { invoke(entry) }

@Composable
fun AnimatedContentScope.logoutContent(navController: NavHostController) =
    LogoutDestination(navController).run { invoke(entry) }

@Composable
fun AnimatedContentScope.logoutSuccessContent(navController: NavHostController) =
    LogoutSuccessDestination(navController).run { invoke(entry) }

@Composable
fun AnimatedContentScope.registrationContent(navController: NavHostController) =
    RegistrationDestination(navController).run { invoke(entry) }

@Composable
fun AnimatedContentScope.registrationSuccessContent(navController: NavHostController) =
    RegistrationSuccessDestination(navController).run { invoke(entry) }

@Composable
fun AnimatedContentScope.resetPasswordContent(navController: NavHostController) =
    ResetPasswordDestination(navController)(this, entry)

@Composable
fun AnimatedContentScope.successContent(navController: NavHostController) =
    SuccessDestination(navController)(this, entry)

@Composable
fun AnimatedContentScope.verifyMailContent(navController: NavHostController) =
    VerifyMailDestination(navController)(this, entry)

@Composable
fun AnimatedContentScope.privacyVideoContent(navController: NavHostController) =
    PrivacyVideoDestination(navController)(this, entry)

@Composable
fun AnimatedContentScope.openSourceContent(navController: NavHostController) =
    OpenSourceDestination(navController)(this, entry)

@Composable
fun AnimatedContentScope.travelGuideContent(navController: NavHostController) =
    TravelGuideDestination(navController)(this, entry)

@Composable
fun AnimatedContentScope.spotDetailContent(navController: NavHostController) =
    SpotDetailDestination(navController)(this, entry)

@Composable
fun AnimatedContentScope.myPlanDateContent(navController: NavHostController) =
    MyPlanDateDestination(navController)(this, entry)

@Composable
fun AnimatedContentScope.myPlanPersonContent(navController: NavHostController) =
    MyPlanPersonDestination(navController)(this, entry)

/**
 * No wrapper and no entry: the view gets only the controller.
 */
@Composable
fun AnimatedContentScope.myPlanSuccessContent(navController: NavHostController) =
    MyPlanSuccessView(navController)

/**
 * Takes the owner before the controller, the reverse of travelPlanContent.
 */
@Composable
fun AnimatedContentScope.myPlanDaySelectionContent(viewModelStoreOwner: ViewModelStoreOwner, navController: NavHostController) =
    MyPlanDaySelectionDestination(viewModelStoreOwner, navController)(this, entry)

@Composable
fun AnimatedContentScope.languageContent(navController: NavHostController) =
    LanguageSelectionDestination(navController)(this, entry)

@Composable
fun AnimatedContentScope.languageSwitcherContent(navController: NavHostController) =
    LanguageInfoDestination(navController)(this, entry)

@Composable
fun AnimatedContentScope.introContent(navController: NavHostController) =
    IntroDestination(navController)(this, entry)

@Composable
fun AnimatedContentScope.tourContent(navController: NavHostController) =
    TourDestination(navController)(this, entry)

@Composable
fun AnimatedContentScope.tourDetailContent(navController: NavHostController) =
    TourDetailDestination(navController)(this, entry)

@Composable
fun AnimatedContentScope.tourDetailMapContent(navController: NavHostController) =
    TourMapDestination(navController)(this, entry)

@Composable
fun AnimatedContentScope.bundleDetailContent(navController: NavHostController) =
    BundleDetailDestination(navController)(this, entry)

/** The server asks for a newer app: update opens the app's store page, close ends the app. */
@Composable
fun AnimatedContentScope.forcedUpdateContent() {
    // Captured during composition and used by both click handlers below.
    val context = LocalContext.current
    // The empty onDismissRequest ignores Back and taps outside, so only the two buttons act. The
    // dialog itself stays shown after either one.
    AlertDialog(
        onDismissRequest = {},
        title = { Text(stringResource(R.string.forced_app_update_title)) },
        text = { Text(stringResource(R.string.forced_app_update_message)) },
        confirmButton = {
            TextButton(onClick = { context.openBrowser("market://details?id=${context.packageName}") }) {
                // The market link is built from the running app's own package name.
                Text(stringResource(R.string.forced_app_update_confirm))
            }
        },
        dismissButton = {
            TextButton(onClick = { (context as? Activity)?.finish() }) {
                // The safe cast makes this a no-op when the context is not an Activity.
                Text(stringResource(R.string.forced_app_update_cancel))
            }
        }
    )
}

/**
 * Builds a new wrapper on each call and invokes it at once.
 */
@Composable
fun bottomNavItemIcon(bottomNavItem: BottomNavItem) = BottomNavItemIcon(bottomNavItem)()

@Composable
fun bottomNavItemLabel(bottomNavItem: BottomNavItem) = BottomNavItemLabel(bottomNavItem)()
