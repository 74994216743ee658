/*
 * Builds the settings screen as a scaffold with a toolbar around a column of tappable rows, each
 * of which either navigates to another route or opens a URL in the browser, plus a footer showing
 * the app version. The view model's view state decides whether the first row offers login or
 * logout. SettingsScreen gets its dependencies from Koin, draws each entry through ItemRow, and
 * places everything inside SettingsScreenWrapper, which supplies the toolbar and the content
 * padding.
 */
package de.obnoza.view.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import de.obnoza.R
import de.obnoza.config.AppConfig
import de.obnoza.tracking.TrackingAnalytics
import de.obnoza.tracking.TrackingEvent
import de.obnoza.tracking.TrackingKey
import de.obnoza.ui.screen.BottomNavItem
import de.obnoza.ui.screen.Toolbar
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.plus
import de.obnoza.util.openBrowser
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * The view model and analytics default to Koin lookups, so callers normally pass only the
 * NavHostController and can still supply their own instances.
 */
@Composable
fun SettingsScreen(
    navController: NavHostController,
    model: SettingViewModel = koinViewModel(),
    analytics: TrackingAnalytics = koinInject()
) {
    // Remembered across recompositions and handed only to the Toolbar through the wrapper.
    val state = rememberLazyListState()

    // Used here only for the version name shown in the footer.
    val config: AppConfig = koinInject()
    // Collecting the view state as Compose state makes reads of viewState.value during composition
    // recompose the screen when the login status changes.
    val viewState = model.getViewState().collectAsState()

    val context = LocalContext.current

    // The padding passed to this lambda already includes the wrapper's extra 16dp inset, so the
    // column adds no further padding of its own.
    SettingsScreenWrapper(
        lazyListState = state,
        onToolbarNavigationBack = { navController.navigateUp() }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // The menu rows sit in this inner column, and the outer column's SpaceBetween
            // arrangement pushes the footer Row below them.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Login
                val loginStringResource = if (viewState.value.isLoggedIn) {
                    // Logout label while the view state reports a logged-in user.
                    stringResource(R.string.side_menu_logout)
                } else {
                    stringResource(R.string.side_menu_login)
                }
                // The route is chosen when the row is clicked, not when it is composed, so a tap
                // always follows the current login status.
                ItemRow(
                    title = loginStringResource,
                    onClick = {
                        navController.navigate(
                            if (viewState.value.isLoggedIn) BottomNavItem.Logout.route else BottomNavItem.Login.route
                        )
                    }
                )

                // Travel book
                val travelBookStringResource = stringResource(id = R.string.setting_travel_book_title)
                // Sends the analytics event before opening the browser, so the click is recorded
                // even if the page fails to open.
                ItemRow(
                    title = travelBookStringResource,
                    onClick = {
                        analytics.track(TrackingEvent(trackingKey = TrackingKey.PLAN_SETTING_SHOP_CLICK.value))

                        context.openBrowser(url = context.getString(R.string.travel_book_url))
                    }
                )

                // Language
                val languageStringResource = stringResource(id = R.string.setting_language_title)
                ItemRow(
                    title = languageStringResource,
                    onClick = { navController.navigate(BottomNavItem.Language.route) }
                )

                // Privacy Settings
                val privacySettingsStringResource = stringResource(R.string.side_menu_data_privacy_settings)
                // This row leads to the PrivacyVideo route, not to a URL.
                ItemRow(
                    title = privacySettingsStringResource,
                    onClick = { navController.navigate(BottomNavItem.PrivacyVideo.route) }
                )

                // Privacy Policy
                val privacyPolicyStringResource = stringResource(R.string.consent_menu_entry_privacy_policy)
                // Like the travel book and imprint rows, this one resolves its URL from a string
                // resource at click time and opens it outside the app.
                ItemRow(
                    title = privacyPolicyStringResource,
                    onClick = { context.openBrowser(url = context.getString(R.string.privacy_url)) }
                )

                // Open Source
                val openSourceStringResource = stringResource(id = R.string.setting_open_source_title)
                ItemRow(
                    title = openSourceStringResource,
                    onClick = { navController.navigate(BottomNavItem.OpenSource.route) }
                )

                // The imprint opens an external URL, just as the privacy policy row does.
                val imprintStringResource = stringResource(id = R.string.setting_imprint_title)
                ItemRow(
                    title = imprintStringResource,
                    onClick = { context.openBrowser(url = context.getString(R.string.imprint_url)) }
                )
            }

            // weight(1f, false) lets the footer take up to the remaining height without forcing it
            // to fill that space, so it keeps its natural size at the bottom.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, false),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A full-width band with a light background that centers both footer lines inside
                // 16dp of padding.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(LtTheme.colors.light)
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = "Made with \u2665 in Hamburg",
                        color = LtTheme.colors.almostBlack,
                        style = LtTheme.typography.copy
                    )

                    // For example, a versionName of 1.2.3 is shown as Version 1.2.3.
                    Text(
                        text = "Version " + config.versionName,
                        color = LtTheme.colors.almostBlack,
                        style = LtTheme.typography.copy
                    )
                }
            }
        }
    }
}

/**
 * The row is made clickable before the padding is applied, so the whole padded area, not just the
 * text, reacts to taps.
 */
@Composable
private fun ItemRow(title: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A filled weight of 1 gives the title all the width left after the 16dp icon, which keeps
        // the arrow at the end of the row.
        Text(
            text = title,
            modifier = Modifier.weight(1f, true),
            color = LtTheme.colors.almostBlack,
            style = LtTheme.typography.copy
        )

        // The arrow is decorative, so it has no content description and screen readers take the
        // row's meaning from the title text.
        Icon(
            modifier = Modifier.size(16.dp),
            imageVector = Icons.Default.ArrowForwardIos,
            contentDescription = null,
            tint = LtTheme.colors.almostBlack
        )
    }
}

/**
 * Wraps the content in a Scaffold whose top bar is the app Toolbar with a back action and the
 * settings title.
 */
@Composable
private fun SettingsScreenWrapper(
    lazyListState: LazyListState,
    onToolbarNavigationBack: () -> Unit,
    content: @Composable (PaddingValues) -> Unit
) {
    // The status bar inset is applied to the whole Scaffold, and the content gets the scaffold
    // padding combined with an extra 16dp PaddingValues through the project's plus operator.
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            Toolbar(
                lazyListState = lazyListState,
                onToolbarNavigationBack = onToolbarNavigationBack
            ) {
                Text(text = stringResource(id = R.string.setting_title))
            }
        },
        content = { paddingValues ->
            content(paddingValues + PaddingValues(16.dp))
        }
    )
}
