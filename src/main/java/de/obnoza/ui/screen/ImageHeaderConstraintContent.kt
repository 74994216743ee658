/*
 * Builds an image header inside a ConstraintLayout scope: an optional symbol at the top end, a
 * full-width background image, an optional toolbar, a centered title, an optional message and a
 * column holding the caller's content. Each call to invoke resets the scope and recreates the
 * refs. It then chains the title below the image, the message below the title and the column below
 * the message or title. After composition, a side effect snapshots the resulting constraint set.
 * The first snapshot becomes both the start and end state, and later ones are sent to the channel.
 */
package de.obnoza.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.RawConstraintSet
import de.obnoza.R
import de.obnoza.ui.theme.foundation.LtTheme
import kotlinx.coroutines.channels.Channel

internal class ImageHeaderConstraintContent @OptIn(ExperimentalMotionApi::class) constructor(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource?>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val showSymbol: Boolean,
    private val backgroundImageResource: Int,
    private val showLogoToolbar: Boolean,
    private val onToolbarNavigationBack: () -> Unit,
    private val title: String,
    private val message: String?,
    private val content: @Composable () -> Unit,
) {
    @Composable
    @OptIn(ExperimentalMotionApi::class)
    operator fun invoke() {
        contentTracker.value = Unit
        // The source is switched from Unknown to Content only here, so a value set elsewhere is
        // left alone on later compositions.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is cleared before refs are created so that constraints from the previous
        // composition do not carry over into this pass.
        scope.reset()
        with(scope) {
            // All six refs are created on every pass, even though symbolRef, toolbarRef and
            // messageRef are only attached when their flag or message is present.
            val (logoImageRef, symbolRef, titleRef, columnRef, toolbarRef, messageRef) =
                scope.createRefs()

            if (showSymbol) {
                Image(
                    painter = painterResource(de.obnoza.R.drawable.loving_sign_big),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(symbolRef) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    },
                    contentScale = ContentScale.FillWidth,
                )
            }

            Image(
                painter = painterResource(backgroundImageResource),
                contentDescription = null,
                modifier = Modifier.constrainAs(logoImageRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                }.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )

            // System bar padding comes before constrainAs, so the toolbar is linked to the parent
            // top but drawn below the status bar inset.
            val toolbarModifier = Modifier.systemBarsPadding()
            if (showLogoToolbar) {
                Toolbar(
                    modifier = toolbarModifier.constrainAs(toolbarRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                    listState = rememberLazyListState(),
                    onNavigationBack = onToolbarNavigationBack,
                    backgroundColor = Color.Transparent,
                ) {
                    Image(
                        painter = painterResource(R.drawable.loving_sign_big),
                        contentDescription = null,
                    )
                }
            }

            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp)
                    .constrainAs(titleRef) {
                        // Only the top is constrained; the full width plus center alignment keeps
                        // the title horizontally centered under the image.
                        top.linkTo(logoImageRef.bottom)
                    },
                textAlign = TextAlign.Center,
                style = LtTheme.typography.headline1,
            )

            // With a null message nothing is composed for messageRef, and the column falls back to
            // the title as its anchor.
            message?.let {
                val messageModifier = Modifier
                    .constrainAs(messageRef) {
                        top.linkTo(titleRef.bottom)
                    }
                    .fillMaxWidth()
                Text(
                    text = it,
                    modifier = messageModifier
                        .padding(start = 16.dp, top = 10.dp, end = 16.dp),
                    color = LtTheme.colors.darkGrey,
                    textAlign = TextAlign.Center,
                    style = LtTheme.typography.copy,
                )
            }

            // The content column sits below the message if there is one, otherwise below the title
            val columnAnchor = if (message != null && message.isNotEmpty()) {
                messageRef
            } else {
                titleRef
            }

            // The column is linked below its anchor and fills the remaining size, centering the
            // caller's content on both axes.
            Column(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 16.dp)
                    .constrainAs(columnRef) {
                        top.linkTo(columnAnchor.bottom)
                    }
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                content()
            }
        }
        // Records the first constraint set, later ones are sent to the channel for animating changes
        SideEffect {
            // The container's current constraints are copied so that the recorded set stays fixed
            // when the next pass rebuilds the container.
            val set = RawConstraintSet(scope.containerObject.clone())
            if (start.value != null && end.value != null) {
                // trySend does not suspend; if the channel cannot take the set, the failure result
                // is ignored and that set is dropped.
                channel.trySend(set)
            } else {
                // On the first pass start and end hold the same set, so there is nothing to
                // animate until a later pass sends a new one.
                start.value = set
                end.value = start.value
            }
        }
    }
}
