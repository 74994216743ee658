/*
 * Shows a searchable list of spots driven by SpotViewModel's state flow. SpotScreenList collects
 * that state, shows a register dialog while its flag is set, and passes loading state, list items
 * and navigation and favorite callbacks to SpotList. SpotList keeps the search text in remembered
 * state shared with SearchField, which forwards each edit to the view model. Clearing the field
 * calls fetchData instead of search.
 */
package de.obnoza.view.spot

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import de.obnoza.ui.common.RegisterDialog
import de.obnoza.ui.common.SpotListItemView
import de.obnoza.ui.input.internal.DefaultTextFieldColors
import de.obnoza.ui.screen.BottomNavItem
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.view.spot.model.SpotItem

import kotlinx.coroutines.launch

@Composable
fun SpotScreenList(navController: NavController, viewModel: SpotViewModel) {
    // Reading uiState.value below ties this composable to the view model's flow, so each new state
    // redraws the dialog and the list.
    val uiState = viewModel.data.collectAsState()
    if (uiState.value.showRegisterDialog) {
        // The first callback navigates to login and then clears the dialog flag; the second only
        // clears it.
        RegisterDialog({
            navController.navigate(BottomNavItem.Login.route)
            viewModel.hideDialog()
        }, {
            viewModel.hideDialog()
        })
    }
    SpotList(
        uiState.value.isLoading,
        uiState.value.list,
        viewModel,
        { spotId ->
            navController.navigate(BottomNavItem.SpotDetail.createRoute(spotId))
        },
        { isFavorite, spotItem ->
            viewModel.favoriteClick(isFavorite, spotItem)
        }
    )
}

@Composable
private fun SpotList(
    isLoading: Boolean,
    list: List<SpotItem?>,
    viewModel: SpotViewModel,
    clickCallBack: (String) -> Unit,
    favoriteCallBack: (Boolean, SpotItem) -> Unit
) {
    // Held in remember, so the query survives recomposition; SearchField both reads and writes
    // this same state.
    val searchQuery = remember { mutableStateOf("") }
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        SearchField(searchQuery, viewModel)
        LazyColumn(
            Modifier
                .fillMaxSize(), verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // Rows may be null: every field is then null, and like clicks are dropped because
            // favoriteCallBack needs a non-null SpotItem. One isLoading value sets the placeholder
            // for every row.
            items(list) { spotItem ->
                SpotListItemView(
                    headline = spotItem?.title,
                    markText = spotItem?.description,
                    category = spotItem?.districtName,
                    imageUrl = spotItem?.imageUrl,
                    isLiked = spotItem?.isFavorite == true,
                    showPlaceholder = isLoading,
                    markColor = spotItem?.colorValue,
                    hideLikeButton = false,
                    onSpotItemClick = {
                        clickCallBack(spotItem?.id?.toString() ?: "")
                    },
                    onLikeClick = { isFavorite ->
                        spotItem?.let { favoriteCallBack(isFavorite, it) }
                    }
                )
            }
        }
    }
}

@Composable
private fun SearchField(searchQuery: MutableState<String>, spotViewModel: SpotViewModel) {
    // Coroutines launched here are cancelled when SearchField leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    TextField(
        value = searchQuery.value,
        onValueChange = { newQuery ->
            searchQuery.value = newQuery
            coroutineScope.launch {
                // Each keystroke launches a separate coroutine, and nothing here cancels earlier
                // ones, so several searches can be in flight at once.
                spotViewModel.search(newQuery)
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .background(LtTheme.colors.white, RectangleShape),
        label = {},
        placeholder = {},
        leadingIcon = {},
        trailingIcon = {
            if (searchQuery.value.isNotEmpty()) {
                // Shown only for a non-empty query; it empties the text and calls fetchData("")
                // directly, without the coroutine scope.
                IconButton(onClick = {
                    searchQuery.value = ""
                    spotViewModel.fetchData("")
                }) {

                }
            }
        },
        colors = DefaultTextFieldColors,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text
        ),
        singleLine = true,
        maxLines = 1
    )
}
