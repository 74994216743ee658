/*
 * Builds the plan screen's list from the role and two use-case calls, writing each step into
 * _viewState. A null or empty role ends early with an empty list; otherwise loading follows
 * showIndicator, user info and the plan are fetched in turn, and _isRefreshing is reset whatever
 * they return. A usable plan yields a user row, the unsorted rows, then for each day a header and
 * its spot rows. A missing or EMPTY plan yields only a blank user row and a blank unsorted row.
 */
package de.obnoza.view.myplan

import de.obnoza.view.myplan.domain.MyTravelPlanUseCase
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * Reloads the user info and the travel plan and updates the view state.
 */
suspend fun MyPlanViewModel.refreshPlan(role: String?, showIndicator: Boolean) {
    // This is set before the early return, so a missing role still clears the logged-in flag.
    _viewState.value = _viewState.value.copy(
        isLoggedIn = role.isNullOrEmpty().not()
    )
    if (role.isNullOrEmpty()) {
        _viewState.value = _viewState.value.copy(
            newList = emptyList(),
            isLoading = false
        )
        return
    }
    _viewState.value = _viewState.value.copy(
        isLoading = showIndicator
    )
    // getOrNull turns a failed call into null, so failed user info still lets the plan show.
    val userInfoResponse = userInfoUseCase.getUserInfo().getOrNull()
    val response = travelPlanUseCase.getMyTravelPlan().getOrNull()
    _isRefreshing.emit(false)

    if (response != null && response.planType != MyTravelPlanUseCase.PlanType.EMPTY) {
        // An empty unsorted list still gets one UnsortedType holding null, so the section keeps a
        // row.
        val unsortedTypes =
            if (response.unsortedList.isEmpty()) listOf(MyPLanListType.UnsortedType(null))
            else response.unsortedList.map {
                MyPLanListType.UnsortedType(MyPlanViewModel.MyPlanSpot(it, false))
            }
        // Without a start date the plan starts today; a string not in ISO yyyy-MM-dd form makes
        // parse throw.
        val startDate = LocalDate.parse(
            response.startDate ?: LocalDate.now().toString(),
            DateTimeFormatter.ISO_LOCAL_DATE
        )
        // Index 2 gives startDate plus two days and day number 3.
        val sortedTypes = response.sortedList.mapIndexed { index, list ->
            val currentDate = startDate.plusDays(index.toLong())
            return@mapIndexed listOf(
                MyPLanListType.HeaderType(
                    date = currentDate,
                    day = index + 1,
                    emptyList()
                )
            )
                .plus(
                    if (list.isEmpty())
                        listOf(
                            MyPLanListType.SortedType(
                                date = currentDate,
                                null
                            )
                        )
                    else list.map {
                        MyPLanListType.SortedType(
                            date = currentDate,
                            MyPlanViewModel.MyPlanSpot(it, false)
                        )
                    }
                )
        }.flatten()

        _viewState.value = _viewState.value.copy(
            isLoggedIn = role.isNotEmpty(),
            newList = listOf(
                MyPLanListType.UserType(
                    userInfoResponse = userInfoResponse,
                    startDate = response.startDate,
                    endDate = response.endDate
                )
            ).plus(unsortedTypes).plus(sortedTypes),
            startDate = response.startDate,
            endDate = response.endDate,
            travelDays = response.days,
            isLoading = false
        )
    } else
        _viewState.value = _viewState.value.copy(
            newList = listOf(
                MyPLanListType.UserType()
            ).plus(
                listOf(
                    MyPLanListType.UnsortedType()
                )
            ),
            isLoading = false
        )
}
