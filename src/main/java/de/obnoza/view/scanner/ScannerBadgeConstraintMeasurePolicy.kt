/*
 * Measures constraint-layout children by passing the incoming constraints, layout direction,
 * constraint set and optimization level to Measurer2.performMeasure, then lays out at the returned
 * size with performLayout. The boxMeasurables map filled while measuring is handed to layout, so
 * performMeasure must run before performLayout in each pass.
 */
package de.obnoza.view.scanner

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ScannerBadgeConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<*>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map for each measure pass, shared by the measure call and the layout call below.
        val boxMeasurables = mutableMapOf<Measurable, Placeable>()
        // Read so that content changes trigger a remeasure
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            boxMeasurables,
            optimizationLevel
        )
        // Reading this state inside measure means a change to it schedules another measure.
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            measurer.performLayout(this, measurables, boxMeasurables)
        }
    }
}
