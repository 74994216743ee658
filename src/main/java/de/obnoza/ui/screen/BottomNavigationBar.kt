/*
 * Builds the app's navigation. NavigationGraph picks a start route from flags on MainViewModel,
 * registers each screen route in a NavHost, attaches deep-link URI patterns built from the scheme
 * and host string resources, and re-enters the language switcher when it is the start.
 * BottomNavigation draws six tab items whose selection follows the NavController's current back
 * stack entry. A tap logs a tracking event and navigates so that each tab keeps its own saved back
 * stack. Both take the same NavController, so the bar's navigate calls resolve against the graph
 * that NavigationGraph sets.
 */
package de.obnoza.ui.screen

import android.content.Intent
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import de.obnoza.MainViewModel
import de.obnoza.R
import de.obnoza.tracking.TrackingAnalytics
import de.obnoza.tracking.TrackingEvent
import de.obnoza.tracking.TrackingKey
import de.obnoza.ui.theme.foundation.LtTheme
import org.koin.compose.koinInject

@Composable
fun NavigationGraph(modifier: Modifier, navController: NavHostController, viewModel: MainViewModel) {
    // Start route priority: forced update, language switch, onboarding, intro, then the spot map
    val navStartRoute = if (viewModel.loading.collectAsState().value) {
        if(viewModel.showForcedUpdate) {
            BottomNavItem.ForcedUpdate.route
        } else if(viewModel.isLanguageChanged) {
            BottomNavItem.LanguageSwitcher.route
        } else if (!viewModel.hasOnboarding) {
            BottomNavItem.Onboarding.route
        } else if (!viewModel.hasIntro && viewModel.hasOnboarding) {
            BottomNavItem.Intro.route
        } else {
            BottomNavItem.Spot.route
        }
    } else {
        if(viewModel.showForcedUpdate) {
            BottomNavItem.ForcedUpdate.route
        } else if(viewModel.isLanguageChanged) {
            BottomNavItem.LanguageSwitcher.route
        } else if (!viewModel.hasOnboarding) {
            BottomNavItem.Onboarding.route
        } else if (!viewModel.hasIntro && viewModel.hasOnboarding) {
            BottomNavItem.Intro.route
        } else {
            BottomNavItem.Spot.route
        }
    }

    // Throws IllegalStateException with this message when no owner is in composition. The same
    // owner is handed to both the travel plan and the day selection screens.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    val baseUri = "${stringResource(id = R.string.scheme)}://${stringResource(id = R.string.host)}"

    NavHost(
        modifier = modifier,
        navController = navController,
        startDestination = navStartRoute
    ) {
        composable(BottomNavItem.Onboarding.route) { onboardingContent(navController = navController) }
        composable(BottomNavItem.Spot.route) { spotContent(navController = navController) }
        // The id argument is typed Int. A link to base/articles/7 or to base/guides/7 opens this
        // destination with id 7, and when no id is supplied, the screen reads -1.
        composable(
            BottomNavItem.Article.route,
            arguments = listOf(
                navArgument("id") {
                    type = NavType.IntType
                    defaultValue = -1
                }
            ), deepLinks = listOf(
                navDeepLink {
                    uriPattern =
                        "$baseUri/articles/{id}"
                    // Together with the pattern, this link only matches intents whose action is
                    // ACTION_VIEW. The same holds for every deep link in this graph.
                    action = Intent.ACTION_VIEW
                },
                navDeepLink {
                    uriPattern =
                        "$baseUri/guides/{id}"
                    action = Intent.ACTION_VIEW
                },
            )
        ) {
            articleContent()
        }
        // No navArgument is declared for this destination, so the {id} taken from the link gets no
        // type or default from this block.
        composable(
            BottomNavItem.Ticket.route,
            deepLinks = listOf(navDeepLink {
                uriPattern = "$baseUri/tickets/{id}"
                action = Intent.ACTION_VIEW
            })
        ) {
            ticketContent()
        }
        composable(
            BottomNavItem.MyTravelPlan.route,
            deepLinks = listOf(navDeepLink {
                uriPattern = "$baseUri/travelplan/{id}"
                action = Intent.ACTION_VIEW
            })
        ) {
            // Unlike most routes, this screen also receives the activity-level
            // ViewModelStoreOwner. The day selection screen below receives the same owner.
            travelPlanContent(navController = navController, viewModelStoreOwner = viewModelStoreOwner)
        }
        composable(
            BottomNavItem.Scanner.route, deepLinks = listOf(
            navDeepLink {
                uriPattern =
                    "$baseUri/scan/{id}/{id}"
                action = Intent.ACTION_VIEW
            }
            )
        ) { scannerContent(navController = navController) }
        composable(
            BottomNavItem.Settings.route
        ) { settingsContent(navController = navController) }
        composable(
            BottomNavItem.Settings.route
        ) { settingsContent(navController = navController) }
        composable(
            BottomNavItem.Login.route, deepLinks = listOf(navDeepLink {
                uriPattern = "$baseUri/login/{id}"
                action = Intent.ACTION_VIEW
            })
        ) { loginContent(navController = navController) }
        composable(
            BottomNavItem.Credentials.route
        ) { credentialsContent(navController = navController) }
        composable(
            BottomNavItem.Logout.route
        ) { logoutContent(navController = navController) }
        composable(
            BottomNavItem.LogoutSuccess.route
        ) { logoutSuccessContent(navController = navController) }
        composable(
            BottomNavItem.Registration.route
        ) { registrationContent(navController = navController) }
        composable(
            BottomNavItem.RegistrationSuccess.route
        ) { registrationSuccessContent(navController = navController) }
        composable(
            BottomNavItem.ResetPassword.route
        ) { resetPasswordContent(navController = navController) }
        composable(
            BottomNavItem.Success.route
        ) { successContent(navController = navController) }
        composable(
            BottomNavItem.VerifyMail.route
        ) { verifyMailContent(navController = navController) }
        composable(
            BottomNavItem.PrivacyVideo.route
        ) { privacyVideoContent(navController = navController) }
        composable(
            BottomNavItem.OpenSource.route
        ) { openSourceContent(navController = navController) }
        // Takes single-segment base/scan/{id} links with an Int id. When no id is supplied, the
        // screen reads -1.
        composable(
            BottomNavItem.TravelGuide.route,
            arguments = listOf(
                navArgument("id") {
                    type = NavType.IntType
                    defaultValue = -1
                }
            ),
            deepLinks = listOf(navDeepLink {
                uriPattern = "$baseUri/scan/{id}"
                action = Intent.ACTION_VIEW
            })
        ) { travelGuideContent(navController = navController) }
        composable(
            BottomNavItem.SpotDetail.route
        ) { spotDetailContent(navController = navController) }
        composable(
            BottomNavItem.MyPlanDate.route
        ) { myPlanDateContent(navController = navController) }
        composable(
            BottomNavItem.MyPlanPerson.route
        ) { myPlanPersonContent(navController = navController) }
        // The route the bottom bar's hide list names: the persons form ends here.
        composable("my_plan_success") { myPlanSuccessContent(navController = navController) }
        composable(
            BottomNavItem.MyPlanDaySelection.route
        ) { myPlanDaySelectionContent(viewModelStoreOwner = viewModelStoreOwner, navController = navController) }
        composable(
            BottomNavItem.Language.route
        ) { languageContent(navController = navController) }
        composable(
            BottomNavItem.LanguageSwitcher.route
        ) { languageSwitcherContent(navController = navController) }
        composable(
            BottomNavItem.ForcedUpdate.route
        ) { forcedUpdateContent() }
        composable(
            BottomNavItem.Intro.route
        ) { introContent(navController = navController) }
        // The bare base/tours link has no placeholder and opens the tour list. Links to
        // base/tours/{id} go to TourDetail below, and links to base/tours/bundles/{id} go to
        // BundleDetail.
        composable(
            BottomNavItem.Tour.route,
            deepLinks = listOf(navDeepLink {
                uriPattern = "$baseUri/tours"
                action = Intent.ACTION_VIEW
            })
        ) { tourContent(navController = navController) }
        // Example: base/tours/5 opens this destination with id 5. Without an id, the screen reads
        // -1, as with Article and BundleDetail.
        composable(
            BottomNavItem.TourDetail.route,
            arguments = listOf(
                navArgument("id") {
                    type = NavType.IntType
                    defaultValue = -1
                }
            ),
            deepLinks = listOf(navDeepLink {
                uriPattern = "$baseUri/tours/{id}"
                action = Intent.ACTION_VIEW
            })
        ) { tourDetailContent(navController = navController) }
        composable(
            BottomNavItem.TourDetailMap.route
        ) { tourDetailMapContent(navController = navController) }
        composable(
            BottomNavItem.BundleDetail.route,
            arguments = listOf(
                navArgument("id") {
                    type = NavType.IntType
                    defaultValue = -1
                }
            ),
            deepLinks = listOf(navDeepLink {
                uriPattern = "$baseUri/tours/bundles/{id}"
                action = Intent.ACTION_VIEW
            })
        ) { bundleDetailContent(navController = navController) }
    }
    // Once per start, not on every recomposition: the switcher's own navigation must be able to leave it.
    LaunchedEffect(navStartRoute) {
        if(navStartRoute == BottomNavItem.LanguageSwitcher.route) {
            // The switcher is already the start destination here. launchSingleTop keeps a second
            // copy from being stacked on top of it when it is also the current top entry.
            navController.navigate(BottomNavItem.LanguageSwitcher.route) { launchSingleTop = true }
        }
    }
}

@Composable
fun BottomNavigation(navController: NavController, analytics: TrackingAnalytics = koinInject()) {
    // The order of this list is the order of the tabs from left to right. Only these six routes
    // can appear selected.
    val items = listOf(
        BottomNavItem.Spot,
        BottomNavItem.Tour,
        BottomNavItem.Article,
        BottomNavItem.Scanner,
        BottomNavItem.Ticket,
        BottomNavItem.MyTravelPlan
    )
    BottomNavigation(
        backgroundColor = LtTheme.colors.white,
        contentColor = Color.Black
    ) {
        // Collecting the back stack as state recomposes the bar on each navigation, so the
        // selected tab follows back presses and deep links as well as taps.
        val navBackStackEntry by navController.currentBackStackEntryAsState()
        // This is null before the graph has a current entry. A null route, or a destination
        // outside the six tabs such as Settings, leaves every tab unselected.
        val currentRoute = navBackStackEntry?.destination?.route
        // The theme colours are read once per item inside the loop, and the selected tab uses
        // plasticPink.
        items.forEach { item ->
            val plasticPinkColor = LtTheme.colors.plasticPink
            val darkColor = LtTheme.colors.dark
            BottomNavigationItem(
                icon = { bottomNavItemIcon(bottomNavItem = item) },
                alwaysShowLabel = true,
                label = { bottomNavItemLabel(bottomNavItem = item) },
                selected = currentRoute == item.route,
                selectedContentColor = plasticPinkColor,
                unselectedContentColor = darkColor,
                onClick = {
                    val event = when(item) {
                        // Each tab maps to one tracking key. The else arm yields null, and only a
                        // non-null event is passed to analytics.
                        BottomNavItem.Spot -> TrackingEvent(TrackingKey.SPOT_MAP_VIEW.value)
                        BottomNavItem.Article -> TrackingEvent(TrackingKey.TIPS_VIEW.value)
                        BottomNavItem.Scanner -> TrackingEvent(TrackingKey.SCAN_VIEW.value)
                        BottomNavItem.Ticket -> TrackingEvent(TrackingKey.TICKET_VIEW.value)
                        BottomNavItem.MyTravelPlan -> TrackingEvent(TrackingKey.PLAN_VIEW.value)
                        BottomNavItem.Tour -> TrackingEvent(TrackingKey.TOUR_VIEW.value)
                        else -> null
                    }
                    if(event != null) {
                        // Tracking runs before navigate is called, so the event is sent even when
                        // the tap is on the tab that is already selected.
                        analytics.track(event)
                    }

                    val route = item.route
                    navController.navigate(route) {
                        // Pops back to the graph's start destination and saves the state of the
                        // tab being left. Example: Spot, then Tour, then Article leaves only the
                        // start entry plus Article. Returning to Tour brings back its saved state
                        // through restoreState. When startDestinationRoute is null, nothing is
                        // popped.
                        navController.graph.startDestinationRoute?.let { homeScreen ->
                            popUpTo(homeScreen) { saveState = true }
                        }
                        // A tap on the tab that is already at the top of the stack reuses that
                        // entry instead of pushing a duplicate.
                        launchSingleTop = true
                        restoreState = true
                    }
                })
        }
    }
}
