/*
 * Converts three shapes of GraphQL spot query results into SpotDetailItem objects for the spot
 * detail view: a tour's spot entry, a full spot and a minimal spot. Each mapper follows the same
 * path. It picks the first category, builds a district label and fills a SpotData with whatever
 * fields that query carries. It then copies the category and district strings onto the SpotData
 * after construction and wraps it in a SpotDetailItem that repeats those strings. The tour and
 * full-spot mappers also collect related pages and posts as ArticleItems dated through
 * articleDate, and a null anywhere in a chain yields null, an empty string or ID -1.
 */
package de.obnoza.repository.mapper

import de.obnoza.local.model.AuthorData
import de.obnoza.local.model.CoordinatesData
import de.obnoza.local.model.EditorAdviceData
import de.obnoza.local.model.ImageData
import de.obnoza.local.model.ImageInfoData
import de.obnoza.local.model.OpeningHourData
import de.obnoza.local.model.OpeningHoursEntryData
import de.obnoza.local.model.PublicTransportationData
import de.obnoza.local.model.SpotData
import de.obnoza.local.model.Weekday
import de.obnoza.obnoza.network.graphql.SingleSpotMinimalQuery
import de.obnoza.obnoza.network.graphql.SingleSpotQuery
import de.obnoza.obnoza.network.graphql.SingleTourSpotQuery
import de.obnoza.obnoza.network.graphql.fragment.SpotDataMinimal
import de.obnoza.view.article.model.ArticleItem
import de.obnoza.view.spot.detail.model.SpotDetailItem
import org.threeten.bp.LocalDateTime

/**
 * Stateless singleton; the mappers share only the private articleDate helper, so they can be
 * called in any order.
 */
object SpotMapper {

    /**
     * Builds a tour spot's detail item from the first entry of the tour's spots list. A null tour
     * or null chain gives an item with ID -1, empty category strings and isBought false.
     */
    fun tourSpotToData(tour: SingleTourSpotQuery.Tour?): SpotDetailItem {
        // Only the first entry of the tour's spots list is used, and the tour-position fields
        // passed to SpotDetailItem below read that same first entry again. When the list is
        // present it must hold at least one entry, because first() throws on an empty list rather
        // than giving null.
        val spot = tour
            ?.fields?.spots
            ?.first()
            ?.spot

        // The first category alone supplies color, icon and name; a present but empty categories
        // list makes first() throw.
        val category = spot?.fields?.categories?.first()
        val color = category?.fields?.color
        val icon = category?.fields?.icon
        val categoryName = category?.name
        // Joins district then parent district, skipping nulls: district "Mitte" under parent
        // "Berlin" gives "Mitte / Berlin", a district without a parent gives "Mitte", and no
        // district gives an empty string.
        val districtName = listOfNotNull(
            spot?.fields?.district?.name,
            spot?.fields?.district?.parent?.node?.name
        ).joinToString(" / ")

        // The mapNotNull calls on the opening-hours entries, their rows and transport entries
        // never drop anything, because each lambda always builds an object; a null item becomes
        // one whose fields are null, while a missing list stays null. Only the weekday and line
        // lists lose null items. In the weekday lambda, return@mapNotNull targets the innermost
        // mapNotNull, so a null weekday number skips just that day instead of the whole row.
        val spotData = SpotData(
            uid = spot?.databaseId ?: -1,
            name = spot?.name,
            address = spot?.fields?.address,
            city = spot?.fields?.city,
            zip = spot?.fields?.zip,
            state = spot?.fields?.state,
            image = ImageData(
                medium = ImageInfoData(
                    url = spot?.fields?.image?.sourceUrl
                )
            ),
            descriptionPlainText = spot?.fields?.description,
            coordinates = CoordinatesData(
                lat = spot?.fields?.coordinates?.latitude,
                lng = spot?.fields?.coordinates?.longitude
            ),
            openingHoursEntries = spot?.fields?.openingHoursEntries?.mapNotNull { openingHourEntry ->
                OpeningHoursEntryData(
                    openingHours = openingHourEntry?.openingHours?.mapNotNull { openingHourData ->
                        OpeningHourData(
                            weekday = openingHourData?.weekday?.mapNotNull { weekdayInt ->
                                Weekday.fromInt(weekdayInt?.toInt() ?: return@mapNotNull null)
                            },
                            startTime1 = openingHourData?.startTime1,
                            startTime2 = openingHourData?.startTime2,
                            endTime1 = openingHourData?.endTime1,
                            endTime2 = openingHourData?.endTime2,

                            )
                    }
                )
            },
            publicTransportation = spot?.fields?.publicTransportation?.mapNotNull { transportation ->
                PublicTransportationData(
                    lines = transportation?.lines?.mapNotNull { it },
                    station = transportation?.station
                )
            },
            editorAdvice = spot?.fields?.editorialAdvices?.mapNotNull { advice ->
                EditorAdviceData(
                    bodyText = advice?.bodytext ?: "",
                    author = AuthorData(
                        name = advice?.author?.name ?: "",
                    )
                )
            },
            affiliateLink = spot?.fields?.affiliateLink,
            permanentlyClosed = spot?.fields?.isPermanentlyClosed
        )

        // These display strings are set after construction, each with an empty-string fallback,
        // and the same values are passed again to SpotDetailItem below.
        spotData.categoryName = categoryName ?: ""
        spotData.categoryColor = color ?: ""
        spotData.icon = icon ?: ""
        spotData.districtName = districtName

        // Each related entry is either a page or a post; this pass keeps the pages and the next
        // one keeps the posts, so pages come first whatever the original order: [post A, page B]
        // gives [B, A]. A null entry or a missing list contributes nothing.
        val relatedOnPage = spot?.fields?.relatedArticles.orEmpty().mapNotNull {
            it?.onPage?.let { page ->
                ArticleItem(
                    id = page.databaseId,
                    title = page.title,
                    description = "",
                    imageUrl = page.featuredImage?.node?.sourceUrl,
                    link = page.link,
                    date = articleDate(page.date),
                    type = ArticleItem.Type.ARTICLE
                )
            }
        }

        // Posts are built like pages, with an empty description and the ARTICLE type.
        val relatedOnPost = spot?.fields?.relatedArticles.orEmpty().mapNotNull {
            it?.onPost?.let { post ->
                ArticleItem(
                    id = post.databaseId,
                    title = post.title,
                    description = "",
                    imageUrl = post.featuredImage?.node?.sourceUrl,
                    link = post.link,
                    date = articleDate(post.date),
                    type = ArticleItem.Type.ARTICLE
                )
            }
        }

        // isBought is false whenever the tour or its flag is null. tourTitle and tourDescription
        // fall back to the spot's own name and description when the entry gives no alternative,
        // and totalItems comes from the tour's count, not from the size of the spots list.
        return SpotDetailItem(
            // data
            spot = spotData,
            categoryColor = color ?: "",
            categoryIcon = icon ?: "",
            categoryName = categoryName ?: "",
            districtName = districtName,
            relatedArticles = relatedOnPage + relatedOnPost,

            youtubeId = tour?.fields?.spots?.first()?.youtubeVideoCode,
            prevSpotId = tour?.fields?.spots?.first()?.prevSpot,
            nextSpotId = tour?.fields?.spots?.first()?.nextSpot,

            currentPosition = tour?.fields?.spots?.first()?.position,
            totalItems = tour?.spotCount,
            tourDescription = tour?.fields?.spots?.first()?.alternativeSpotBeschreibung
                ?: spotData.descriptionPlainText,
            tourTitle = tour?.fields?.spots?.first()?.alternativerSpotTitel ?: spotData.name,

            isBought = tour?.bought ?: false,

            )

    }

    /**
     * Maps a full spot query result with the same steps as tourSpotToData, but passes no tour
     * position, video, alternative title or purchase data, so those are left to SpotDetailItem's
     * defaults. A null spot or fragment gives an item with ID -1 and empty strings.
     */
    fun spotToData(spotData: SingleSpotQuery.Spot?): SpotDetailItem {
        // The full fragment sits one level down; a null spot makes every field read below null.
        val data = spotData?.spotData

        // As in the tour mapper, only the first category is read, and a present but empty list
        // throws in first().
        val category = data?.fields?.categories?.first()
        val color = category?.fields?.color
        val icon = category?.fields?.icon
        val categoryName = category?.name
        val districtName = listOfNotNull(
            data?.fields?.district?.name,
            data?.fields?.district?.parent?.node?.name
        ).joinToString(" / ")

        // As in the tour mapper, only weekday numbers and transport lines lose null items; null
        // entries of the other lists become objects with null fields.
        val spotData = SpotData(
            uid = data?.databaseId ?: -1,
            name = data?.name,
            address = data?.fields?.address,
            city = data?.fields?.city,
            zip = data?.fields?.zip,
            state = data?.fields?.state,
            image = ImageData(
                medium = ImageInfoData(
                    url = data?.fields?.image?.sourceUrl
                )
            ),
            descriptionPlainText = data?.fields?.description,
            coordinates = CoordinatesData(
                lat = data?.fields?.coordinates?.latitude,
                lng = data?.fields?.coordinates?.longitude
            ),
            openingHoursEntries = data?.fields?.openingHoursEntries?.mapNotNull { openingHourEntry ->
                OpeningHoursEntryData(
                    openingHours = openingHourEntry?.openingHours?.mapNotNull { openingHourData ->
                        OpeningHourData(
                            weekday = openingHourData?.weekday?.mapNotNull { weekdayInt ->
                                Weekday.fromInt(weekdayInt?.toInt() ?: return@mapNotNull null)
                            },
                            startTime1 = openingHourData?.startTime1,
                            startTime2 = openingHourData?.startTime2,
                            endTime1 = openingHourData?.endTime1,
                            endTime2 = openingHourData?.endTime2
                        )
                    }
                )
            },
            publicTransportation = data?.fields?.publicTransportation?.mapNotNull { transportation ->
                PublicTransportationData(
                    lines = transportation?.lines?.mapNotNull { it },
                    station = transportation?.station
                )
            },
            editorAdvice = data?.fields?.editorialAdvices?.mapNotNull { advice ->
                EditorAdviceData(
                    bodyText = advice?.bodytext ?: "",
                    author = AuthorData(
                        name = advice?.author?.name ?: "",
                    )
                )
            },
            affiliateLink = data?.fields?.affiliateLink,
            permanentlyClosed = data?.fields?.isPermanentlyClosed
        )

        // Same post-construction copy of the display strings as in the tour mapper.
        spotData.categoryName = categoryName ?: ""
        spotData.categoryColor = color ?: ""
        spotData.icon = icon ?: ""
        spotData.districtName = districtName

        // Pages are placed before posts here too, each with an empty description.
        val relatedOnPage = data?.fields?.relatedArticles.orEmpty().mapNotNull {
            it?.onPage?.let { page ->
                ArticleItem(
                    id = page.databaseId,
                    title = page.title,
                    description = "",
                    imageUrl = page.featuredImage?.node?.sourceUrl,
                    link = page.link,
                    date = articleDate(page.date),
                    type = ArticleItem.Type.ARTICLE
                )
            }
        }

        val relatedOnPost = data?.fields?.relatedArticles.orEmpty().mapNotNull {
            it?.onPost?.let { post ->
                ArticleItem(
                    id = post.databaseId,
                    title = post.title,
                    description = "",
                    imageUrl = post.featuredImage?.node?.sourceUrl,
                    link = post.link,
                    date = articleDate(post.date),
                    type = ArticleItem.Type.ARTICLE
                )
            }
        }

        return SpotDetailItem(
            // data
            spot = spotData,
            categoryColor = color ?: "",
            categoryIcon = icon ?: "",
            categoryName = categoryName ?: "",
            districtName = districtName,
            relatedArticles = relatedOnPage + relatedOnPost,
        )
    }

    /**
     * Maps the minimal fragment, which carries no opening hours, transport, editorial advice or
     * related articles. Those SpotData fields keep their defaults, and relatedArticles is always
     * an empty list. isFavorite is the only value taken from the caller rather than the query, and
     * it is false when omitted.
     */
    fun spotToData(
        spotData: SingleSpotMinimalQuery.Spot?,
        isFavorite: Boolean = false
    ): SpotDetailItem {
        // A null spot makes every field read below null, giving ID -1 and empty category and
        // district strings.
        val data = spotData?.spotDataMinimal

        // Same first-category rule as the other mappers: a present but empty list throws.
        val category = data?.fields?.categories?.first()
        val color = category?.fields?.color
        val icon = category?.fields?.icon
        val categoryName = category?.name
        val districtName = listOfNotNull(
            data?.fields?.district?.name,
            data?.fields?.district?.parent?.node?.name
        ).joinToString(" / ")

        val spotData = SpotData(
            uid = data?.databaseId ?: -1,
            name = data?.name,
            address = data?.fields?.address,
            city = data?.fields?.city,
            zip = data?.fields?.zip,
            state = data?.fields?.state,
            image = ImageData(
                medium = ImageInfoData(
                    url = data?.fields?.image?.sourceUrl
                )
            ),
            descriptionPlainText = data?.fields?.description,
            coordinates = CoordinatesData(
                lat = data?.fields?.coordinates?.latitude,
                lng = data?.fields?.coordinates?.longitude
            ),
            permanentlyClosed = data?.fields?.isPermanentlyClosed,
            isFavorite = isFavorite
        )

        // Same post-construction copy as the other mappers, so SpotData and SpotDetailItem carry
        // matching strings.
        spotData.categoryName = categoryName ?: ""
        spotData.categoryColor = color ?: ""
        spotData.icon = icon ?: ""
        spotData.districtName = districtName

        return SpotDetailItem(
            // data
            spot = spotData,
            categoryColor = color ?: "",
            categoryIcon = icon ?: "",
            categoryName = categoryName ?: "",
            districtName = districtName,
            relatedArticles = listOf(),
        )
    }

    /** A related article's date; one that is missing or not an ISO-8601 local date-time gives the current time. */
    private fun articleDate(date: String?): LocalDateTime =
        date?.let { runCatching { LocalDateTime.parse(it) }.getOrNull() } ?: LocalDateTime.now()
}
