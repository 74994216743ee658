/*
 * Shows a consent screen with two checkboxes, one for analytics and one for video, each followed
 * by a block naming the provider, the purpose and a tappable privacy-policy link. PrivacyVideoView
 * reads both consent values from a Koin-supplied PrivacyViewModel and sends each checkbox change
 * back through the model's setters. PrivacyVideoScreenWrapper supplies the Scaffold, a toolbar
 * that shares the list's scroll state, and back navigation. The two info composables emit their
 * rows straight into the caller's Column and open a URL from string resources when the link is
 * tapped.
 */
package de.obnoza.view.privacy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Checkbox
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import org.koin.compose.viewmodel.koinViewModel
import androidx.navigation.NavHostController
import de.obnoza.R
import de.obnoza.ui.screen.Toolbar
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.plus
import de.obnoza.util.openBrowser

@Composable
fun PrivacyVideoView(
    navController: NavHostController,
    model: PrivacyViewModel = koinViewModel(),
) {

    // The checkboxes show only these collected values, so a tap changes a box only after the model
    // emits a new value for it.
    val isChecked by model.videoChecked.collectAsState()
    val isAnalytics by model.analyticChecked.collectAsState()
    val context = LocalContext.current

    // The same state instance goes to the LazyColumn and, through the wrapper, to the Toolbar, so
    // the toolbar sees the list's real scroll position.
    val listState = rememberLazyListState()
    // navigateUp pops this screen from the navigation back stack.
    val onBack: () -> Unit = { navController.navigateUp() }

    // The paddingValues the content receives already include the scaffold's insets combined with
    // an extra 16 dp from the wrapper.
    PrivacyVideoScreenWrapper(
        listState = listState,
        onToolbarNavigationBack = onBack
    ) { paddingValues ->

        LazyColumn(
            modifier = Modifier.padding(paddingValues),
            state = listState
        ) {

            // All content sits in one item, so the LazyColumn only provides scrolling and its
            // state, and the whole column is composed at once.
            item {
                Column {

                    Text(
                        text = stringResource(R.string.consent_menu_header),
                        modifier = Modifier.fillMaxWidth(),
                        color = LtTheme.colors.dark,
                        style = LtTheme.typography.headline1,
                        textAlign = TextAlign.Center
                    )

                    Spacer(Modifier.height(24.dp))

                    Text(
                        text = stringResource(R.string.consent_menu_description),
                        modifier = Modifier.fillMaxWidth(),
                        color = LtTheme.colors.dark,
                        style = LtTheme.typography.copy
                    )

                    Spacer(Modifier.height(24.dp))

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // This title is a literal string, unlike the resource-based YouTube title
                        // below, so it stays the same in every locale.
                        Text(
                            modifier = Modifier.weight(1f, fill = true),
                            text = "Firebase Analytics",
                            color = LtTheme.colors.dark,
                            style = LtTheme.typography.textLink
                        )
                        // The method reference passes the checkbox's new Boolean straight to
                        // setCheckedAnalytics.
                        Checkbox(checked = isAnalytics, onCheckedChange = model::setCheckedAnalytics)
                    }

                    // AnalyticsConsentInfo has no container of its own, so its texts stack
                    // vertically inside this Column.
                    AnalyticsConsentInfo()

                    Spacer(Modifier.height(24.dp))

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {

                        Text(
                            modifier = Modifier.weight(1f, fill = true),
                            text = stringResource(R.string.consent_menu_youtube_title),
                            color = LtTheme.colors.dark,
                            style = LtTheme.typography.textLink
                        )

                        // The video checkbox works the same way, bound to videoChecked and
                        // setCheckedVideo.
                        Checkbox(checked = isChecked, onCheckedChange = model::setCheckedVideo)
                    }

                    VideoConsentInfo()
                }
            }

        }
    }
}

/**
 * Wraps the screen in a Scaffold whose top bar shows the consent header, then hands the combined
 * padding to the content lambda.
 */
@Composable
private fun PrivacyVideoScreenWrapper(
    listState: LazyListState,
    onToolbarNavigationBack: () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {

    // statusBarsPadding keeps the scaffold, including its top bar, below the system status bar.
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            Toolbar(
                lazyListState = listState,
                onToolbarNavigationBack = onToolbarNavigationBack,
            ) {
                Text(text = stringResource(R.string.consent_menu_header))
            }
        }
    ) { paddingValues ->
        content(paddingValues + PaddingValues(16.dp))
    }
}

/**
 * Emits the YouTube provider, purpose and policy link as separate rows with no layout of its own,
 * so the caller must place it in a vertical container.
 */
@Composable
internal fun VideoConsentInfo() {

    val context = LocalContext.current
    // The annotation is pushed before the link text and never popped. Building the string closes
    // it at the end, so it covers the whole link text.
    val annotatedStringFunds = buildAnnotatedString {
        // This tag must match the one passed to getStringAnnotations in the click handler, or taps
        // will find no annotation.
        val tag = "Datenschutzerklärung"
        pushStringAnnotation(
            tag = tag,
            stringResource(R.string.privacy_url)
        )
        // The colour only marks the text as a link; the tappable area comes from the annotation's
        // range, not from this style.
        withStyle(style = SpanStyle(color = LtTheme.colors.plasticPink)) {
            append(stringResource(R.string.consent_menu_youtube_link_button_title))
        }
    }

    // The header rows use miniBold and the value rows use copy, which gives each section a
    // label-then-value layout.
    Text(
        text = stringResource(R.string.consent_menu_entry_provider),
        modifier = Modifier.fillMaxWidth(),
        color = LtTheme.colors.dark,
        style = LtTheme.typography.miniBold
    )

    Text(
        text = "Google Ireland Limited",
        modifier = Modifier.fillMaxWidth(),
        color = LtTheme.colors.dark,
        style = LtTheme.typography.copy
    )

    Text(
        text = "Gordon House, Barrow Street",
        modifier = Modifier.fillMaxWidth(),
        color = LtTheme.colors.dark,
        style = LtTheme.typography.copy
    )

    Text(
        text = "Dublin 4, Irland",
        modifier = Modifier.fillMaxWidth(),
        color = LtTheme.colors.dark,
        style = LtTheme.typography.copy
    )

    Spacer(Modifier.height(16.dp))

    Text(
        text = stringResource(R.string.consent_menu_entry_purpose),
        modifier = Modifier.fillMaxWidth(),
        color = LtTheme.colors.dark,
        style = LtTheme.typography.miniBold
    )

    Text(
        text = stringResource(R.string.consent_menu_youtube_purpose),
        modifier = Modifier.fillMaxWidth(),
        color = LtTheme.colors.dark,
        style = LtTheme.typography.copy
    )

    Spacer(Modifier.height(16.dp))

    Text(
        text = stringResource(R.string.consent_menu_entry_privacy_policy),
        modifier = Modifier.fillMaxWidth(),
        color = LtTheme.colors.dark,
        style = LtTheme.typography.miniBold
    )

    // ClickableText gives the tapped character offset. A query with offset..offset returns the
    // annotations covering that character. For example, with a 20-character link text the
    // annotation spans 0..20, so a tap at offset 5 matches and any tap on the text opens the page.
    ClickableText(
        text = annotatedStringFunds,
        style = LtTheme.typography.copy,
    ) { offset ->
        annotatedStringFunds.getStringAnnotations("Datenschutzerklärung", offset, offset)
            .firstOrNull()?.let {
                // The annotation's stored value isn't read here; the URL is fetched again from the
                // same privacy_url resource.
                context.openBrowser(context.getString(R.string.privacy_url))
            }
    }
}

/**
 * Mirrors VideoConsentInfo for analytics, using the Firebase purpose text, link title and
 * privacy_firebase URL, and likewise depends on the caller's vertical layout.
 */
@Composable
internal fun AnalyticsConsentInfo() {

    val context = LocalContext.current

    // As in the video block, the open annotation covers the whole link text, so every character of
    // it is tappable.
    val annotatedStringFunds = buildAnnotatedString {
        val tag = "Datenschutzerklärung"
        pushStringAnnotation(
            tag = tag,
            stringResource(R.string.privacy_firebase)
        )
        withStyle(style = SpanStyle(color = LtTheme.colors.plasticPink)) {
            append(stringResource(R.string.consent_menu_firebase_link_button_title))
        }
    }

    Text(
        text = stringResource(R.string.consent_menu_entry_provider),
        modifier = Modifier.fillMaxWidth(),
        color = LtTheme.colors.dark,
        style = LtTheme.typography.miniBold
    )

    Text(
        text = "Google Ireland Limited",
        modifier = Modifier.fillMaxWidth(),
        color = LtTheme.colors.dark,
        style = LtTheme.typography.copy
    )

    Text(
        text = "Gordon House, Barrow Street",
        modifier = Modifier.fillMaxWidth(),
        color = LtTheme.colors.dark,
        style = LtTheme.typography.copy
    )

    Text(
        text = "Dublin 4, Irland",
        modifier = Modifier.fillMaxWidth(),
        color = LtTheme.colors.dark,
        style = LtTheme.typography.copy
    )

    Spacer(Modifier.height(16.dp))

    Text(
        text = stringResource(R.string.consent_menu_entry_purpose),
        modifier = Modifier.fillMaxWidth(),
        color = LtTheme.colors.dark,
        style = LtTheme.typography.miniBold
    )

    Text(
        text = stringResource(R.string.consent_menu_firebase_purpose),
        modifier = Modifier.fillMaxWidth(),
        color = LtTheme.colors.dark,
        style = LtTheme.typography.copy
    )

    Spacer(Modifier.height(16.dp))

    Text(
        text = stringResource(R.string.consent_menu_entry_privacy_policy),
        modifier = Modifier.fillMaxWidth(),
        color = LtTheme.colors.dark,
        style = LtTheme.typography.miniBold
    )

    // The tag searched here is the same literal pushed above. Changing one without the other would
    // stop the link from opening.
    ClickableText(
        text = annotatedStringFunds,
        style = LtTheme.typography.copy,
    ) { offset ->
        annotatedStringFunds.getStringAnnotations("Datenschutzerklärung", offset, offset)
            .firstOrNull()?.let {
                // The URL comes from privacy_firebase, the same resource stored in the annotation.
                context.openBrowser(context.getString(R.string.privacy_firebase))
            }
    }
}
