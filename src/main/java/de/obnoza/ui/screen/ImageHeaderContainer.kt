/*
 * Lays out a header screen: a full-width background image at the top, an optional decorative
 * symbol pinned to the top-right corner, an optional transparent toolbar over both, and a centered
 * title just below the image. ConstraintLayout references tie each child to the parent top or to
 * the bottom of the child above it. ImageHeaderContainer then chains an optional message and a
 * centered column of caller content below the title. ImageHeaderContainerNoTitle instead puts an
 * icon beside the title and takes no content.
 */
package de.obnoza.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import de.obnoza.R
import de.obnoza.ui.theme.foundation.LtTheme

@Composable
fun ImageHeaderContainer(
    title: String,
    backgroundImageResource: Int,
    message: String? = null,
    showSymbol: Boolean = true,
    showLogoToolbar: Boolean = true,
    onBackClick: (() -> Unit)? = null,
    content: @Composable() () -> Unit,
) {
    ConstraintLayout {
        // References are created even for children that may not be composed, such as the symbol,
        // toolbar or message, so the later anchor lookups can name them either way.
        val (bgImage, bgImageSymbol, headerTitle, contentRef, toolbar, copyText) = createRefs()
        // The symbol is composed before the background image and both link to the parent top, so
        // where they overlap the later image is drawn over the symbol.
        if (showSymbol) {
            Image(
                painter = painterResource(id = R.drawable.loving_sign_big),
                contentDescription = null,
                modifier = Modifier.constrainAs(bgImageSymbol) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
                contentScale = ContentScale.FillWidth,
            )
        }
        // Only the top edge is constrained; with fillMaxWidth and FillWidth scaling, the height
        // comes from the drawable's aspect ratio, and the title hangs off that bottom edge.
        Image(
            painter = painterResource(id = backgroundImageResource),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(bgImage) {
                    top.linkTo(parent.top)
                }
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        if (showLogoToolbar) {
            // This list state belongs to no list on this screen and is remembered only while
            // showLogoToolbar stays true.
            val state = rememberLazyListState()
            // systemBarsPadding comes before constrainAs, so the toolbar keeps clear of the system
            // bars while its reference is still pinned to the parent's top-left corner.
            Toolbar(
                lazyListState = state,
                modifier = Modifier
                    .systemBarsPadding()
                    .constrainAs(toolbar) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                onToolbarNavigationBack = onBackClick,
                backgroundColor = Color.Transparent,
            ) {
            }
        }
        // The 32dp top padding sits inside the constrained box, so the gap below the image is part
        // of the title's measured height.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp)
                .constrainAs(headerTitle) {
                    top.linkTo(bgImage.bottom)
                },
            textAlign = TextAlign.Center,
            style = LtTheme.typography.headline1,
        )
        // With a null message no Text is composed. With an empty string a Text is still composed,
        // but the anchor check below treats it like null, so the content column links to the title
        // instead.
        message?.let {
            Text(
                modifier = Modifier
                    .constrainAs(copyText) {
                        top.linkTo(headerTitle.bottom)
                    }
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 10.dp),
                text = message,
                color = LtTheme.colors.darkGrey,
                textAlign = TextAlign.Center,
                style = LtTheme.typography.copy,
            )
        }
        // The content sits below the message if there is one, otherwise below the title
        val columnAnchor = if (message.isNullOrEmpty()) headerTitle else copyText
        // Padding is applied before the constraint and fillMaxSize after it. Children are then
        // centered both ways in the space the layout gives the column below its anchor.
        Column(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .constrainAs(contentRef) {
                    top.linkTo(columnAnchor.bottom)
                }
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            content()
        }
    }
}

/**
 * Shares the image, symbol and toolbar setup with ImageHeaderContainer, but shows the title in a
 * row with an icon and has no message or content slot.
 */
@Composable
fun ImageHeaderContainerNoTitle(
    title: String,
    backgroundImageResource: Int,
    icon: Int,
    showSymbol: Boolean = true,
    showLogoToolbar: Boolean = true,
    onToolbarNavigationBack: (() -> Unit)? = null,
) {
    ConstraintLayout {
        val (bgImage, bgImageSymbol, headerTitle, content, toolbar, copyText) = createRefs()
        if (showSymbol) {
            Image(
                painter = painterResource(id = R.drawable.loving_sign_big),
                contentDescription = null,
                modifier = Modifier.constrainAs(bgImageSymbol) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
                contentScale = ContentScale.FillWidth,
            )
        }
        Image(
            painter = painterResource(id = backgroundImageResource),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(bgImage) {
                    top.linkTo(parent.top)
                }
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        if (showLogoToolbar) {
            val state = rememberLazyListState()
            Toolbar(
                lazyListState = state,
                modifier = Modifier
                    .systemBarsPadding()
                    .constrainAs(toolbar) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                onToolbarNavigationBack = onToolbarNavigationBack,
                backgroundColor = Color.Transparent,
            ) {
            }
        }
        // Start padding is 16dp and end padding 8dp, so the centered icon and title sit slightly
        // right of the true center.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 8.dp, top = 32.dp)
                .constrainAs(headerTitle) {
                    top.linkTo(bgImage.bottom)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // size(24.dp) followed by padding(top = 4.dp) leaves the painter a 24×20dp area and
            // shifts the glyph 4dp down within the row's top alignment.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .padding(top = 4.dp),
                tint = LtTheme.colors.dark
            )
            Spacer(modifier = Modifier.width(10.dp))
            // copy keeps every h1 attribute and overrides only the font size, which becomes 30sp.
            Text(
                text = title,
                style = LtTheme.typography.h1.copy(fontSize = 30.sp)
            )
        }
    }
}
