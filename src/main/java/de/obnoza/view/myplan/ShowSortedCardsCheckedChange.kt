/*
 * Turns a two-argument checked callback into a Boolean-only one by fixing the plan it reports.
 */
package de.obnoza.view.myplan

internal class ShowSortedCardsCheckedChange(val onCheckedChange: (Boolean, MyPlanViewModel.MyPlanSpot) -> Unit, val plan: MyPlanViewModel.MyPlanSpot) : (Boolean) -> Unit {
    override fun invoke(newValue: Boolean) {
        onCheckedChange(newValue, plan)
    }
}
