/*
 * Signals which screen should refresh through a shared flow with no replay, so only collectors
 * active at emit time see an update.
 */
package de.obnoza.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class RoomUpdaterManager {
    private val updateFlow = MutableSharedFlow<View>()

    suspend fun setUpdateRoom(update: View) {
        updateFlow.emit(update)
    }

    fun updateRoom(): Flow<View> = updateFlow

    enum class View {
        MyPLan,
        Spot,
        SpotDetail,
        Guide,
        Language
    }

}
