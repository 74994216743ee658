/*
 * Shows a scrollable list of open source licences taken from a Koin-provided OpenSourceViewModel,
 * inside a scaffold with a toolbar. OpenSourceScreen collects the view state and gives one
 * LazyListState to both OpenSourceWrapper's Toolbar and the LazyColumn. It also passes the
 * scaffold's padding on to the list. Each licence is drawn by OpenSourceView, and the toolbar's
 * back action calls navigateUp on the given controller.
 */
package de.obnoza.view.setting.opensource

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import de.obnoza.ui.screen.Toolbar
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.plus
import de.obnoza.util.openBrowser
import de.obnoza.view.setting.opensource.model.OpenSourceItem
import org.koin.compose.viewmodel.koinViewModel

/**
 * OpenSourceScreen
 * Composable screen that displays a list of open source licenses.
 * This screen uses a [LazyColumn] to display a list of [OpenSourceItem]s, each of which represents a single open source licence.
 * Each item in the list displays the name of the library and its description; tapping the name opens its URL in the browser.
 */
@Composable
fun OpenSourceScreen(
    navController: NavHostController,
    model: OpenSourceViewModel = koinViewModel(),
) {
    // The delegated value is read on each recomposition, so a new licence list emitted by the view
    // model redraws the screen.
    val viewState by model.viewState.collectAsState()

    // One state object serves both the list and the Toolbar, so the toolbar gets the same scroll
    // position the LazyColumn reports.
    val listState = rememberLazyListState()
    OpenSourceWrapper(
        listState = listState,
        onToolbarNavigationBack = {
            navController.navigateUp()
        }
    ) { paddingValues ->
        LazyColumn(
            state = listState,
            contentPadding = paddingValues
        ) {
            // One row per licence, in list order and without explicit keys; an empty list leaves
            // the area blank.
            items(viewState.licences) { licence ->
                OpenSourceView(licence)
            }
        }
    }
}

/**
 * Composable function that displays information about an open source licence.
 */
@Composable
fun OpenSourceView(
    item: OpenSourceItem
) {
    // The context is read here during composition so that the click lambda below can use it later.
    val context = LocalContext.current
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Only the underlined name is clickable; the description below it does not react to taps.
        Text(
            text = item.name,
            style = LtTheme.typography.headline2.copy(textDecoration = TextDecoration.Underline),
            color = LtTheme.colors.almostBlack,
            modifier = Modifier.clickable { context.openBrowser(item.url) }
        )
        Text(
            text = item.description,
            style = LtTheme.typography.copy,
            color = LtTheme.colors.almostBlack
        )
    }
}

/**
 * Wraps content in a Scaffold padded below the status bar, with a Toolbar titled "Open Source".
 */
@Composable
private fun OpenSourceWrapper(
    listState: LazyListState,
    onToolbarNavigationBack: () -> Unit,
    content: @Composable (paddingValues: PaddingValues) -> Unit,
) {
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            Toolbar(
                listState,
                onToolbarNavigationBack = onToolbarNavigationBack,
            ) {
                Text(
                    text = "Open Source",
                    style = LtTheme.typography.headline1
                )
            }
        }
    ) {
        // The Scaffold's inner padding is combined, through the project's plus extension, with
        // 16dp on every side and becomes the list's contentPadding.
        content.invoke(
            it.plus(PaddingValues(16.dp))
        )
    }
}
