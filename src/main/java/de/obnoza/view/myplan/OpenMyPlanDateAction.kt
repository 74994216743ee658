/*
 * Opens the plan date screen with the start and end dates as route arguments. The dates come from
 * the view state each time the action is invoked, not when it is built.
 */
package de.obnoza.view.myplan

import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import de.obnoza.ui.screen.BottomNavItem

import java.time.LocalDate
import java.time.format.DateTimeFormatter

class OpenMyPlanDateAction(
    private val navController: NavHostController,
    private val state: State<MyPlanViewModel.ViewState>
) : () -> Unit {
    override fun invoke() {
        // A null start date becomes today and a null end date becomes tomorrow, both written as
        // ISO yyyy-MM-dd text in the system default time zone. Each date is checked on its own, so
        // one can fall back while the other is kept.
        navController.navigate(
            BottomNavItem.MyPlanDate.createRoute(
                state.value.startDate
                    ?: LocalDate.now()
                        .format(DateTimeFormatter.ISO_LOCAL_DATE),
                state.value.endDate
                    ?: LocalDate.now().plusDays(1)
                        .format(DateTimeFormatter.ISO_LOCAL_DATE)
            )
        )
    }
}
