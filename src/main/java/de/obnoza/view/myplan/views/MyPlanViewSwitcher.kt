/*
 * Renders a pill-shaped two-option switcher (list and map) whose selected option is covered by a
 * pink rounded indicator that slides between options. The caller owns the selection:
 * MyPlanViewSwitcher only reads selectedIndex and reports taps through onSelectionChange, and the
 * preview shows this loop with a remembered index. The indicator is painted after the row's
 * content with BlendMode.SrcOut inside drawWithLayer, so the blend only combines with this row's
 * pixels in an offscreen layer. A change of index animates the indicator's x offset over 250 ms.
 */
package de.obnoza.view.myplan.views

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.obnoza.R
import de.obnoza.ui.theme.foundation.LtTheme

// Draws the block into its own layer so blend modes only affect this content
fun ContentDrawScope.drawWithLayer(block: ContentDrawScope.() -> Unit) = with(drawContext.canvas.nativeCanvas) {
    // saveLayer with null bounds and paint opens an offscreen layer for the whole canvas;
    // restoreToCount then composites it back, so it must run after block even though block draws
    // nothing itself.
    val checkPoint = saveLayer(null, null)
    block()
    restoreToCount(checkPoint)
}

@Composable
fun MyPlanViewSwitcher(
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    onSelectionChange: (Int) -> Unit
) {
    // Each pair is (string resource, drawable resource); list position is the index reported on
    // tap, so 0 is list and 1 is map.
    val items = remember {
        listOf(
            Pair<Int, Int>(
                R.string.travel_plan_list_button,
                R.drawable.ic_list
            ),
            Pair(
                R.string.travel_plan_map_button,
                R.drawable.ic_spot
            )
        )
    }

    // The 2 dp padding sits inside the white clipped background, leaving a white rim around the
    // pink indicator.
    BoxWithConstraints(
        modifier = modifier
            .clip(RoundedCornerShape(24.dp))
            .background(LtTheme.colors.white)
            .padding(2.dp)
    ) {
        if (items.isNotEmpty()) {
            val itemSize = 80.dp
            // Every item is exactly itemSize wide, so index times itemSize is the item's left
            // edge, e.g. selectedIndex 1 gives 80 dp.
            val indicatorOffset = itemSize * selectedIndex
            // The state's value is read only inside the draw lambda, so each animation frame
            // redraws the row without recomposing it.
            val indicatorOffsetState = animateDpAsState(
                targetValue = indicatorOffset,
                animationSpec = tween(
                    durationMillis = 250,
                    easing = FastOutSlowInEasing
                ),
                label = "indicator offset"
            )
            val cornerRadius = 52.dp
            val indicatorColors = LtTheme.colors.plasticPink
            // Shadows the modifier parameter, which has already been applied to the outer box;
            // this one is only for the inner row.
            val modifier = Modifier
                .drawWithContent {
                    drawWithLayer {
                        drawContent()

                        // The indicator is half the row's width, which equals one item only while
                        // there are two 80 dp items. SrcOut keeps pink only where the row has no
                        // drawn content, so the selected icon and label appear cut out of the
                        // indicator.
                        drawRoundRect(
                            color = indicatorColors,
                            topLeft = Offset(indicatorOffsetState.value.toPx(), 0f),
                            size = Size(
                                width = size.width / 2,
                                height = size.height
                            ),
                            blendMode = BlendMode.SrcOut,
                            cornerRadius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx())
                        )
                    }
                }

            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The index passed to onSelectionChange is the same one used for the indicator
                // offset, so tapping an item moves the indicator onto it.
                items.forEachIndexed { index, textIconPair ->
                    val interactionSource = remember { MutableInteractionSource() }

                    // indication is null, so a tap shows no ripple; the indicator's movement is
                    // the only feedback.
                    Row(
                        modifier = Modifier
                            .width(itemSize)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = { onSelectionChange.invoke(index) }
                            )
                            .padding(vertical = 12.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = textIconPair.second),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .size(16.dp),
                            tint = LtTheme.colors.dark
                        )
                        Text(
                            text = stringResource(id = textIconPair.first),
                            color = LtTheme.colors.dark,
                            style = LtTheme.typography.copy
                        )
                    }
                }
            }
        }
    }
}

@Preview(
    backgroundColor = 0xFFFFFFFF
)
@Composable
private fun TextSwitchTest() {
    // The preview keeps the index itself and writes each reported tap back, since the switcher
    // holds no selection state of its own.
    var selectedIndex by remember { mutableStateOf(0) }

    LtTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MyPlanViewSwitcher(
                selectedIndex = selectedIndex,
                onSelectionChange = { selectedIndex = it }
            )
        }
    }
}
