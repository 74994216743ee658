/*
 * Renders the child categories of one category menu entry as wrapping filter chips, each with a
 * tinted SVG icon loaded from the image base URL plus the category's icon path. The selected
 * category lives in the shared selectedCategoryId state. Each chip compares its id with that state
 * to set its highlight and tint, and a click toggles the state through onCategoryClick and then
 * asks the view model to filter.
 */
package de.obnoza.view.spot

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import de.obnoza.R
import de.obnoza.local.model.CategoryData
import de.obnoza.local.model.CategoryMenuData
import de.obnoza.ui.theme.foundation.LtTheme

/**
 * Keeps no selection of its own; the selected id is held in the caller's MutableIntState, so every
 * holder of that state sees a change.
 */
class CategoryFilterContent(private val item: Map.Entry<CategoryMenuData?, List<CategoryData?>>, private val viewModel: SpotViewModel, private val selectedCategoryId: MutableIntState, private val imageLoader: ImageLoader) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Chips wrap onto new rows, with 8 dp gaps both along a row and between rows.
        FlowRow(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A null entry in the list still gets a chip, with empty text, and is never shown as
            // selected.
            item.value.forEach { data ->
                FilterChipItem(
                    text = data?.name.orEmpty(),
                    onClick = { onCategoryClick(data, viewModel, selectedCategoryId) },
                    selected = data != null && getSelectedCategoryId(selectedCategoryId) == data.id,
                    content = {
                        val color = if (data != null && getSelectedCategoryId(selectedCategoryId) == data.id) LtTheme.colors.white else LtTheme.colors.darkGrey
                        AsyncImage(
                            model = ImageRequest.Builder(
                                context = LocalContext.current,
                            ).decoderFactory(SvgDecoder.Factory()).size(Size.ORIGINAL).data(stringResource(R.string.image_url) + data?.icon).networkCachePolicy(CachePolicy.ENABLED).diskCachePolicy(CachePolicy.ENABLED).memoryCachePolicy(CachePolicy.ENABLED).build(),
                            contentDescription = null,
                            imageLoader = imageLoader,
                            modifier = Modifier.size(32.dp),
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(color)
                        )
                    },
                )
            }
        }
    }

    /**
     * Toggles the selection. Tapping the chip that is already selected writes 0, and any other
     * chip writes its id (0 for a null entry). Either way the view model then filters by the value
     * read back from the state. With 5 selected, tapping 5 gives 0 and tapping 7 gives 7.
     */
    private fun onCategoryClick(data: CategoryData?, model: SpotViewModel, state: MutableIntState) {
        if (data != null && getSelectedCategoryId(state) == data.id) {
            setSelectedCategoryId(state, 0)
            model.filterByCategory(getSelectedCategoryId(state))
        } else {
            setSelectedCategoryId(state, data?.id ?: 0)
            model.filterByCategory(getSelectedCategoryId(state))
        }
    }

}
