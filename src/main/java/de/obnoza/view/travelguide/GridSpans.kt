package de.obnoza.view.travelguide

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable

/**
 * A span of maxLineSpan covers the whole row, which is 2 in the fixed two-column grids of the
 * travel guide and the ticket menu.
 */
fun LazyGridScope.header(content: @Composable LazyGridItemScope.() -> Unit) {
    item(span = { GridItemSpan(maxLineSpan) }, content = content)
}

/**
 * Same span as header, kept separate so video and content call sites say what they mean.
 */
fun LazyGridScope.fullSpan(content: @Composable LazyGridItemScope.() -> Unit) {
    item(span = { GridItemSpan(maxLineSpan) }, content = content)
}

/**
 * Default span of one cell, so two such items share a row.
 */
fun LazyGridScope.singleSpan(content: @Composable LazyGridItemScope.() -> Unit) {
    item(content = content)
}
