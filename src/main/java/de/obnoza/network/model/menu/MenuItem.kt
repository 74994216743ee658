package de.obnoza.network.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.obnoza.network.model.Style

/**
 * One entry of an app menu. The ticket menu nests entries one level deep through parentId and
 * picks each entry's look by style; the article, category and district menus point at their
 * content through menuItemId and type. Screens also build items themselves, for a button or a
 * tile, from a name and an image.
 */
@JsonClass(generateAdapter = true)
data class MenuItem(
    @Json(name = "name") val name: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "id") val id: Int? = null,
    @Json(name = "parent_id") val parentId: Int? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "style") val style: Style? = null,
    @Json(name = "menu_item_id") val menuItemId: Int? = null,
    @Json(name = "type") val type: String? = null
)
