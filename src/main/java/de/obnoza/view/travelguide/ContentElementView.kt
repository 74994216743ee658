/*
 * Renders one travel guide element as a top-aligned column. The title is shown as a headline. If a
 * non-empty subtitle exists, a small gap and then the subtitle follow as body copy. Both strings
 * are parsed as HTML and flattened to plain text.
 */
package de.obnoza.view.travelguide

import android.text.Html

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.view.travelguide.model.TravelGuidePageItem

@Composable
fun ContentElementView(element: TravelGuidePageItem.TravelGuideItem.TravelGuideElement) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With flag 0, fromHtml works in legacy mode and resolves tags and entities. toString then
        // drops the styling spans, so "A &amp; <b>B</b>" shows as "A & B".
        Text(
            text = Html.fromHtml(element.title, 0).toString(),
            color = LtTheme.colors.dark,
            style = LtTheme.typography.headline2
        )

        // A null subtitle makes the safe call give null, which is not true. So null and empty both
        // skip the gap and the subtitle.
        if (element.subTitle?.isNotEmpty() == true) {

            Spacer(Modifier.fillMaxWidth().height(4.dp))

            Text(
                text = Html.fromHtml(element.subTitle, 0).toString(),
                color = LtTheme.colors.darkGrey,
                style = LtTheme.typography.copy
            )
        }

    }
}
