/*
 * Passes a checkbox change to unsortedCheck together with the stored item. The spot argument is
 * not used.
 */
package de.obnoza.view.myplan

class UnsortedCheckAction(
    private val viewModel: MyPlanViewModel,
    private val item: MyPLanListType
) : (Boolean, MyPlanViewModel.MyPlanSpot?) -> Unit {
    override fun invoke(isChecked: Boolean, spot: MyPlanViewModel.MyPlanSpot?) =
        viewModel.unsortedCheck(isChecked, item)
}
