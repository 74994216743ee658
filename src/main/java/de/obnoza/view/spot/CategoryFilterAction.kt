/*
 * Bundles a category menu entry, its states and collaborators into one no-argument function object
 * that can be passed around as a click handler.
 */
package de.obnoza.view.spot

import androidx.compose.runtime.MutableIntState
import de.obnoza.local.model.CategoryData
import de.obnoza.local.model.CategoryMenuData
import de.obnoza.tracking.TrackingAnalytics

class CategoryFilterAction(private val entry: Map.Entry<CategoryMenuData?, List<CategoryData?>>, private val analytics: TrackingAnalytics, private val model: SpotViewModel, private val state: MutableIntState, private val secondState: MutableIntState) : () -> kotlin.Any? {
    override fun invoke(): Any? {
        // Forwards every captured value unchanged and returns whatever invokeClick yields.
        return de.obnoza.view.spot.invokeClick(entry, analytics, model, state, secondState)
    }
}
