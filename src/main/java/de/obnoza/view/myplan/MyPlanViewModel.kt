package de.obnoza.view.myplan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.obnoza.local.model.SpotData
import de.obnoza.util.MyPlanUpdaterManager
import de.obnoza.util.Result
import de.obnoza.util.TokenSessionManager
import de.obnoza.view.common.domain.SpotFavoriteUseCase
import de.obnoza.view.myplan.domain.MyTravelPlanUseCase
import de.obnoza.view.myplan.domain.UserInfoUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import timber.log.Timber
// The private member updatePlanOnServer would shadow the extension of the same name.
import de.obnoza.view.myplan.updatePlanOnServer as updatePlanRemote

/**
 * Holds the My Plan screen state as one flat list of user, header, unsorted and sorted entries,
 * where an entry whose item is null serves as a placeholder. It applies checking, deleting, moving
 * and reordering to that list locally first, then sends the result to the server in a coroutine.
 */
class MyPlanViewModel(
    private val tokenSessionManager: TokenSessionManager,
    internal val travelPlanUseCase: MyTravelPlanUseCase,
    internal val favoriteUseCase: SpotFavoriteUseCase,
    internal val userInfoUseCase: UserInfoUseCase,
    private val myPlanUpdaterManager: MyPlanUpdaterManager,
) : ViewModel() {

    /**
     * Being a data class, two MyPlanSpot values are equal only when both the spot and the check
     * flag match, and the check and removal code relies on that equality.
     */
    data class MyPlanSpot(
        val spot: SpotData = SpotData(0),
        val isChecked: Boolean = false,
    )

    /**
     * A day or the unsorted section with nothing in it is kept visible by an entry whose item is
     * null. isLoading starts true, so the first state shown is a loading one.
     */
    data class ViewState(
        val isLoggedIn: Boolean = false,
        val newList: List<MyPLanListType> = emptyList(),
        val startDate: String? = null,
        val endDate: String? = null,
        val travelDays: Int? = null,

        val showBottomSheet: Boolean = false,
        val editMode: Boolean = false,

        val isLoading: Boolean = true,
    )

    /**
     * Holds the latest reorder upload; updatePlanOnServer cancels it before starting a new one.
     */
    private var serverUpdateJob: Job? = null
    /**
     * Holds the running collection of the login state, so that refresh can cancel it before
     * starting another.
     */
    private var refreshJob: Job? = null
    /**
     * Every list edit in this class writes a new ViewState here rather than mutating the list in
     * place.
     */
    internal val _viewState = MutableStateFlow(ViewState())
    val viewState = _viewState.asStateFlow()

    internal val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean>
        get() = _isRefreshing.asStateFlow()

    // NavigationEvent
    private val _navigation = MutableSharedFlow<MyPlanNavigationEvent>()
    /**
     * A MutableSharedFlow with default settings keeps no replay, so a Success emitted while no
     * collector is active is not delivered later.
     */
    val navigation = _navigation.asSharedFlow()

    /**
     * The updater signal is collected first, then an initial refresh with the indicator is
     * started.
     */
    init {
        viewModelScope.launch {
            // consumeEach reads the channel until it closes and cancels it when the loop ends;
            // only true values trigger a refresh.
            myPlanUpdaterManager.updatePlan().consumeEach {
                if (it) {
                    refresh(true)
                }
            }
        }

        refresh(true)
    }

    /**
     * showIndicator is fixed for this collection, so every later login-state emission reuses the
     * same value until the next refresh call.
     */
    fun refresh(showIndicator: Boolean) {
        viewModelScope.launch {
            // Each call replaces the previous collection of the login state in viewModelScope.
            // Every emitted value is passed to refreshPlan with this call's showIndicator.
            refreshJob?.cancel()
            refreshJob = tokenSessionManager.isLoggedIn().onEach { refreshPlan(it, showIndicator) }.launchIn(viewModelScope)
        }
    }

    /**
     * The cast throws if item is null or not an UnsortedType. Entries are matched by full
     * equality, so every unsorted entry equal to the tapped one gets the new flag. For example,
     * the same spot listed twice with isChecked false would have both copies checked.
     */
    fun unsortedCheck(isChecked: Boolean, item: MyPLanListType?) {
        item as MyPLanListType.UnsortedType
        val checkedItem = item.unsortedItem?.copy(isChecked = isChecked)
        val newList = _viewState.value.newList.map { listItem ->
            if (listItem is MyPLanListType.UnsortedType && listItem.unsortedItem == item.unsortedItem) {
                listItem.copy(unsortedItem = checkedItem)
            } else {
                listItem
            }
        }
        // The bottom sheet stays open while any entry in the new list, sorted or unsorted, is
        // still checked.
        val showBottomSheet = showBottomSheet(newList)
        _viewState.value = _viewState.value.copy(
            newList = newList, showBottomSheet = showBottomSheet
        )
    }

    /**
     * Matching compares only sortedItem and not date, so an equal spot with the same check flag on
     * another day changes too.
     */
    fun sortedCheck(isChecked: Boolean, item: MyPLanListType?) {
        item as MyPLanListType.SortedType
        val checkedItem = item.sortedItem?.copy(isChecked = isChecked)
        val newList = _viewState.value.newList.map { listItem ->
            if (listItem is MyPLanListType.SortedType && listItem.sortedItem == item.sortedItem) {
                listItem.copy(sortedItem = checkedItem)
            } else {
                listItem
            }
        }
        val showBottomSheet = showBottomSheet(newList)
        _viewState.value = _viewState.value.copy(
            newList = newList, showBottomSheet = showBottomSheet
        )
    }

    /**
     * The checked lists are read here, before _viewState is overwritten below, because both
     * helpers read the current state.
     */
    fun deleteItems() {
        val checkedSorted = findAllCheckedSortedItems()
        val checkedUnsorted = findAllCheckedUnsortedItem()

        // Filter out checked items locally
        val itemsAfterDeletion =
            _viewState.value.newList.filterNot { it is MyPLanListType.UnsortedType && it.unsortedItem?.isChecked == true || it is MyPLanListType.SortedType && it.sortedItem?.isChecked == true }

        // Check whether there is at least one unsorted item
        val hasUnsortedItem =
            itemsAfterDeletion.any { it is MyPLanListType.UnsortedType && it.unsortedItem != null }


        // Determine which days have at least one sorted item
        val daysWithItems = itemsAfterDeletion.filterIsInstance<MyPLanListType.SortedType>()
            .filter { it.sortedItem != null }.map { it.date }.toSet()

        // Find headers that need placeholders
        val headersNeedingPlaceholders =
            itemsAfterDeletion.filterIsInstance<MyPLanListType.HeaderType>()
                .filter { header -> header.date !in daysWithItems }

        // Add placeholders locally
        val updatedItems = itemsAfterDeletion.toMutableList()

        // Add UnsortedType placeholder if needed
        if (!hasUnsortedItem) {
            // The unsorted placeholder goes right after the last UserType entry. If the list has
            // no UserType, no placeholder is added.
            val lastUserIndex = updatedItems.indexOfLast { it is MyPLanListType.UserType }
            if (lastUserIndex >= 0 && updatedItems.none { it is MyPLanListType.UnsortedType && it.unsortedItem == null }) {
                updatedItems.add(lastUserIndex + 1, MyPLanListType.UnsortedType(null))
            }
        }

        // Add SortedType placeholders for days that lost all items
        headersNeedingPlaceholders.forEach { header ->
            val headerIndex = updatedItems.indexOf(header)
            if (headerIndex >= 0) {
                // Check if placeholder already exists
                val nextItem = updatedItems.getOrNull(headerIndex + 1)
                // A null-item SortedType with the header's date directly after the header already
                // serves as the placeholder, so a second one is not inserted.
                if (nextItem !is MyPLanListType.SortedType || nextItem.sortedItem != null || nextItem.date != header.date) {
                    updatedItems.add(
                        headerIndex + 1, MyPLanListType.SortedType(header.date, null)
                    )
                }
            }
        }

        // Update the state
        _viewState.value = _viewState.value.copy(
            newList = updatedItems, showBottomSheet = false, editMode = false
        )

        // The placeholders yield no spot here, so an emptied unsorted section is sent as an empty
        // list.
        val unSorted =
            updatedItems.filterIsInstance<MyPLanListType.UnsortedType>().mapNotNull { it.unsortedItem?.spot }
        // groupBy keeps days in order of first appearance. A day holding only its placeholder maps
        // to an empty inner list, so every day with an entry keeps its slot.
        val sorted =
            updatedItems.filterIsInstance<MyPLanListType.SortedType>().groupBy { it.date }.map { sortedDays ->
                sortedDays.value.mapNotNull { it.sortedItem?.spot }
            }

        // Update on the server side
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher after the local state is already updated. It receives both
            // the deleted items and the remaining plan.
            deleteFavoriteItems(checkedSorted, checkedUnsorted, unSorted, sorted)
        }
    }

    /**
     * A Result.Error is only logged, so the local list keeps the edit already shown. On success,
     * the edit flags are cleared, a refresh without an indicator is optionally started, and
     * Success is emitted when navigation is true.
     */
    internal fun updatePlan(
        unsortedList: List<SpotData>,
        sortedList: List<List<SpotData>>,
        navigation: Boolean = false,
        shouldRefresh: Boolean = true
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = travelPlanUseCase.updatePlan(unsortedList, sortedList)
            when (result) {
                is Result.Error -> Timber.e(result.cause)
                is Result.Success -> {
                    // update applies the copy atomically, which matters because this runs on an IO
                    // thread while UI calls write the same state.
                    _viewState.update {
                        it.copy(
                            showBottomSheet = false, editMode = false
                        )
                    }

                    if (shouldRefresh) {
                        refresh(false)
                    }

                    if (navigation) {
                        _navigation.emit(MyPlanNavigationEvent.Success)
                    }
                }
            }
        }
    }

    /**
     * Entries are removed by spot uid. A placeholder has a null uid, so placeholders are also
     * dropped when spot or its uid is null; the steps below add back whatever placeholders are
     * needed.
     */
    fun onFavIconClick(spot: SpotData?) {
        val currentList = _viewState.value.newList
        val filteredList = currentList.mapNotNull { listItem ->
            when (listItem) {
                is MyPLanListType.UnsortedType -> {
                    if (listItem.unsortedItem?.spot?.uid != spot?.uid) listItem else null
                }

                is MyPLanListType.SortedType -> {
                    if (listItem.sortedItem?.spot?.uid != spot?.uid) listItem else null
                }

                else -> listItem
            }
        }

        // Check whether there is at least one unsorted item
        val hasUnsortedItem =
            filteredList.any { it is MyPLanListType.UnsortedType && it.unsortedItem != null }

        // Determine which days have at least one sorted item
        val daysWithItems = filteredList.filterIsInstance<MyPLanListType.SortedType>()
            .filter { it.sortedItem != null }.map { it.date }.toSet()

        // Find headers that need placeholders
        val headersNeedingPlaceholders =
            filteredList.filterIsInstance<MyPLanListType.HeaderType>()
                .filter { header -> header.date !in daysWithItems }

        // Add placeholders locally
        val updatedItems = filteredList.toMutableList()

        // Add UnsortedType placeholder if needed
        if (!hasUnsortedItem) {
            val lastUserIndex = updatedItems.indexOfLast { it is MyPLanListType.UserType }
            // This skips the insert when a null placeholder is already in the list, so it is not
            // duplicated.
            if (lastUserIndex >= 0 && updatedItems.none { it is MyPLanListType.UnsortedType && it.unsortedItem == null }) {
                updatedItems.add(lastUserIndex + 1, MyPLanListType.UnsortedType(null))
            }
        }

        // Add SortedType placeholders for days that lost all items
        headersNeedingPlaceholders.forEach { header ->
            val headerIndex = updatedItems.indexOf(header)
            if (headerIndex >= 0) {
                // Check if placeholder already exists
                val nextItem = updatedItems.getOrNull(headerIndex + 1)
                if (nextItem !is MyPLanListType.SortedType || nextItem.sortedItem != null || nextItem.date != header.date) {
                    updatedItems.add(
                        headerIndex + 1, MyPLanListType.SortedType(header.date, null)
                    )
                }
            }
        }

        // Update local state
        _viewState.value = _viewState.value.copy(
            newList = updatedItems
        )

        // Update on the server side
        viewModelScope.launch(Dispatchers.IO) {
            // The list passed is the same one just written to the state, so the server sees what
            // the screen shows.
            updateFavoriteAndPlan(updatedItems, spot)
        }
    }

    /**
     * Moves every checked entry, from any section, to the day of selectedItem, or to the unsorted
     * section when that header's day is 0.
     */
    fun moveItems(selectedItem: MyPLanListType.HeaderType) {
        // Early return if no items are checked
        val checkedItems = findAllCheckedItems()
        // Nothing is checked, so the state, including the open bottom sheet, is left unchanged.
        if (checkedItems.isEmpty()) {
            return
        }

        // Get filtered list with checked items removed
        val filteredList = _viewState.value.newList.filterNot {
            (it is MyPLanListType.UnsortedType && it.unsortedItem?.isChecked == true) ||
                    (it is MyPLanListType.SortedType && it.sortedItem?.isChecked == true)
        }

        // Update UI to show filtered list temporarily
        _viewState.value = _viewState.value.copy(
            newList = filteredList, showBottomSheet = false
        )

        // Move items to target location and add required placeholders
        val updatedList = if (selectedItem.day == 0) {
            // Day 0 is the value that selects the unsorted section instead of a dated day.
            moveItemsToUnsorted(filteredList, checkedItems)
        } else {
            moveItemsToDay(filteredList, checkedItems, selectedItem)
        }.let { listWithPlaceholders ->
            addRequiredPlaceholders(listWithPlaceholders)
        }

        // Update UI with final list
        _viewState.value = _viewState.value.copy(
            newList = updatedList, editMode = false
        )

        // Save the updated plan
        val unsorted = updatedList.filterIsInstance<MyPLanListType.UnsortedType>()
            .mapNotNull { it.unsortedItem?.spot }

        // Each inner list is one day in list order, built the same way as in deleteItems.
        val sorted = updatedList.filterIsInstance<MyPLanListType.SortedType>()
            .groupBy { it.date }
            .map { sortedDays -> sortedDays.value.mapNotNull { it.sortedItem?.spot } }

        // navigation true makes a successful save emit Success, and shouldRefresh keeps its
        // default true, so the plan is reloaded without the indicator.
        updatePlan(unsorted, sorted, navigation = true)
    }

    /**
     * Returns the list with the moved items, unchecked, placed at the end of the unsorted section.
     */
    private fun moveItemsToUnsorted(
        filteredList: List<MyPLanListType>,
        checkedItems: List<MyPlanSpot>,
    ): List<MyPLanListType> {
        val unsortedItems = checkedItems.map { item ->
            MyPLanListType.UnsortedType(item.copy(isChecked = false))
        }

        // Every null unsorted placeholder is removed first, because the section will now hold real
        // items.
        val listWithoutPlaceholders =
            filteredList.filterNot { it is MyPLanListType.UnsortedType && it.unsortedItem == null }

        val lastUserIndex = listWithoutPlaceholders.indexOfLast { it is MyPLanListType.UserType }
        val firstUnsortedWithItemIndex =
            listWithoutPlaceholders.indexOfFirst { it is MyPLanListType.UnsortedType && it.unsortedItem != null }

        // Example: with User at 0, unsorted a at 1 and a header at 2, first is 1, which is greater
        // than 0, so insertIndex is lastUnsorted 1 + 1 = 2. With no real unsorted item, first is
        // -1 and the insert goes right after the last User. With no User either, it goes at 0.
        val insertIndex = if (firstUnsortedWithItemIndex > lastUserIndex) {
            // There are unsorted items after UserType, insert after last one
            val lastUnsortedIndex =
                listWithoutPlaceholders.indexOfLast { it is MyPLanListType.UnsortedType }
            if (lastUnsortedIndex >= 0) lastUnsortedIndex + 1 else lastUserIndex + 1
        } else {
            // No unsorted items after UserType, insert after UserType
            lastUserIndex + 1
        }

        return listWithoutPlaceholders.toMutableList().apply {
            addAll(insertIndex, unsortedItems)
        }
    }

    /**
     * Returns the list with the moved items, retagged with the target header's date and unchecked,
     * appended after that day's last real item.
     */
    private fun moveItemsToDay(
        filteredList: List<MyPLanListType>,
        checkedItems: List<MyPlanSpot>,
        selectedItem: MyPLanListType.HeaderType,
    ): List<MyPLanListType> {
        val sortedItems = checkedItems.map { item ->
            MyPLanListType.SortedType(selectedItem.date, item.copy(isChecked = false))
        }

        val selectedDayIndex = filteredList.indexOfFirst {
            it is MyPLanListType.HeaderType && it.day == selectedItem.day
        }

        // When no header has the selected day, the list is returned without the checked items,
        // which were already filtered out by moveItems.
        if (selectedDayIndex < 0) return filteredList.toMutableList()

        // Only the target day's placeholder is removed; placeholders of other days stay.
        val listWithoutPlaceholders = filteredList.filterNot {
            it is MyPLanListType.SortedType && it.sortedItem == null && it.date == selectedItem.date
        }

        // Takes the highest index of a real entry on the target date. Example: header at 4 and
        // real items at 5 and 6 give 6, so insertIndex becomes 7.
        val lastSortedIndex = listWithoutPlaceholders.withIndex().filter { (_, item) ->
            item is MyPLanListType.SortedType && item.sortedItem != null && item.date == selectedItem.date
        }.map { it.index }.takeIf { it.isNotEmpty() }?.maxOrNull()

        // If the day had only a placeholder, which was removed above, the items go right after the
        // header.
        val insertIndex = lastSortedIndex?.let { it + 1 } ?: (selectedDayIndex + 1)

        return listWithoutPlaceholders.toMutableList().apply {
            addAll(insertIndex, sortedItems)
        }
    }

    /**
     * Adds an unsorted placeholder if the unsorted section has no entries at all, and a
     * placeholder for each header whose date has no SortedType entry.
     */
    private fun addRequiredPlaceholders(list: List<MyPLanListType>): List<MyPLanListType> {
        val updatedList = list.toMutableList()
        val placeholdersToAdd = mutableListOf<Pair<Int, MyPLanListType>>()

        val hasUnsortedWithItem =
            list.any { it is MyPLanListType.UnsortedType && it.unsortedItem != null }
        val hasUnsortedWithoutItem =
            list.any { it is MyPLanListType.UnsortedType && it.unsortedItem == null }

        if (!hasUnsortedWithItem && !hasUnsortedWithoutItem) {
            val lastUserIndex = list.indexOfLast { it is MyPLanListType.UserType }
            if (lastUserIndex >= 0) {
                placeholdersToAdd.add(lastUserIndex + 1 to MyPLanListType.UnsortedType(null))
            }
        }

        list.filterIsInstance<MyPLanListType.HeaderType>().forEach { header ->
            val dayHasSortedItem = list.any { it is MyPLanListType.SortedType && it.date == header.date }

            if (!dayHasSortedItem) {
                val headerIndex = list.indexOf(header)
                if (headerIndex >= 0) {
                    placeholdersToAdd.add(headerIndex + 1 to MyPLanListType.SortedType(header.date, null))
                }
            }
        }

        // Positions refer to the list before any insert. Inserting from the highest index down
        // keeps the lower positions valid. Example: inserts at 2 and 5 are done as 5 and then 2.
        if (placeholdersToAdd.size > 1) {
            placeholdersToAdd.sortByDescending { it.first }
        }

        placeholdersToAdd.forEach { (index, placeholder) ->
            updatedList.add(index, placeholder)
        }

        return updatedList
    }

    /**
     * Returns checked items in list order, unsorted and sorted mixed, which is the order moveItems
     * inserts them in.
     */
    private fun findAllCheckedItems(): List<MyPlanSpot> {
        val checkedItems = mutableListOf<MyPlanSpot>()
        _viewState.value.newList.forEach { listItem ->
            when (listItem) {
                is MyPLanListType.UnsortedType -> {
                    listItem.unsortedItem?.let { if (it.isChecked) checkedItems.add(it) }
                }

                is MyPLanListType.SortedType -> {
                    listItem.sortedItem?.let {
                        if (it.isChecked) checkedItems.add(it)
                    }
                }

                else -> {
                    // Do nothing
                }
            }
        }
        return checkedItems
    }

    /**
     * Placeholders have a null item and so never count as checked.
     */
    private fun showBottomSheet(newList: List<MyPLanListType>): Boolean {
        return newList.any { listItem ->
            when (listItem) {
                is MyPLanListType.UnsortedType -> {
                    listItem.unsortedItem?.isChecked == true
                }

                is MyPLanListType.SortedType -> {
                    listItem.sortedItem?.isChecked == true
                }

                else -> false
            }
        }
    }

    /**
     * Placeholders are dropped by mapNotNull before the check filter runs.
     */
    private fun findAllCheckedUnsortedItem(): List<MyPlanSpot> {
        return _viewState.value.newList.mapNotNull { it ->
            if (it is MyPLanListType.UnsortedType) {
                it.unsortedItem
            } else {
                null
            }
        }.filter { it.isChecked }
    }

    private fun findAllCheckedSortedItems(): List<MyPlanSpot> {
        return _viewState.value.newList.mapNotNull { it ->
            if (it is MyPLanListType.SortedType) {
                it.sortedItem
            } else {
                null
            }
        }.filter { it.isChecked }
    }

    /**
     * Placeholders stay null through the safe-call copy; every real item becomes unchecked, and
     * edit mode and the sheet are closed.
     */
    fun clearCheckState() {
        val list = _viewState.value.newList.map { listItem ->
            when (listItem) {
                is MyPLanListType.UnsortedType -> {
                    listItem.copy(unsortedItem = listItem.unsortedItem?.copy(isChecked = false))
                }

                is MyPLanListType.SortedType -> {
                    listItem.copy(sortedItem = listItem.sortedItem?.copy(isChecked = false))
                }

                else -> listItem
            }
        }
        _viewState.value = _viewState.value.copy(
            newList = list,
            showBottomSheet = false,
            editMode = false
        )
    }

    /**
     * itemIndex is read as the item's position in the current newList. minIndex 1 makes itemIndex
     * - 1 a valid index.
     */
    fun onArrowUp(item: MyPLanListType.SortedType, itemIndex: Int) {
        // Early return if we can't move up
        if (!isValidIndex(itemIndex, minIndex = 1)) return

        val currentList = _viewState.value.newList
        val previousItem = currentList[itemIndex - 1]

        // Any other entry above the item, or a header at index 1, matches no case, so the list is
        // left as it is.
        when {
            // Case 1: Move within the same day
            previousItem is MyPLanListType.SortedType && previousItem.date == item.date -> {
                swapItems(itemIndex, itemIndex - 1)
            }

            // Case 2: Move to previous day
            previousItem is MyPLanListType.HeaderType && itemIndex >= 2 -> {
                moveItemToPreviousDay(item, itemIndex, previousItem)
            }
        }
    }

    /**
     * Mirrors onArrowUp: a same-day neighbour below is swapped, and a header below sends the item
     * into the next day.
     */
    fun onArrowDown(item: MyPLanListType.SortedType, itemIndex: Int) {
        // Early return if we can't move down
        val currentList = _viewState.value.newList
        // maxIndex size - 2 makes itemIndex + 1 a valid index. Example: for a list of 6 entries,
        // index 4 is the last one that passes.
        if (!isValidIndex(itemIndex, maxIndex = currentList.size - 2)) return

        val nextItem = currentList[itemIndex + 1]

        when {
            // Case 1: Move within the same day
            nextItem is MyPLanListType.SortedType && nextItem.date == item.date -> {
                swapItems(itemIndex, itemIndex + 1)
            }

            // Case 2: Move to next day
            nextItem is MyPLanListType.HeaderType && itemIndex + 2 < currentList.size -> {
                moveItemToNextDay(item, itemIndex, nextItem)
            }
        }
    }

    /**
     * Both bounds are inclusive, so index 1 passes with minIndex 1.
     */
    private fun isValidIndex(index: Int, minIndex: Int = 0, maxIndex: Int = Int.MAX_VALUE): Boolean {
        return index in minIndex..maxIndex
    }

    /**
     * Swaps two entries in a copy of the list, publishes it and schedules a server save.
     */
    private fun swapItems(fromIndex: Int, toIndex: Int) {
        val mutableList = _viewState.value.newList.toMutableList()
        val temp = mutableList[fromIndex]
        mutableList[fromIndex] = mutableList[toIndex]
        mutableList[toIndex] = temp

        _viewState.value = _viewState.value.copy(newList = mutableList)
        updatePlanOnServer(mutableList)
    }

    /**
     * previousDayHeader is the header directly above the item, which is the header of the item's
     * own date. Index currentIndex - 2 holds the last entry of the day before it. When that entry
     * is not a SortedType, nothing changes.
     */
    private fun moveItemToPreviousDay(
        currentItem: MyPLanListType.SortedType,
        currentIndex: Int,
        previousDayHeader: MyPLanListType.HeaderType
    ) {
        val currentList = _viewState.value.newList
        val mutableList = currentList.toMutableList()
        val placeholderOrItem = currentList[currentIndex - 2]

        if (placeholderOrItem is MyPLanListType.SortedType) {
            // The moved entry takes the date of the day it enters and keeps the same spot.
            val targetItem = MyPLanListType.SortedType(placeholderOrItem.date, currentItem.sortedItem)

            when {
                // Target is a placeholder
                placeholderOrItem.sortedItem == null -> {
                    handleMoveToPreviousDayWithPlaceholder(mutableList, targetItem, placeholderOrItem, currentItem, previousDayHeader)
                }
                // Target is an actual item
                else -> {
                    handleMoveToPreviousDayAfterItem(mutableList, targetItem, placeholderOrItem, currentItem, previousDayHeader)
                }
            }

            _viewState.value = _viewState.value.copy(newList = mutableList)
            updatePlanOnServer(mutableList)
        }
    }

    /**
     * Indices are read before any removal. Example: with H1, P1, H2 and x, placeholderIndex is 1
     * and headerIndex is 2. Removing P1 and x and then adding x' at 1 gives H1, x', H2. The
     * emptied day then gets P2 at 3, because one removal and one add before H2 cancel out.
     */
    private fun handleMoveToPreviousDayWithPlaceholder(
        mutableList: MutableList<MyPLanListType>,
        targetItem: MyPLanListType.SortedType,
        placeholder: MyPLanListType.SortedType,
        currentItem: MyPLanListType.SortedType,
        currentDayHeader: MyPLanListType.HeaderType
    ) {
        val placeholderIndex = mutableList.indexOf(placeholder)
        val currentHeaderIndex = mutableList.indexOf(currentDayHeader)

        // remove deletes the first equal entry; these data classes compare by value.
        mutableList.remove(placeholder)
        mutableList.remove(currentItem)
        mutableList.add(placeholderIndex, targetItem)

        // Add placeholder to the day the item left if needed
        if (needsPlaceholderAfterRemoval(mutableList, currentDayHeader.date)) {
            mutableList.add(currentHeaderIndex + 1, MyPLanListType.SortedType(currentDayHeader.date, null))
        }
    }

    /**
     * Example: with H1, a, H2 and x, targetItemIndex is 1. x sits after a, so removing it shifts
     * nothing before the add. x' goes to 2, and H2, now at 3, gets a placeholder at 4 if day 2 is
     * empty.
     */
    private fun handleMoveToPreviousDayAfterItem(
        mutableList: MutableList<MyPLanListType>,
        targetItem: MyPLanListType.SortedType,
        last: MyPLanListType.SortedType,
        currentItem: MyPLanListType.SortedType,
        currentDayHeader: MyPLanListType.HeaderType
    ) {
        val targetItemIndex = mutableList.indexOf(last)

        // Remove the original item from its position
        mutableList.remove(currentItem)
        // Add the item after the target item
        mutableList.add(targetItemIndex + 1, targetItem)

        // Add placeholder to the day the item left if needed
        if (needsPlaceholderAfterRemoval(mutableList, currentDayHeader.date)) {
            // Recalculate header index after modification
            val updatedHeaderIndex = mutableList.indexOf(currentDayHeader)
            mutableList.add(updatedHeaderIndex + 1, MyPLanListType.SortedType(currentDayHeader.date, null))
        }
    }

    /**
     * Index currentIndex + 1 is the next day's header, and currentIndex + 2 is that day's first
     * entry. getOrNull yields null past the end, which skips the move.
     */
    private fun moveItemToNextDay(
        currentItem: MyPLanListType.SortedType,
        currentIndex: Int,
        nextDayHeader: MyPLanListType.HeaderType
    ) {
        val currentList = _viewState.value.newList
        val mutableList = currentList.toMutableList()
        val placeholderOrItem = currentList.getOrNull(currentIndex + 2)
        if (placeholderOrItem is MyPLanListType.SortedType) {
            val targetItem = MyPLanListType.SortedType(placeholderOrItem.date, currentItem.sortedItem)

            when {
                // Target is a placeholder
                placeholderOrItem.sortedItem == null -> {
                    handleMoveToNextDayWithPlaceholder(mutableList, targetItem, placeholderOrItem, currentItem,
                        currentIndex)
                }
                // Target is an actual item
                else -> {
                    handleMoveToNextDayBeforeItem(mutableList, targetItem, placeholderOrItem, currentItem, currentIndex)
                }
            }

            _viewState.value = _viewState.value.copy(newList = mutableList)
            updatePlanOnServer(mutableList)
        }
    }

    /**
     * Example: with H1, x, H2 and P2, placeholderIndex is 3. Removing P2 and x leaves H1 and H2,
     * and x' is added at 3 - 1 = 2, giving H1, H2, x'. The -1 accounts for x having been before
     * the placeholder. Day 1 then gets P1 after H1.
     */
    private fun handleMoveToNextDayWithPlaceholder(
        mutableList: MutableList<MyPLanListType>,
        targetItem: MyPLanListType.SortedType,
        placeholder: MyPLanListType.SortedType,
        currentItem: MyPLanListType.SortedType,
        currentIndex: Int
    ) {
        // The header is looked up before the list changes, by the item's own date.
        val currentDayHeader = findHeaderForItem(mutableList, currentItem)
        val placeholderIndex = mutableList.indexOf(placeholder)

        mutableList.remove(placeholder)
        mutableList.remove(currentItem)
        mutableList.add(placeholderIndex - 1, targetItem)

        // Add placeholder to current day if needed
        if (currentDayHeader != null && needsPlaceholderAfterRemoval(mutableList, currentDayHeader.date)) {
            // Recalculate header index after modification
            val updatedHeaderIndex = mutableList.indexOf(currentDayHeader)
            mutableList.add(updatedHeaderIndex + 1, MyPLanListType.SortedType(currentDayHeader.date, null))
        }
    }

    /**
     * Example: with H1, x, H2 and b, targetItemIndex is 3. Removing x shifts b to 2, so adding at
     * 2 puts x' ahead of b as the next day's first item.
     */
    private fun handleMoveToNextDayBeforeItem(
        mutableList: MutableList<MyPLanListType>,
        targetItem: MyPLanListType.SortedType,
        last: MyPLanListType.SortedType,
        currentItem: MyPLanListType.SortedType,
        currentIndex: Int
    ) {
        val currentDayHeader = findHeaderForItem(mutableList, currentItem)
        val targetItemIndex = mutableList.indexOf(last)

        // Remove the original item
        mutableList.remove(currentItem)
        // Add the item in the target position
        mutableList.add(targetItemIndex - 1, targetItem)

        // Add placeholder to current day if needed
        if (currentDayHeader != null && needsPlaceholderAfterRemoval(mutableList, currentDayHeader.date)) {
            // Recalculate header index after modification
            val updatedHeaderIndex = mutableList.indexOf(currentDayHeader)
            mutableList.add(updatedHeaderIndex + 1, MyPLanListType.SortedType(currentDayHeader.date, null))
        }
    }

    /**
     * Returns the first header with the same date, or null if none has it.
     */
    private fun findHeaderForItem(list: List<MyPLanListType>, item: MyPLanListType.SortedType): MyPLanListType.HeaderType? {
        return list.filterIsInstance<MyPLanListType.HeaderType>()
            .find { it.date == item.date }
    }

    /**
     * True when no real item of that date remains; placeholders are not counted.
     */
    private fun needsPlaceholderAfterRemoval(list: List<MyPLanListType>, date: LocalDate): Boolean {
        return list.none { item ->
            item is MyPLanListType.SortedType && item.sortedItem != null && item.date == date
        }
    }

    /**
     * Cancelling the previous job means a quick series of arrow taps leaves only the newest upload
     * running, if the earlier ones have not finished yet.
     */
    private fun updatePlanOnServer(list: List<MyPLanListType>) {
        serverUpdateJob?.cancel()
        serverUpdateJob = viewModelScope.launch {
            updatePlanRemote(list)
        }
    }
}
