/*
 * Parses a fixed JSON answer through SingleSpotQuery's generated Apollo adapters, with no network
 * involved. It checks that the spot's fields arrive through the spotData fragment, including
 * nested categories, opening hours and a related article typed as Post.
 */
package de.obnoza.obnoza.network.graphql

import com.apollographql.apollo.api.json.jsonReader
import com.apollographql.apollo.api.parseResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A SingleSpot answer read through the query's generated adapters, fragment fields included. */
class SingleSpotQueryTest {
    /**
     * The adapters use __typename to choose the fragment and the Post or Page branch, so the
     * answer must include it for the spot and for the related article.
     */
    private val answer = """
        {"data": {"spot": {
          "__typename": "Spot", "databaseId": 42, "name": "High Line", "link": null,
          "fields": {
            "address": "Gansevoort St", "isPermanentlyClosed": false,
            "categories": [{"databaseId": 3, "name": "Parks", "fields": {"color": "#00ff00", "icon": "park"}}],
            "openingHoursEntries": [{"openingHours": [{"weekday": ["1", "2"], "startTime1": "07:00", "endTime1": "22:00"}]}],
            "relatedArticles": [{"__typename": "Post", "id": "cG9zdDo5", "databaseId": 9, "title": "Walks", "date": "2024-05-01T10:00:00"}]
          }
        }}}
    """

    @Test
    fun readsTheSpotThroughTheSpotDataFragment() {
        val response = SingleSpotQuery("42").parseResponse(Buffer().writeUtf8(answer).jsonReader())

        val spot = response.data!!.spot!!
        assertEquals("Spot", spot.__typename)
        assertEquals(42, spot.spotData.databaseId)
        assertEquals("High Line", spot.spotData.name)
        assertNull(spot.spotData.link)
        val fields = spot.spotData.fields!!
        assertEquals("Gansevoort St", fields.address)
        assertEquals(false, fields.isPermanentlyClosed)
        // The nullable lists and their nullable elements are each unwrapped, and single also
        // asserts that each holds exactly one entry.
        assertEquals("park", fields.categories!!.single()!!.fields!!.icon)
        assertEquals(listOf("1", "2"), fields.openingHoursEntries!!.single()!!.openingHours!!.single()!!.weekday)
        val related = fields.relatedArticles!!.single()!!
        assertEquals(9, related.onPost!!.databaseId)
        // The article's typename is Post, so only onPost is filled and onPage stays null.
        assertNull(related.onPage)
    }
}
