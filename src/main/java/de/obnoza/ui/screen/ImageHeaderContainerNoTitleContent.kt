/*
 * Draws constraint layout content: an optional symbol image, a full-width background image, an
 * optional toolbar and a header row with an icon and a title. Each composition resets the scope,
 * creates fresh references and places the children with constrainAs. After each composition, a
 * side effect takes a snapshot of the scope's constraints. The first snapshot fills both the start
 * and end states, and every later snapshot is sent to the channel. The tracker, composition
 * source, start and end states and the channel are all passed in by the caller.
 */
package de.obnoza.ui.screen

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import de.obnoza.R
import de.obnoza.ui.theme.foundation.LtTheme
import kotlinx.coroutines.channels.Channel

/**
 * The start and end states stay null until the first side effect runs, and after that they hold
 * the same set.
 */
class ImageHeaderContainerNoTitleContent(
    private val contentTracker: MutableState<Unit?>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val showSymbol: Boolean,
    private val backgroundImageResource: Int,
    private val showLogoToolbar: Boolean,
    private val onToolbarNavigationBack: () -> Unit,
    @DrawableRes private val icon: Int,
    private val title: String
) : @Composable() (() -> Unit) {

    @Composable
    override fun invoke() {
        val containerScope = scope
        with(containerScope) {
            // This state is written with the same Unit value on every composition, which records
            // that this content has run.
            contentTracker.value = Unit
            // Only an Unknown source is replaced, and a source already set to any other value is
            // left as it is.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            reset()
            // Six references are created, but the fourth and sixth are never used. The symbol or
            // toolbar reference also goes unused when its flag is false.
            val (backgroundImage, symbol, header, _, toolbar, _) = createRefs()
            if (showSymbol) {
                Image(
                    painter = painterResource(id = R.drawable.loving_sign_big),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier.constrainAs(symbol) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                )
            }
            Image(
                painter = painterResource(id = backgroundImageResource),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .constrainAs(backgroundImage, BackgroundConstraints)
                    .fillMaxWidth()
            )

            if (showLogoToolbar) {
                Toolbar(
                    state = rememberLazyListState(),
                    modifier = Modifier
                        .systemBarsPadding()
                        .constrainAs(toolbar, ToolbarConstraints),
                    onNavigationBack = onToolbarNavigationBack,
                    containerColor = Color.Transparent,
                    content = toolbarContent
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp, start = 16.dp, end = 8.dp)
                    .constrainAs(header, ContentConstraints(backgroundImage)),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {

                // Size is applied before padding, so the 4 dp top padding comes out of the 24 dp
                // box. That leaves the icon 24 dp wide and 20 dp tall, shifted down.
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    tint = LtTheme.colors.dark,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(top = 4.dp)
                )
                Spacer(Modifier.width(10.dp))
                Text(
                    text = title,
                    style = LtTheme.typography.h1.copy(fontSize = 30.sp)
                )
            }

            // Once both start and end sets exist, further changes are sent through the channel
            SideEffect {
                // The container object is cloned, so the snapshot is a separate object from the
                // one the scope keeps editing on later compositions.
                val constraintSet = RawConstraintSet(containerScope.containerObject.clone())
                // On the first composition both states are null, so the else branch stores one set
                // in both. From the second composition on, each snapshot is offered with trySend,
                // which does not suspend, and its result is not checked.
                if (start.value != null && end.value != null) {
                    channel.trySend(constraintSet)
                } else {
                    start.value = constraintSet
                    // End receives the same instance as start.
                    end.value = start.value
                }
            }
        }
    }
}
