/*
 * Builds the category filter row and its click handling. Two shared int states hold the open
 * parent id and the chosen subcategory id, with 0 meaning none. Chips read the parent state to
 * decide which subcategory panel is shown, and invokeClick rewrites both states before asking the
 * view model to filter. The get and set helpers read and write those same states.
 */
package de.obnoza.view.spot

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.core.os.bundleOf
import coil.ImageLoader
import de.obnoza.local.model.CategoryData
import de.obnoza.local.model.CategoryMenuData
import de.obnoza.tracking.TrackingAnalytics
import de.obnoza.tracking.TrackingEvent
import de.obnoza.tracking.TrackingKey

// One chip per parent category; the subcategories of the open parent are shown animated after its chip
@OptIn(ExperimentalLayoutApi::class)
internal fun SpotCategoryChips(
    spotState: State<SpotState>,
    analytics: TrackingAnalytics,
    viewModel: SpotViewModel,
    selectedCategoryParentId: MutableIntState,
    selectedCategoryId: MutableIntState,
    imageLoader: ImageLoader
): @Composable FlowRowScope.() -> Unit = {
    spotState.value.categoriesMenu.forEach { cm ->
        FilterChipItem(
            text = cm.key?.name.orEmpty(),
            onClick = { invokeClick(cm, analytics, viewModel, selectedCategoryParentId, selectedCategoryId) },
            selected = false,
            content = { CategoryMenuIcon(cm, selectedCategoryParentId).Content() }
        )
        // The panel shows only while this entry's key id equals the open parent id, so an entry
        // with a null key never shows its panel.
        AnimatedVisibility(
            visible = cm.key?.id == selectedCategoryParentId.intValue,
            enter = fadeIn() + expandIn(),
            exit = shrinkOut() + fadeOut(),
            content = { with(CategoryFilterContent(cm, viewModel, selectedCategoryId, imageLoader)) { Content() } }
        )
    }
}

// Tapping the open parent closes it and resets the filter; tapping another parent opens it
internal fun invokeClick(cm: Map.Entry<CategoryMenuData?, List<CategoryData?>>,
                            analytics: TrackingAnalytics,
                            viewModel: SpotViewModel,
                            selectedCategoryParentId: MutableIntState,
                            selectedCategoryId: MutableIntState) {
    // An entry with a null key never matches here, so it always takes the else branch.
    if (selectedCategoryParentId.intValue == cm.key?.id) {
        selectedCategoryParentId.intValue = 0
        selectedCategoryId.intValue = 0
        // The event carries the parent's name under "category", which is null when the key is
        // null.
        analytics.track(
            TrackingEvent(
                TrackingKey.SPOT_LIST_MAP_OPEN_FILTER_CATEGORY_SELECTED.value,
                bundleOf("category" to cm.key?.name)
            )
        )
        // selectedCategoryId was just set to 0, so this always filters by 0. For example, with
        // parent 5 open, tapping parent 5 again sets both states to 0 and calls
        // filterByCategory(0).
        viewModel.filterByCategory(selectedCategoryId.intValue)
    } else {
        // A null key falls back to 0 here, so tapping it leaves no parent open.
        selectedCategoryParentId.intValue = cm.key?.id ?: 0
        // Switching parents drops the chosen subcategory and clears the category filter.
        selectedCategoryId.intValue = 0
        viewModel.filterByCategory(selectedCategoryId.intValue)
    }
}

/**
 * Reads the same state object the chips and invokeClick write to.
 */
internal fun getSelectedCategoryId(state: MutableIntState): Int = state.intValue

/**
 * Writing the state makes any composable that reads it recompose with the new id.
 */
internal fun setSelectedCategoryId(state: MutableIntState, id: Int) {
    state.intValue = id
}

/**
 * Gives 0 while no parent is open, because invokeClick resets the state to 0 when a parent is
 * closed.
 */
internal fun getSelectedCategoryParentId(state: MutableIntState): Int = state.intValue
