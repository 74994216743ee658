/*
 * Draws the plan list as a lazy column of unsorted and sorted spot entries, taken from the state's
 * newList. An entry with a null item becomes a 10dp gap. An entry with an item becomes a
 * SpotListItemView whose edit mode comes from the shared mutable flag. Toggling an item's checkbox
 * sends a copy of that item with the new isChecked value back to the view model. The view model
 * then updates the state, and the list recomposes from that state.
 */
package de.obnoza.view.myplan

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import de.obnoza.ui.common.SpotListItemView
import de.obnoza.ui.screen.BottomNavItem

/**
 * The scroll state comes from outside, so the scroll position belongs to the caller.
 */
internal class MyPlanListContent(
    private val listState: LazyListState,
    private val stateDelegate: State<MyPlanViewModel.ViewState>,
    private val navController: NavHostController,
    private val viewModel: MyPlanViewModel,
    private val editModeDelegate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        val state = stateDelegate
        val editMode = editModeDelegate
        val navController = navController
        val viewModel = viewModel


        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            state = listState,
        ) {
            
            // The whole list is read on each composition of the lazy column's content.
            val currentItems = state.value.newList
            
            // Because the index is part of the key, two equal items at different positions still
            // get distinct keys. Moving an item changes its key, so the lazy list treats it as a
            // new item rather than a moved one.
            itemsIndexed(
                items = currentItems,
                // Key made of the position, a dash, then the item's hash code
                key = { index, item ->
                    "$index-${item.hashCode()}"
                }
            ) { _, item ->
                when (item) {
                    is MyPLanListType.UnsortedType -> {
                        
                        // A null item marks a gap rather than a spot.
                        if (item.unsortedItem == null) {
                            Spacer(
                                modifier = Modifier.height(10.dp)
                            )
                        } else {
                            // Reading the flag inside each item makes that item recompose when
                            // edit mode is toggled.
                            val editMode = editMode.value

                            // The first image URL is used. An empty string becomes null, so the
                            // view gets null rather than an empty URL. A details click goes to the
                            // fixed SpotDetails route.
                            SpotListItemView(
                                title = item.unsortedItem.spotData.title,
                                details = item.unsortedItem.spotData.subtitle,
                                imageUrl = item.unsortedItem.spotData.images.firstOrNull()?.ifEmpty { null },
                                isLightMode = false,
                                isItem = true,
                                isEditable = editMode,
                                isChecked = item.unsortedItem.isChecked,
                                onClick = { isChecked ->
                                    viewModel.updateUnsortedListItem(
                                        item.unsortedItem.copy(
                                            spotData = item.unsortedItem.spotData,
                                            isChecked = isChecked
                                        )
                                    )
                                },
                                onDetailsClick = {
                                    navController.navigate(
                                        BottomNavItem.SpotDetails.route
                                    )
                                }
                            )
                        }
                    }
                    is MyPLanListType.SortedType -> {
                        
                        // As with unsorted entries, a null item draws only a gap.
                        if (item.sortedItem == null) {
                            Spacer(
                                modifier = Modifier.height(10.dp)
                            )
                        } else {
                            val editMode = editMode.value

                            // Sorted entries pass no image URL and do nothing on a details click.
                            // Checkbox changes go through updateSortedListItem instead of
                            // updateUnsortedListItem.
                            SpotListItemView(
                                title = item.sortedItem.spotData.title,
                                details = item.sortedItem.spotData.subtitle,
                                imageUrl = null,
                                isLightMode = false,
                                isItem = true,
                                isEditable = editMode,
                                isChecked = item.sortedItem.isChecked,
                                onClick = { isChecked ->
                                    viewModel.updateSortedListItem(
                                        item.sortedItem.copy(
                                            spotData = item.sortedItem.spotData,
                                            isChecked = isChecked
                                        )
                                    )
                                },
                                onDetailsClick = {}
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }

}
