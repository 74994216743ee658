/*
 * Turns a row's arrow tap into a move-up request on the view model. The spot argument is not used.
 */
package de.obnoza.view.myplan

class ArrowUpAction(
    private val viewModel: MyPlanViewModel,
    private val item: MyPLanListType,
    private val index: Int
) : (MyPlanViewModel.MyPlanSpot?) -> Unit {
    override fun invoke(spot: MyPlanViewModel.MyPlanSpot?) =
        viewModel.onArrowUp(item as MyPLanListType.SortedType, index)
}
