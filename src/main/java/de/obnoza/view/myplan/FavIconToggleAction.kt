/*
 * Passes the spot data, which may be null, to onFavIconClick, the same handler FavIconClickAction
 * uses.
 */
package de.obnoza.view.myplan

import de.obnoza.local.model.SpotData

class FavIconToggleAction(
    private val viewModel: MyPlanViewModel
) : (SpotData?) -> Unit {
    override fun invoke(spotData: SpotData?) = viewModel.onFavIconClick(spotData)
}
