/*
 * Draws one spot of a plan as a card. The card has a left rail with optional pink dividers and
 * either an icon or an edit-mode checkbox, a text block with the plan label, spot name and
 * category, optional up/down arrows, and a thumbnail with an info button on top. A tap on the card
 * passes the spot's uid and type to onSpotClick, while the checkbox, the arrows and the info
 * button each report through their own callback with the spot. The thumbnail loads through an
 * ImageLoader taken from Koin and carries a Basic authorization header built from AppConfig.
 */
package de.obnoza.view.myplan.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import de.obnoza.R
import de.obnoza.config.AppConfig
import de.obnoza.local.model.SpotData
import de.obnoza.local.model.SpotData.SpotType
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.fromHex
import de.obnoza.ui.util.noRippleClickable
import de.obnoza.ui.util.shadow
import de.obnoza.view.myplan.MyPlanViewModel.MyPlanSpot
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

/**
 * Every field can be missing because spot is nullable, and the texts then fall back to empty
 * strings. isEditing overrides showSpotIcon for the rail content and hides the arrows. isFirst and
 * isLast only matter when showArrows is true and the card is not in edit mode.
 */
@Composable
fun MyPlanSpotCard(
    modifier: Modifier = Modifier,
    spot: MyPlanSpot?,
    planName: String? = null,
    showDivider: Boolean = true,
    showSpotIcon: Boolean = false,
    isEditing: Boolean = false,
    isChecked: Boolean = false,
    showArrows: Boolean = false,
    isFirst: Boolean=false,
    isLast: Boolean = false,
    onSpotClick: (Int?, SpotType?) -> Unit,
    onInfoClick: (SpotData?) -> Unit = { },
    onCheckedChange: (Boolean,MyPlanSpot?) -> Unit,
    onMoveUp:(MyPlanSpot?)->Unit={},
    onMoveDown:(MyPlanSpot?)->Unit={}
) {
    // The loader is looked up by the named qualifier "ImageLoader", so the Koin definition must be
    // registered under that exact name, not only by type.
    val loader = koinInject<ImageLoader>(named("ImageLoader"))
    // Supplies apiBaseCredentials for the authorization header of the thumbnail request.
    val appConfig: AppConfig = koinInject()
    // Setting the height to IntrinsicSize.Min gives the card a finite height taken from its
    // content. The fillMaxHeight rail and its weighted dividers need that height to fill.
    Column(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .noRippleClickable {
                // When spot or its inner spot is null, this sends (null, null), so the receiver
                // has to accept both values being null.
                onSpotClick(
                    spot?.spot?.uid,spot?.spot?.spotType
                )
            }
            .padding(horizontal = 8.dp),
    horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Two shadows with the same 12% alpha are offset in opposite directions, one by (-2,-2)
        // and one by (2,2), so the shading shows on all sides of the card and not only on one
        // corner.
        Row(
            modifier = Modifier
                .shadow(
                    color = LtTheme.colors.almostBlack.copy(alpha = 0.12f),
                    offsetX = (-2).dp,
                    offsetY = (-2).dp,
                    blurRadius = 8.dp
                )
                .shadow(
                    color = LtTheme.colors.almostBlack.copy(alpha = 0.12f),
                    offsetX = 2.dp,
                    offsetY = 2.dp,
                    blurRadius = 8.dp
                )
                .clip(MaterialTheme.shapes.medium)
                .background(color = LtTheme.colors.white),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // The rail column fills the card's height so that its two dividers can stretch above
            // and below the centred icon.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 14.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The top divider takes weight 1f, and so does the bottom one, so together they
                // split the rail height left over after the icon. The offsets move only where they
                // are drawn: up by 16dp here and down by 16dp below, which leaves a wider gap
                // around the icon without changing the layout.
                if (showDivider) {
                    VerticalDivider(
                        modifier = Modifier
                            .weight(1f)
                            .offset(y = (-16).dp),
                        color = LtTheme.colors.plasticPink,
                    )
                }
                // Shows the spot icon when showSpotIcon is true outside edit mode, and the drag
                // handle when it is false outside edit mode. In edit mode the result is null, so
                // the checkbox branch below runs instead.
                val icon = when {
                    showSpotIcon && !isEditing -> R.drawable.ic_spot
                    !showSpotIcon && !isEditing -> R.drawable.ic_drag
                    else -> null
                }
                // The spot icon is drawn at 16dp and the drag handle at 24dp.
                icon?.let {
                    Icon(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        modifier = Modifier.size(if (showSpotIcon) 16.dp else 24.dp),
                        tint = Color.fromHex("#9C9CAA"),
                    )
                } ?: kotlin.run {
                    if (isEditing) {
                        // The state is remembered without a key, so isChecked is read only when
                        // the checkbox first enters composition, and later changes from the caller
                        // are not shown. When the card leaves edit mode this branch leaves
                        // composition and the state is dropped. On the next entry it starts again
                        // from isChecked.
                        val checked = remember { mutableStateOf(isChecked) }
                        Checkbox(
                            checked = checked.value,
                            onCheckedChange = {
                                checked.value = it
                                onCheckedChange(it,spot)
                            }
                        )
                    }
                }
                if (showDivider) {
                    VerticalDivider(
                        modifier = Modifier
                            .weight(1f)
                            .offset(y = 16.dp),
                        color = LtTheme.colors.plasticPink,
                    )
                }
            }
            // Weight 1f lets the text block take the free width in the row, and it shares that
            // width with the weighted image box.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 0.dp, vertical = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Column(
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A null planName shows the localized "unsorted" label instead. Either way the
                    // text is uppercased.
                    val planNameText = if (planName != null) {
                        planName.uppercase()
                    } else {
                        stringResource(R.string.travel_plan_unsorted_label).uppercase()
                    }
                    // The plan's own label is pink and the unsorted fallback is grey, so the two
                    // cases look different.
                    val planNameTextColor = if (planName != null) {
                        LtTheme.colors.plasticPink
                    } else {
                        Color.fromHex("#DDDDE5")
                    }

                    Text(
                        text = planNameText,
                        color = planNameTextColor,
                        style = LtTheme.typography.spitzmarkeSBold,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Long names are cut off after two lines with an ellipsis, which keeps the
                    // card height bounded.
                    Text(
                        text = spot?.spot?.name ?:"",
                        color = LtTheme.colors.almostBlack,
                        style = LtTheme.typography.h4Italic,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Shows the category name uppercased, coloured with the category's colour, and
                    // empty when the category is missing.
                    Text(
                        text = spot?.spot?.categoryName?.uppercase() ?: "",
                        color = Color.fromHex(spot?.spot?.categoryColor),
                        style = LtTheme.typography.mini,
                    )
                }
            }
            // The reorder arrows show only when they are requested and the card is not in edit
            // mode.
            if(showArrows && !isEditing) {
                Column(
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start,
                    ) {
                    // The first item has no up arrow. A Spacer of the same size and weight takes
                    // its place so that the down arrow keeps its position.
                    if(isFirst) {
                        Spacer(
                            modifier = Modifier
                            .size(24.dp)
                            .weight(1f)
                        )
                    }else{
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowUp,
                            contentDescription = "",
                            modifier = Modifier
                                .size(24.dp)
                                .weight(1f)
                                .noRippleClickable {
                                    onMoveUp(spot)
                                },
                            tint = Color.fromHex("#9C9CAA")
                        )
                    }
                    // The last item has no down arrow, and a matching Spacer keeps the up arrow
                    // where it would otherwise be.
                    if(isLast) {
                        Spacer(
                            modifier = Modifier
                            .size(24.dp)
                            .weight(1f)
                        )
                    }else {
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowDown,
                            contentDescription = "",
                            modifier = Modifier
                                .size(24.dp)
                                .weight(1f)
                                .noRippleClickable {
                                    onMoveDown(spot)
                                },
                            tint = Color.fromHex("#9C9CAA")
                        )
                    }
                }
            }
            // The box is weighted 1f like the text row, so the two share the free width of the
            // card. The info button is placed over the image in the top-end corner.
            Box(
                modifier = Modifier
                    .height(121.dp)
                    .width(121.dp)
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                val context = LocalContext.current
                // The request sends a Basic authorization header built from the configured
                // credentials, keeps network, disk and memory caching on, and decodes at 121×121
                // pixels. The image is then cropped to fill the box. If loading fails, the
                // no-image drawable is shown instead.
                AsyncImage(
                    model = ImageRequest
                        .Builder(context)
                        .data(spot?.spot?.image?.medium?.imageUrl)
                        .addHeader("Authorization", "Basic ${appConfig.apiBaseCredentials}")
                        .error(R.drawable.userspot_no_image)
                        .networkCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .size(121, 121)
                        .build(),
                    contentDescription = null,
                    imageLoader = loader,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // Passes the inner SpotData, which may be null, to onInfoClick. The button's
                // padding keeps the icon 10dp and 8dp away from the image's top-right edges.
                IconButton(
                    onClick = {
                        onInfoClick(spot?.spot)
                    },
                    modifier = Modifier
                        .padding(
                            horizontal = 10.dp,
                            vertical = 8.dp
                        )
                        .size(24.dp)
                        .align(Alignment.TopEnd),
                    content = {
                        Icon(
                            imageVector = Icons.Default.Info,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = LtTheme.colors.white
                        )
                    }
                )
            }
        }
    }
}

/**
 * The preview shows only the theme wrapper with no card content.
 */
@Preview
@Composable
fun PreviewSpotCard(
) {
    LtTheme {
    }

}
