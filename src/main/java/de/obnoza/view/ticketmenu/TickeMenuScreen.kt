/*
 * Renders the ticket menu as a two-column lazy grid inside a scaffold with a toolbar. The view
 * model's items flow is collected as state, and each entry pairs a type with its menu items. A
 * deals-styled type becomes a full-width deals view; any other type becomes an uppercase section
 * header. Each item then gets one cell chosen by its style. Every tap handler opens the item's or
 * type's url in a browser and then records a ticket-view-open tracking event. TicketScreenWrapper
 * supplies the scaffold and passes its inner padding back into the content lambda.
 */
package de.obnoza.view.ticketmenu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import de.obnoza.network.model.Style
import de.obnoza.network.model.menu.MenuItem
import de.obnoza.tracking.TrackingAnalytics
import de.obnoza.tracking.TrackingEvent
import de.obnoza.tracking.TrackingKey
import de.obnoza.ui.screen.Toolbar
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.util.openBrowser
import de.obnoza.view.travelguide.fullSpan
import de.obnoza.view.travelguide.header
import de.obnoza.view.travelguide.singleSpan
import de.obnoza.view.ticketmenu.item.TicketButtonItemView
import de.obnoza.view.ticketmenu.item.TicketImageItemView
import de.obnoza.view.ticketmenu.item.TicketMenuDealsView
import de.obnoza.view.ticketmenu.item.TicketMenuImageSmallItemView
import de.obnoza.view.ticketmenu.item.TicketSmallImageItemView
import de.obnoza.view.ticketmenu.item.TicketSmallImageTextItemView
import de.obnoza.view.ticketmenu.item.TicketTextLinkIconItemView

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Both dependencies default to Koin lookups, so callers may pass neither of them.
 */
@Composable
fun TicketMenuScreen(
    model: TicketMenuViewModel = koinViewModel(),
    analytics: TrackingAnalytics = koinInject(),
) {
    // Remembered across recompositions and handed only to the toolbar through the wrapper.
    val state = rememberLazyListState()
    // Recomposes the grid whenever the view model emits a new items value; each element
    // destructures into a type and its list of menu items.
    val items by model.items.collectAsState()
    val context = LocalContext.current
    // The lambda parameter is the scaffold's inner padding, and only its bottom part is applied
    // here.
    TicketScreenWrapper(lazyListState = state) {
        Column(modifier = Modifier
            .padding(bottom = it.calculateBottomPadding())
            .fillMaxSize()) {
            // Two fixed columns with 16dp gaps both between rows and between columns, plus 16dp
            // side padding.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {

                // Sections appear in the iteration order of items, each followed directly by its
                // own menu items.
                items.forEach { (type, menuItems) ->
                    if (type.style != Style.DEALS) {
                        // A null type name still produces a header, with empty text. For example,
                        // a name of "Bus" is shown as "BUS".
                        header {
                            Text(
                                (type.name ?: "").uppercase(),
                                style = LtTheme.typography.menuHeadline,
                                color = LtTheme.colors.almostBlack,
                                modifier = Modifier.padding(top = 16.dp)
                            )
                        }
                    } else {
                        fullSpan {
                            TicketMenuDealsView {
                                // A null type url is passed to openBrowser as an empty string, and
                                // the tracking event is still sent afterwards.
                                context.openBrowser(type.url ?: "")
                                analytics.track(TrackingEvent(TrackingKey.TICKET_VIEW_OPEN.value))
                            }
                        }
                    }
                    // The index is used only by the ICON branch to look ahead one item. Styles not
                    // matched below, including DEALS on an item, produce no cell at all.
                    menuItems.forEachIndexed { index, item ->
                        when (item.style) {
                            // IMAGE and IMAGE_TEXT use single-span cells, so two of them can sit
                            // side by side; the other styles span the full row.
                            Style.IMAGE -> singleSpan {
                                TicketSmallImageItemView(item) {
                                    context.openBrowser(item.url ?: "")
                                    analytics.track(TrackingEvent(TrackingKey.TICKET_VIEW_OPEN.value))
                                }
                            }
                            Style.IMAGE_BIG -> fullSpan {
                                TicketImageItemView(item) {
                                    context.openBrowser(item.url ?: "")
                                    analytics.track(TrackingEvent(TrackingKey.TICKET_VIEW_OPEN.value))
                                }
                            }

                            Style.IMAGE_SMALL -> fullSpan {
                                // The click lambda is passed as a positional second argument
                                // rather than in trailing form, which behaves the same.
                                TicketMenuImageSmallItemView(item, {
                                    context.openBrowser(item.url ?: "")
                                    analytics.track(TrackingEvent(TrackingKey.TICKET_VIEW_OPEN.value))
                                })
                            }
                            Style.IMAGE_TEXT -> singleSpan {
                                TicketSmallImageTextItemView(item) {
                                    context.openBrowser(item.url ?: "")
                                    analytics.track(TrackingEvent(TrackingKey.TICKET_VIEW_OPEN.value))
                                }
                            }
                            Style.ICON -> {
                                fullSpan {
                                    Column {
                                        TicketTextLinkIconItemView(item) {
                                            context.openBrowser(item.url ?: "")
                                            analytics.track(TrackingEvent(TrackingKey.TICKET_VIEW_OPEN.value))
                                        }
                                        // Divider only between consecutive items of the same style
                                        if (index < menuItems.size - 1) {
                                            // For ICON items at indices 0, 1 and 2, dividers
                                            // follow items 0 and 1 but not item 2. If item 1 were
                                            // a BUTTON instead, item 0 would get no divider.
                                            if (item.style == menuItems[index+1].style) {
                                                Spacer(modifier = Modifier.height(16.dp))
                                                Divider()
                                            }
                                        }
                                    }
                                }
                            }
                            Style.BUTTON ->  {
                                fullSpan {
                                    // Spacers above and below the button add 16dp each inside the
                                    // cell, on top of the grid's own 16dp row spacing.
                                    Spacer(modifier = Modifier.height(16.dp))
                                    TicketButtonItemView(item) {
                                        context.openBrowser(item.url ?: "")
                                        analytics.track(TrackingEvent(TrackingKey.TICKET_VIEW_OPEN.value))
                                    }
                                    Spacer(modifier = Modifier.height(16.dp))
                                }
                            }
                            else -> {}
                        }

                    }
                }

                // An empty full-width box whose only size comes from its 16dp padding on every
                // side, leaving 32dp of blank space after the last section.
                fullSpan {
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp))

                }
            }
        }
    }
}

/**
 * Keeps the scaffold setup out of the screen body. The caller must lay out its content using the
 * padding it receives.
 */
@Composable
private fun TicketScreenWrapper(
    lazyListState: LazyListState,
    content: @Composable (innerPadding: PaddingValues) -> Unit,
) {
    // The status-bar padding is applied to the whole scaffold. The toolbar gets the shared list
    // state and an empty trailing lambda.
    Scaffold(
        content = { content(it) },
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            Toolbar(lazyListState = lazyListState) {
            }
        }
    )
}
