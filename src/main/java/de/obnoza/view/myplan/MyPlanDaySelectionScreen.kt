/*
 * Shows a screen for choosing one entry from the view model's date list as the target for the
 * currently selected plan items, then confirming or cancelling. The screen reads viewState for the
 * selected-item count and dateItems. It keeps the chosen entry and its list index in remembered
 * local state and passes both to updatePlanByDate when the move button is pressed. It navigates
 * back on cancel, or when the model's navigation flow emits Success. SelectableList draws the rows
 * with dividers and reports taps upward, and SelectableListItem labels each row as a numbered day
 * or the unsorted section.
 */
package de.obnoza.view.myplan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import de.obnoza.R
import de.obnoza.ui.button.MediumPrimaryButton
import de.obnoza.ui.button.MediumTertiaryButton
import de.obnoza.ui.screen.Toolbar
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.util.CollectFlowEffect
import de.obnoza.view.myplan.MyPlanViewModel.ListItem
import de.obnoza.view.myplan.MyPlanViewModel.ListType
import org.koin.androidx.compose.koinViewModel
import org.threeten.bp.format.DateTimeFormatter

@Composable
fun MyPlanDaySelectionScreen(
    navController: NavHostController,
    model: MyPlanViewModel = koinViewModel(),
) {
    val state by model.viewState.collectAsState()
    // Null means nothing has been chosen yet, and the move button stays disabled while it is null.
    var selectedItem by remember { mutableStateOf<MyPlanViewModel.ListItem?>(null) }
    // Starts at 0 but is set together with selectedItem on every tap, so the index sent to the
    // model always matches the chosen row once the button is enabled.
    var selectedIndex by remember { mutableIntStateOf(0) }

    // Only Success closes the screen; any other navigation event is ignored here.
    CollectFlowEffect(model.navigation) {
        if (it == MyPlanNavigationEvent.Success) navController.navigateUp()
    }

    // This list state is handed only to the toolbar; the LazyColumn below is given no state
    // argument and keeps its own.
    MyPlanDaySelectionScreenWrapper(
        lazyListState = rememberLazyListState(),
    ) { padding: PaddingValues ->
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = (state.selectedItemCount).toString(),
                modifier = Modifier,
                color = LtTheme.colors.plasticPink,
                style = LtTheme.typography.headline3,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Counts above 1 use the plural text; a count of 1, or 0, uses the singular text.
            val subtitle =
                if (state.selectedItemCount > 1) R.string.travel_plan_move_items_subtitle_plural
                else R.string.travel_plan_move_items_subtitle_singular

            Text(
                text = stringResource(id = subtitle),
                modifier = Modifier,
                color = LtTheme.colors.almostBlack,
                style = LtTheme.typography.copy,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Weight 1f lets the list fill the height left between the header texts and the button
            // block, which keeps the buttons at the bottom.
            SelectableList(
                modifier = Modifier.weight(1f),
                items = state.dateItems,
                item = selectedItem,
            ) { index: Int, listItem: MyPlanViewModel.ListItem ->
                selectedIndex = index
                selectedItem = listItem
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LtTheme.colors.white)
                    .padding(20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Sends both the row index and the entry so the model receives the position as
                // well as the date data.
                MediumPrimaryButton(
                    text = stringResource(R.string.travel_plan_move_items_move_button_title),
                    onClick = { model.updatePlanByDate(selectedIndex, selectedItem) },
                    enabled = selectedItem != null,
                )

                Spacer(modifier = Modifier.height(4.dp))

                MediumTertiaryButton(
                    text = stringResource(id = R.string.common_cancel),
                    onClick = { navController.navigateUp() },
                )
            }
        }
    }
}

@Composable
private fun MyPlanDaySelectionScreenWrapper(
    lazyListState: LazyListState,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The status bar inset is applied to the whole scaffold, and the toolbar gets an empty action
    // lambda.
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = { Toolbar(lazyListState) {} },
        content = content,
    )
}

@Composable
fun SelectableList(
    modifier: Modifier,
    items: List<ListItem>,
    item: ListItem?,
    onItemSelected: (Int, ListItem) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
    ) {
        // A divider goes above the first row and below every row, so three items draw four
        // dividers and each row sits between two lines.
        itemsIndexed(
            items = items,
            itemContent = { index: Int, listItem: ListItem ->
                if (index == 0) Divider()
                SelectableListItem(
                    item = listItem,
                    index = index,
                    isSelected = listItem.date == item?.date,
                    onItemSelected = { onItemSelected(index, listItem) },
                )
                Divider()
            },
        )
    }
}

@Composable
fun SelectableListItem(
    item: ListItem,
    index: Int,
    isSelected: Boolean,
    onItemSelected: (ListItem) -> Unit,
) {
    // selectable handles the click and the selected semantics, and the light background marks the
    // chosen row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(
                selected = isSelected,
                onClick = { onItemSelected(item) },
            )
            .background(
                if (isSelected) LtTheme.colors.light
                else Color.Transparent,
            ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Unsorted rows show the section title; all other rows format the date with a full day
            // name, for example "Monday, 03.06.24" in an English locale.
            val s = when (item.type) {
                ListType.UNSORTED -> stringResource(id = R.string.travel_plan_unsorted_section_title)
                else -> item.date.format(DateTimeFormatter.ofPattern("EEEE, dd.MM.yy"))
            }

            // The day number is the raw list index. If an unsorted entry holds index 0, the first
            // dated row reads "Day 1"; without one, it reads "Day 0".
            if (item.type != ListType.UNSORTED) {
                Text(
                    text = stringResource(id = R.string.travel_plan_day) + " $index",
                    color = LtTheme.colors.dark,
                    style = LtTheme.typography.textLink,
                    textAlign = TextAlign.Center,
                )
            }

            // Dated rows draw the date in grey beside the dark day label, while the unsorted title
            // alone uses the dark color.
            Text(
                text = s,
                modifier = Modifier,
                color = if (item.type != ListType.UNSORTED) LtTheme.colors.grey else LtTheme.colors.dark,
                style = LtTheme.typography.textLink,
                textAlign = TextAlign.Center,
            )
        }
    }
}
