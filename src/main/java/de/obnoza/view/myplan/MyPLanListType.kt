/*
 * Models the rows of a plan list as a closed set of variants, so a `when` over MyPLanListType can
 * cover every case without an else branch.
 */
package de.obnoza.view.myplan

import de.obnoza.network.model.UserInfoResponse
import org.threeten.bp.LocalDate

sealed class MyPLanListType {

    data class UserType(
        val userInfoResponse: UserInfoResponse? = null,
        val startDate: String? = null,
        val endDate: String? = null
    ) : MyPLanListType()

    /**
     * items defaults to empty, so a header can exist with no sorted rows.
     */
    data class HeaderType(
        val date : LocalDate,
        val day: Int ,
        val items: List<SortedType> = emptyList()
    ) : MyPLanListType()

    data class SortedType(
        val date : LocalDate,
        val sortedItem: MyPlanViewModel.MyPlanSpot? = null
    ) : MyPLanListType()

    /**
     * Unlike SortedType, this carries no date, and its spot may be null.
     */
    data class UnsortedType(
        val unsortedItem: MyPlanViewModel.MyPlanSpot? = null
    ) : MyPLanListType()

}
