/*
 * Turns a row's arrow tap into a move-down request on the view model. The spot argument is not
 * used.
 */
package de.obnoza.view.myplan

class ArrowDownAction(
    private val viewModel: MyPlanViewModel,
    private val item: MyPLanListType,
    private val index: Int
) : (MyPlanViewModel.MyPlanSpot?) -> Unit {
    override fun invoke(spot: MyPlanViewModel.MyPlanSpot?) =
        viewModel.onArrowDown(item as MyPLanListType.SortedType, index)
}
