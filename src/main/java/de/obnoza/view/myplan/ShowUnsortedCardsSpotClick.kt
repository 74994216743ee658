/*
 * Adapts a spot-click callback to a no-argument click by passing the bound spot's uid.
 */
package de.obnoza.view.myplan

internal class ShowUnsortedCardsSpotClick(val onSpotItemClick: (Int) -> Unit, val plan: MyPlanViewModel.MyPlanSpot) : () -> Unit {
    override fun invoke() {
        onSpotItemClick(plan.spot.uid)
    }
}
