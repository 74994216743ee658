/*
 * Runs the spot and favourite DAOs against an in-memory Room database built from ObnoZaDatabase.
 * It inserts two spots and one favourite, then reads them back by search and by id.
 */
package de.obnoza.local

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import de.obnoza.local.model.FavoriteSpot
import de.obnoza.local.model.SpotData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The DAOs' given SQL on the schema Room builds from the entities. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpotDaoTest {
    /**
     * Each test instance gets a fresh in-memory database, so no rows carry over between tests, and
     * it is closed after the test.
     */
    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Application>(), ObnoZaDatabase::class.java
    ).build()

    @After
    fun close() = db.close()

    @Test
    fun spotsAndFavouritesComeBackThroughTheQueries() = runBlocking {
        db.spotsDao().insertAll(
            listOf(
                SpotData(uid = 1, name = "Empire State Building", categories = listOf(3, 4)),
                SpotData(uid = 2, name = "Central Park"),
            )
        )
        // A lowercase part of the name finds the uid 1 spot and leaves Central Park out.
        assertEquals(listOf(1), db.spotsDao().searchSpots("state").map { it.uid })
        // The category id list comes back in order, so the list column survives the round trip.
        assertEquals(listOf(3, 4), db.spotsDao().getSpotById(1)?.categories)
        assertNull(db.spotsDao().getSpotById(3))

        db.favoriteSpotDao().insertFavoriteSpot(FavoriteSpot("2"))
        assertEquals(FavoriteSpot("2"), db.favoriteSpotDao().getFavoriteSpotById("2"))
        assertNull(db.favoriteSpotDao().getFavoriteSpotById("1"))
    }
}
