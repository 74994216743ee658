/*
 * Shows a screen where the user chooses where the checked items of a plan should go: the unsorted
 * bucket or one of the plan's day headers. The screen reads the shared view model's state. It
 * counts checked unsorted and sorted entries for the pink banner. It builds a list that starts
 * with a made-up header for today with day 0, followed by every header in the state. Tapping a row
 * stores that header locally. Move passes it to moveItems and then navigates up, while cancel
 * calls clearCheckState and then navigates up. The row composables and the conditional modifier
 * helper below serve only this list.
 */
package de.obnoza.view.myplan.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import de.obnoza.R
import de.obnoza.ui.button.MediumPrimaryButton
import de.obnoza.ui.button.MediumTertiaryButton
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.fromHex
import de.obnoza.ui.util.noRippleClickable
import de.obnoza.util.CollectFlowEffect
import de.obnoza.view.myplan.MyPLanListType
import de.obnoza.view.myplan.MyPlanNavigationEvent
import de.obnoza.view.myplan.MyPlanViewModel
import org.koin.androidx.compose.koinViewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

@Composable
fun MyPlanDaySelectionScreen(
    navController: NavHostController,
    sharedViewModel: MyPlanViewModel = koinViewModel()
) {
    // collectAsState re-reads viewState on each emission, so the counts and header list below are
    // recomputed on every recomposition.
    val state = sharedViewModel.viewState.collectAsState()
    // Null means no target has been picked yet, which keeps the move button disabled. Because it
    // is held with remember, the choice survives recomposition but is not saved across
    // configuration changes.
    val selectedItem = remember { mutableStateOf<MyPLanListType.HeaderType?>(null) }
    val indexState = remember { mutableIntStateOf(0) }
    de.obnoza.util.CollectFlowEffect(sharedViewModel.navigation) { event ->
        when (event) {
            // The move button has already left this screen; popping again here would also leave the plan.
            MyPlanNavigationEvent.Success -> Unit
        }
    }

    // filterIsInstance keeps the order of newList, so the days appear in the same order as in the
    // plan.
    val headers = state.value.newList.filterIsInstance<MyPLanListType.HeaderType>()
    // Only entries whose item is non-null and checked are counted; an UnsortedType with a null
    // unsortedItem adds nothing.
    val unsortedCount =
        state.value.newList.filterIsInstance<MyPLanListType.UnsortedType>()
            .count { it.unsortedItem?.isChecked == true }
    val sortedCount = state.value.newList.filterIsInstance<MyPLanListType.SortedType>()
        .count { it.sortedItem?.isChecked == true }

    // For example, 2 checked unsorted plus 1 checked sorted gives 3, which selects the plural
    // subtitle.
    val count = unsortedCount + sortedCount

    MyPlanDaySelectionScreenWrapper {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Row(
                modifier = Modifier
                    .height(120.dp)
                    .fillMaxWidth()
                    .background(LtTheme.colors.plasticPink)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                MyPlanStackCard("$count")
                // Both 0 and 1 fall to the singular string; only counts of 2 or more use the
                // plural one.
                Text(
                    text = if (count > 1) stringResource(R.string.travel_plan_move_items_subtitle_plural)
                    else stringResource(R.string.travel_plan_move_items_subtitle_singular),
                    color = LtTheme.colors.white,
                    textAlign = TextAlign.Center,
                    style = LtTheme.typography.h4Italic
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The leading entry is created again on every recomposition with the current date and
            // day 0. SelectableList draws it as the unsorted row rather than as a day.
            SelectableList(
                Modifier.weight(1f),
                listOf(MyPLanListType.HeaderType(LocalDate.now(), 0)) + headers,
                selectedItem.value,
            ) { index, item ->
                indexState.intValue = index
                selectedItem.value = item
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LtTheme.colors.white)
                    .padding(20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The button is disabled while nothing is selected, so the elvis fallback in
                // onClick only satisfies the nullable type. moveItems runs before navigateUp so
                // the move is handed to the view model before this screen leaves.
                MediumPrimaryButton(
                    text = stringResource(R.string.travel_plan_move_items_move_button_title),
                    enabled = selectedItem.value != null,
                    onClick = {
                        sharedViewModel.moveItems(selectedItem.value ?: MyPLanListType.HeaderType(LocalDate.now(), 0))
                        navController.navigateUp()
                    }
                )
                Spacer(Modifier.height(4.dp))

                // Cancel resets the check state in the view model before leaving, so the items are
                // not moved and their checks are dropped.
                MediumTertiaryButton(stringResource(R.string.common_cancel), onClick = {
                    sharedViewModel.clearCheckState()
                    navController.navigateUp()
                })
            }

        }
    }
}

@Composable
private fun MyPlanDaySelectionScreenWrapper(content: @Composable (PaddingValues) -> Unit) {
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        content = { content(it) })
}


/**
 * Row 0 and the remaining rows share one selection value. A row counts as selected when its header
 * == type, and a tap reports both the row index and the header.
 */
@Composable
fun SelectableList(
    modifier: Modifier,
    items: List<MyPLanListType.HeaderType>,
    type: MyPLanListType.HeaderType?,
    onItemSelected: (Int, MyPLanListType.HeaderType) -> Unit
) {
    LazyColumn(modifier) {
        // The item is read as items[index] and the lambda's own item parameter is ignored. count
        // is passed as items.size - 1, which is the index of the last row.
        itemsIndexed(items) { index, _ ->
            val headerType = items[index]
            // Row 0 is the unsorted target, drawn as such, not as a day.
            if (index == 0) SelectableListItemUnsorted(headerType, headerType == type) { onItemSelected(index, it) }
            else SelectableListItem(
                item = headerType,
                index = index,
                count = items.size - 1,
                isSelected = headerType == type,
                onItemSelected = { onItemSelected(index, it) },
            )
        }
    }
}


/**
 * Draws one day as a timeline row. Connector lines above and below the dot are decided by index
 * and count, so the lines join only between day rows.
 */
@Composable
fun SelectableListItem(
    item: MyPLanListType.HeaderType,
    index: Int,
    count: Int,
    isSelected: Boolean,
    onItemSelected: (MyPLanListType.HeaderType) -> Unit
) {
    // The first padding insets the rounded border from the screen edge, and the second spaces the
    // content inside it. Both paddings apply whether or not the row is selected, so selecting a
    // row never shifts its layout.
    Row(
        modifier = Modifier
            .height(60.dp)
            .fillMaxWidth()
            .noRippleClickable { onItemSelected(item) }
            .padding(horizontal = 16.dp)
            .conditional(
                isSelected,
                ifTrue = {
                    this.border(
                        1.dp,
                        LtTheme.colors.plasticPink,
                        RoundedCornerShape(12.dp)
                    )
                }
            )
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The sort icon sits on a pill that turns pink and makes the icon white only when the row
        // is selected.
        Box(
            modifier = Modifier
                .background(
                    color = if (isSelected) LtTheme.colors.plasticPink else Color.Transparent,
                    shape = RoundedCornerShape(50.dp)
                )
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painterResource(R.drawable.ic_my_plan_sort),
                modifier = Modifier.size(16.dp),
                contentDescription = null,
                tint = if (isSelected) Color.White else Color.fromHex("#2E3138")
            )
        }
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Index 1 is the first day row and has the unsorted row above it, so it gets no upper
            // line. With three days, items has size 4 and count is 3. Row 1 draws only a lower
            // line, row 2 draws both, and row 3 draws only an upper line.
            if (index > 1){
                VerticalDivider(
                    Modifier.weight(1f),
                    color = Color.fromHex("#2E3138").copy(alpha = .22f)
                )
            } else {
                // The Spacer carries the same weight as the divider it replaces, which keeps the
                // dot vertically centered either way.
                Spacer(Modifier.weight(1f))
            }
            // The 12dp dot always has a pink outline and is filled only when the row is selected.
            Box(
                modifier = Modifier
                    .size(12.dp)
                    .clip(CircleShape)
                    .background(if (isSelected) LtTheme.colors.plasticPink else Color.Transparent)
                    .border(1.dp, LtTheme.colors.plasticPink, CircleShape)
            )
            if (index < count){
                VerticalDivider(
                    Modifier.weight(1f),
                    color = Color.fromHex("#2E3138").copy(alpha = .22f)
                )
            } else {
                Spacer(Modifier.weight(1f))
            }

        }
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows the localized day label followed by the header's day number.
            Text(
                text = "${stringResource(R.string.travel_plan_day)} ${item.day}",
                color = Color.fromHex("#010007"),
                textAlign = TextAlign.Center,
                style = LtTheme.typography.spitzmarkeMBold
            )
            // The EEEE pattern gives the full weekday name in the formatter's default locale.
            Text(
                text = item.date.format(DateTimeFormatter.ofPattern("EEEE")),
                color = if (isSelected) LtTheme.colors.plasticPink else Color.fromHex("#010007"),
                textAlign = TextAlign.Center,
                style = LtTheme.typography.h4Italic
            )
        }
        // The dd.MM pattern gives the day and month with two digits each, for example 5 March
        // becomes 05.03.
        Text(
            text = item.date.format(DateTimeFormatter.ofPattern("dd.MM")),
            color = Color.fromHex("#010007"),
            textAlign = TextAlign.Center,
            style = LtTheme.typography.spitzmarkeMBold
        )

    }

}

/**
 * Uses the same row frame, border and icon pill as a day row. The middle column shows an unsorted
 * icon instead of the timeline dot, and the text is a fixed label instead of a date.
 */
@Composable
fun SelectableListItemUnsorted(
    item: MyPLanListType.HeaderType,
    isSelected: Boolean,
    onItemSelected: (MyPLanListType.HeaderType) -> Unit
) {
    Row(
        modifier = Modifier
            .height(60.dp)
            .fillMaxWidth()
            .noRippleClickable { onItemSelected(item) }
            .padding(horizontal = 16.dp)
            .conditional(
                isSelected,
                ifTrue = {
                    this.border(
                        1.dp,
                        LtTheme.colors.plasticPink,
                        RoundedCornerShape(12.dp)
                    )
                }
            )
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .background(
                    color = if (isSelected) LtTheme.colors.plasticPink else Color.Transparent,
                    shape = RoundedCornerShape(50.dp)
                )
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painterResource(R.drawable.ic_my_plan_sort),
                modifier = Modifier.size(16.dp),
                contentDescription = null,
                tint = if (isSelected) Color.White else Color.fromHex("#2E3138")
            )
        }
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Icon(
                painterResource(R.drawable.ic_unsorted),
                modifier = Modifier.size(16.dp),
                contentDescription = null,
                tint = Color.fromHex("#2E3138")
            )

        }
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label is a literal rather than a string resource, so it does not change with the
            // device language.
            Text(
                text = "Unsortiert",
                color = if (isSelected) LtTheme.colors.plasticPink else Color.fromHex("#010007"),
                textAlign = TextAlign.Center,
                style = LtTheme.typography.h4Italic
            )
        }

    }

}


/**
 * Both lambdas run on a fresh empty Modifier, not on the receiver, and their result is appended
 * with then. The default ifFalse returns that empty Modifier, so a false condition leaves the
 * chain as it was.
 */
inline fun Modifier.conditional(
    condition: Boolean,
    ifTrue: Modifier.() -> Modifier,
    ifFalse: Modifier.() -> Modifier = { this },
): Modifier {
    return if (condition) {
        // Since ifTrue starts from an empty Modifier, the border it adds in the row composables
        // lands exactly between the two padding calls in the chain.
        then(ifTrue(Modifier))
    } else {
        then(ifFalse(Modifier))
    }
}
