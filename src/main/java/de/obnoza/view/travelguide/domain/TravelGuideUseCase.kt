/*
 * Builds a page model for the travel guide stored under a numeric code. getTravelGuideByCode
 * fetches the guide, rejects it when it is missing or has no title, and turns each group's
 * elements into page elements according to their type string. Post, page and spot elements are
 * filled in from article, spot, category and district lookups, and are dropped when the lookup
 * finds nothing. Link, content and video elements are built from the element's own fields. Each
 * filled-in element runs its own category and district lookups, so a page with many such elements
 * repeats those lookups once per element.
 */
package de.obnoza.view.travelguide.domain

import de.obnoza.local.model.ElementData
import de.obnoza.repository.ArticleRepository
import de.obnoza.repository.CategoryRepository
import de.obnoza.repository.DistrictRepository
import de.obnoza.repository.SpotRepository
import de.obnoza.repository.TravelGuideRepository
import de.obnoza.util.Result
import de.obnoza.view.travelguide.model.TravelGuidePageItem

class TravelGuideUseCase(
    private val travelGuideRepository: TravelGuideRepository,
    private val spotRepository: SpotRepository,
    private val categoryRepository: CategoryRepository,
    private val districtRepository: DistrictRepository,
    private val articleRepository: ArticleRepository,
) {
    /**
     * Returns Success with the page, or Error holding an empty Throwable when the guide is absent
     * or its title is null or empty. Null groups and null element lists become empty lists, and a
     * null headline becomes "".
     */
    suspend fun getTravelGuideByCode(
        code: Int,
    ): Result<TravelGuidePageItem> {
        val travelGuide = travelGuideRepository.getTravelGuideByCode(code)

        if (travelGuide == null || travelGuide.title.isNullOrEmpty()) {
            return Result.Error(Throwable())
        }

        return Result.Success(
            TravelGuidePageItem(
                title = travelGuide.title,
                groups = travelGuide.groups?.map { group ->
                    TravelGuidePageItem.TravelGuideItem(
                        headline = group.headline ?: "",
                        elements = group.elements?.mapNotNull { element ->
                            when {
                                // Type strings are checked before youtubeId, so an element typed
                                // "link" that also has a youtubeId still becomes a link. An
                                // unknown type without a youtubeId also falls back to a link.
                                // mapNotNull removes post, page and spot elements whose builders
                                // return null.
                                element.type == "post" -> createPostElement(element.postId ?: 0)
                                // Pages use the same article lookup as posts, keyed by pageId
                                // instead of postId. A missing id is looked up as 0.
                                element.type == "page" -> createPostElement(element.pageId ?: 0)
                                element.type == "spots" -> createSpotByElement(element)
                                element.type == "link" -> createLinkElement(element)
                                element.type == "content" -> createContentElement(element)
                                !element.youtubeId.isNullOrEmpty() -> createVideoElement(element)
                                else -> createLinkElement(element)
                            }
                        } ?: listOf(),
                    )
                } ?: listOf(),
            ),
        )
    }

    /**
     * Uses the first article returned for the id and the first category in the list whose id is
     * among the article's categories. Without a matching category, subtitle and color are empty
     * strings. Returns null when no article is found, which drops the element from its group.
     */
    private suspend fun createPostElement(
        postId: Int,
    ): TravelGuidePageItem.TravelGuideItem.TravelGuideElement? {
        val categories = categoryRepository.getCategoriesLocal()
        val articles = articleRepository.getArticlesLocal(listOf(postId))

        if (articles.isEmpty()) {
            return null
        }

        val post = articles.first()
        val category = categories.firstOrNull { category ->
            post.categories?.any { it == category.id } == true
        }

        return TravelGuidePageItem.TravelGuideItem.TravelGuideElement(
            type = TravelGuidePageItem.TravelGuideItem.TravelGuideElement.TravelGuideElementType.POST,
            title = post.title ?: "",
            subTitle = category?.nameSingular ?: "",
            imageUrl = (post.image?.small ?: post.image?.fallback)?.imageUrl,
            color = category?.color ?: "",
            url = post.link,
        )
    }

    /**
     * Returns null when no spot exists for the element's spotId, which is looked up as 0 when
     * absent.
     */
    private suspend fun createSpotByElement(
        element: ElementData,
    ): TravelGuidePageItem.TravelGuideItem.TravelGuideElement? {
        val spotDetailed = spotRepository.getSpotById(element.spotId ?: 0)
        if (spotDetailed == null) {
            return null
        }

        val categories = categoryRepository.getCategoriesLocal()
        val districts = districtRepository.getDistrictsLocal()

        val category = categories.firstOrNull { category ->
            spotDetailed.categoriesIncludingParents?.any { it == category.id } == true
        }

        // The sub-district is a district whose id equals the spot's own district and whose parent
        // appears in the spot's district chain.
        val subDistrict = districts.firstOrNull { district ->
            spotDetailed.districtIncludingParent?.any { it == district.parent } == true &&
                spotDetailed.district == district.id
        }

        // Takes the first district in list order whose id appears anywhere in the spot's chain;
        // the order of the chain itself does not matter.
        val district = districts.firstOrNull { district ->
            spotDetailed.districtIncludingParent?.any { it == district.id } == true
        }

        // Joins the category name, " in " plus the sub-district and " / " plus the district,
        // skipping each empty part. Category "Cafe", sub-district "North" and district "City" give
        // "Cafe in North / City"; with no category the result is " in North / City".
        val subtitle = "${category?.name ?: ""}${
            if (!subDistrict?.name.isNullOrEmpty()) {
                " in " + subDistrict?.name
            } else {
                ""
            }
        }${
            if (!district?.name.isNullOrEmpty()) {
                " / " + district?.name
            } else {
                ""
            }
        }"

        // permanentlyClosed and isFavorite are true only when the spot's flag is exactly true;
        // null counts as false.
        return TravelGuidePageItem.TravelGuideItem.TravelGuideElement(
            type = TravelGuidePageItem.TravelGuideItem.TravelGuideElement.TravelGuideElementType.SPOTS,
            title = spotDetailed.name ?: "",
            subTitle = subtitle,
            imageUrl = (spotDetailed.image?.small ?: spotDetailed.image?.fallback)?.imageUrl,
            color = category?.color ?: "",
            permanentlyClosed = spotDetailed.permanentlyClosed == true,
            id = spotDetailed.uid,
            isFavorite = spotDetailed.isFavorite == true,
        )
    }

    /**
     * Reached only for elements whose type matches none of the known strings and that carry a
     * non-empty youtubeId. The headline becomes the title.
     */
    private fun createVideoElement(
        element: ElementData,
    ): TravelGuidePageItem.TravelGuideItem.TravelGuideElement {
        return TravelGuidePageItem.TravelGuideItem.TravelGuideElement(
            type = TravelGuidePageItem.TravelGuideItem.TravelGuideElement.TravelGuideElementType.VIDEO,
            title = element.headline ?: "",
            youtubeId = element.youtubeId,
        )
    }

    /**
     * The button text becomes the subtitle, and the image is the small variant, or the fallback
     * variant when small is null.
     */
    private fun createLinkElement(
        element: ElementData,
    ): TravelGuidePageItem.TravelGuideItem.TravelGuideElement {
        return TravelGuidePageItem.TravelGuideItem.TravelGuideElement(
            type = TravelGuidePageItem.TravelGuideItem.TravelGuideElement.TravelGuideElementType.LINK,
            title = element.title ?: "",
            subTitle = element.buttonText,
            url = element.url,
            imageUrl = (element.image?.small ?: element.image?.fallback)?.imageUrl,
            color = element.color,
        )
    }

    /**
     * The headline becomes the title, or "" when null, and the body text becomes the subtitle,
     * possibly null.
     */
    private fun createContentElement(
        element: ElementData,
    ): TravelGuidePageItem.TravelGuideItem.TravelGuideElement {
        return TravelGuidePageItem.TravelGuideItem.TravelGuideElement(
            type = TravelGuidePageItem.TravelGuideItem.TravelGuideElement.TravelGuideElementType.CONTENT,
            title = element.headline ?: "",
            subTitle = element.bodyText,
        )
    }
}
