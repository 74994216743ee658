/*
 * Returns the repository's district menu entries with one extra entry in front, with id 0 and a
 * title from a string resource.
 */
package de.obnoza.view.spot.domain

import android.content.Context
import de.obnoza.R
import de.obnoza.local.model.DistrictMenuData
import de.obnoza.repository.DistrictMenuRepository

class DistrictMenuUseCase(
    private val districtMenuRepository: DistrictMenuRepository,
    private val context: Context
) {
    suspend fun getDistrictMenus(): List<DistrictMenuData> {
        // toMutableList makes a new list, so the insert at index 0 does not change the list the
        // repository returned.
        val result = districtMenuRepository.getDistrictsMenu().toMutableList()
        result.add(
            0,
            DistrictMenuData(
                0,
                context.getString(R.string.spot_list_districts_button_title)
            )
        )
        return result
    }
}
