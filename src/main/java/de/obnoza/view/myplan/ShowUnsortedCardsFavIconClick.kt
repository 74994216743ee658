/*
 * Forwards a favourite toggle as the new state plus the spot of the plan bound at construction.
 */
package de.obnoza.view.myplan

import de.obnoza.local.model.SpotData

internal class ShowUnsortedCardsFavIconClick(val onFavIconClick: (Boolean, SpotData) -> Unit, val plan: MyPlanViewModel.MyPlanSpot) : (Boolean) -> Unit {
    override fun invoke(newState: Boolean) {
        onFavIconClick(newState, plan.spot)
    }
}
