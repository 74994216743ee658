/*
 * Composes a badge inside a ConstraintLayout: a column with HTML-derived text and a rounded button
 * that opens a URL in the browser, plus an image pinned to the bottom end. Each composition writes
 * contentTracker, records the composition source, resets the scope and creates new references.
 * After composition, a side effect wraps the scope's container object in a RawConstraintSet. The
 * first set goes into both startSet and endSet, and later sets are sent to the channel.
 */
package de.obnoza.view.scanner

import android.content.Context
import android.text.Html
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import de.obnoza.R
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.util.openBrowser
import kotlinx.coroutines.channels.Channel

@Composable
fun ConstraintLayoutScope.ScannerBadgeContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    channel: Channel<RawConstraintSet>,
    startSet: MutableState<RawConstraintSet?>,
    endSet: MutableState<RawConstraintSet?>,
    context : Context
) {
    // The measure policy reads this same state, so this write ties composing here to measuring
    // there.
    contentTracker.value = Unit
    // Only an Unknown source is replaced, so a source that was already recorded stays.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears earlier references and constraints so that createRefs and constrainAs below start
    // from an empty scope.
    reset()
    val (textview, icon) = createRefs()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
                .constrainAs(textview) {
                    // Linking both top and bottom centres the column vertically at the start edge.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .padding(8.dp)
    ) {
        // Flag 0 is FROM_HTML_MODE_LEGACY, and toString drops the markup spans, leaving plain
        // text.
        Text(
            text = Html.fromHtml(stringResource(R.string.travelguide_badge_text),0).toString(),
            style = LtTheme.typography.textLink
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Clip comes before background so the fill is rounded, and clickable comes before padding
        // so the padded area also reacts to taps.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(color = LtTheme.colors.blue)
                .clickable {
                    val url = context.getString(R.string.travel_book_url)
                    context.openBrowser(url)
                }
                .padding(6.dp)
        ) {
            Text(
                text = stringResource(R.string.search_teaser_button_title),
                color = LtTheme.colors.white,
                style = LtTheme.typography.mini
            )
        }
    }
    // A null contentDescription marks the image as decorative, so accessibility services skip it.
    Image(painter = painterResource(id = R.drawable.scanner_teaser), contentDescription = null,
        modifier = Modifier
                .constrainAs(icon) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                })

    // Stores the first constraint set, later ones are sent to the channel
    SideEffect(
        remember(this, channel) {
            {
                val set = RawConstraintSet(containerObject.clone())
                // Until both sets exist, the first set fills both, so start and end begin
                // identical. trySend does not suspend, which suits this non-coroutine callback.
                if (startSet.value == null || endSet.value == null) {
                    startSet.value = set
                    endSet.value = startSet.value
                }
                else {
                    channel.trySend(set)
                }
            }
        }
    )
}
