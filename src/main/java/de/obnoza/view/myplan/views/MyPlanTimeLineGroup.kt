/*
 * Shows a start and end date as a two-node vertical timeline. MyPlanTimeLineGroup turns each
 * yyyy-MM-dd string into the device's medium date style and passes it to a TimelineNode. Each
 * TimelineNode draws a pink circle behind its content and, on every node except the last, a dotted
 * connector running downward. DateItem stacks an uppercase title above the date text.
 */
package de.obnoza.view.myplan.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.obnoza.ui.theme.foundation.LtTheme
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun MyPlanTimeLineGroup(
    startDate: String?,
    endDate: String?
) {
    val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
    val apiDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    // A null or empty string shows as blank. A string that parses to null falls back to today. A
    // malformed string makes SimpleDateFormat.parse throw rather than return null.
    val formattedStartDate =
        if (!startDate.isNullOrEmpty()) dateFormat.format(
            apiDateFormat.parse(startDate) ?: Date()
        ) else ""
    val formattedEndDate =
        if (!endDate.isNullOrEmpty()) dateFormat.format(apiDateFormat.parse(endDate) ?: Date()) else ""

    TimelineNode(TimelineNodePosition.FIRST) { modifier ->
        DateItem(modifier, "Ankunft in NYC", formattedStartDate)
    }
    TimelineNode(TimelineNodePosition.LAST) { modifier ->
        DateItem(modifier, "Abreise Aus NYC", formattedEndDate)
    }
}

@Composable
fun TimelineNode(
    position: TimelineNodePosition,
    content: @Composable BoxScope.(modifier: Modifier) -> Unit
) {
    val color = LtTheme.colors.plasticPink
    val modifier = Modifier
        .padding(start = 6.dp)
        .wrapContentSize()

    val dashedLineHeight = 20f
    // Keyed on position and color, so the draw lambda is rebuilt only when one of them changes.
    val drawScope: DrawScope.() -> Unit = remember(position, color) {
        {
            // toPx runs inside DrawScope, so these sizes follow the current screen density.
            val circleRadius = 4.dp.toPx()
            val dashCircleRadius = 2f.dp.toPx()
            val dashGap = 6.dp.toPx()

            drawCircle(
                color = color,
                radius = circleRadius,
                center = Offset(circleRadius, circleRadius)
            )

            // Dotted connector running down towards the next node
            if (position != TimelineNodePosition.LAST) {
                // At density 1 the first dot sits at 4*2+6/2 = 11, below the circle. For a box 100
                // px tall, endY = 100-4+20 = 116. Dots then land at 11, 17, … 113, which is 18
                // dots, so the line overshoots the box toward the next node.
                val startY = circleRadius * 2 + dashGap / 2
                val endY = this.size.height - circleRadius + dashedLineHeight

                var currentY = startY
                while (currentY < endY) {
                    drawCircle(
                        color = color,
                        radius = dashCircleRadius,
                        center = Offset(circleRadius, currentY)
                    )
                    currentY += dashGap
                }
            }
        }
    }

    Box(
        modifier = modifier.drawBehind(drawScope)
    ) {
        // The 30dp start inset keeps content clear of the circle and dots. The bottom padding
        // applies only to non-last nodes, so the box grows to leave space for the connector.
        content(
            Modifier.padding(
                start = 30.dp,
                bottom = if (position != TimelineNodePosition.LAST) dashedLineHeight.dp else 0.dp
            )
        )
    }
}

@Composable
fun DateItem(
    modifier: Modifier,
    title: String,
    date: String,
) {
    Column(
        modifier = modifier
    ) {
        // The title is uppercased at display time, so callers pass it in any case.
        Text(
            title.uppercase(),
            color = LtTheme.colors.plasticPink,
            style = LtTheme.typography.spitzmarkeSBold
        )
        Spacer(
            Modifier.height(4.dp)
        )
        Text(
            date,
            style = LtTheme.typography.secondaryBody
        )
    }
}

@Preview
@Composable
private fun TimelinePreview() {
    Column(
        modifier = Modifier
    ) {
        // The preview content ignores the modifier it receives, so the text is not inset from the
        // timeline line.
        TimelineNode(TimelineNodePosition.FIRST) {
            Box(
                modifier = Modifier
                    .height(200.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "Hello")
            }
        }
        TimelineNode(TimelineNodePosition.LAST) {
            Box(
                modifier = Modifier
                    .height(200.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "Hello")
            }
        }
    }
}
