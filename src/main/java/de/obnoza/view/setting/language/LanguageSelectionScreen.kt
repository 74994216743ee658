/*
 * Lets the user pick the app language from the Language entries and applies the choice app-wide
 * through AppCompat per-app locales. LanguageSelectionScreen derives the starting selection from
 * the current application locale and keeps it in remembered Compose state. It renders one
 * LanguageRow per entry inside LanguageScreenWrapper, which supplies the toolbar and padding.
 * Tapping a row first updates that state, which moves the check mark, and then sets the
 * application locales.
 */
package de.obnoza.view.setting.language

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.LocaleListCompat
import androidx.navigation.NavHostController

import de.obnoza.R
import de.obnoza.ui.screen.Toolbar
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.plus
import de.obnoza.util.Language

@Composable
fun LanguageSelectionScreen(navController: NavHostController) {
    // remember has no key, so the starting selection is computed once when the screen enters
    // composition and is not refreshed by locale changes made elsewhere.
    var selectedLanguage by remember {
        // Picks the first entry whose value is a prefix of the first app locale's tag, so a tag
        // such as "de-DE" would match a value "de". With no app locale set, index 0 gives null and
        // the tag becomes empty; when nothing matches, DEFAULT is used.
        val defaultLanguage = Language.values().find { language ->
            val languageTag = AppCompatDelegate.getApplicationLocales()[0]?.toLanguageTag().orEmpty()
            languageTag.startsWith(language.value)
        } ?: Language.DEFAULT
        mutableStateOf(defaultLanguage)
    }

    LanguageScreenWrapper(
        onToolbarNavigationBack = { navController.navigateUp() },
    ) { paddingValues ->
        Box {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Language.values().forEach { language ->
                    LanguageRow(language = language, selected = selectedLanguage == language) {
                        selectedLanguage = language
                        // If parsing the value yields no locales, an empty list is passed on,
                        // which makes AppCompat follow the system locale again.
                        val appLocale = with(LocaleListCompat.forLanguageTags(selectedLanguage.value)) {
                            if (isEmpty) LocaleListCompat.getEmptyLocaleList() else this
                        }
                        AppCompatDelegate.setApplicationLocales(appLocale)
                    }
                }
            }
        }
    }
}

/**
 * The padding given to content is the Scaffold's own padding plus 16dp on every side; state only
 * reaches the Toolbar.
 */
@Composable
private fun LanguageScreenWrapper(
    state: LazyListState = rememberLazyListState(),
    onToolbarNavigationBack: () -> Unit,
    content: @Composable (paddingValues: PaddingValues) -> Unit,
) {
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            Toolbar(lazyListState = state, onToolbarNavigationBack = onToolbarNavigationBack) {
                Text(stringResource(R.string.setting_language_title))
            }
        },
    ) { paddingValues -> content(paddingValues + PaddingValues(16.dp)) }
}

/**
 * onValueChange ignores the toggled value and just calls onClick, so tapping the already selected
 * row applies the same language again.
 */
@Composable
private fun LanguageRow(language: Language, selected: Boolean, onClick: () -> Unit) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .toggleable(value = selected, onValueChange = { onClick() })
        .padding(16.dp),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(16.dp),
) {
    // The flag Text is added only when non-empty, so rows without a flag get no extra 16dp gap.
    if (language.flagEmoji.isNotEmpty()) {
        Text(
            text = language.flagEmoji,
            fontSize = 16.sp,
            color = LtTheme.colors.plasticPink,
        )
    }
    Text(stringResource(language.label), color = LtTheme.colors.almostBlack, style = LtTheme.typography.inputLabel)
    // The weighted spacer takes the free width and pushes the check icon to the trailing edge.
    Spacer(modifier = Modifier.weight(1f))
    if (selected) Icon(Icons.Default.Check, null, tint = LtTheme.colors.almostBlack)
}
