/*
 * Renders one stop of a tour as a scrollable detail page: type row, title, closed notice, opening
 * hours, district badge, description, video area and previous/next buttons. The composable keeps
 * no state of its own. It reads display fields from the SpotDetailItem, uses the SpotData only for
 * its spot type, and passes navigation, privacy consent and fullscreen changes back through
 * callbacks. The caller controls the video area through showVideo: until it is true, a privacy
 * overlay stands in for the player.
 */
package de.obnoza.view.spot.detail.view

import android.text.Html
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.obnoza.R
import de.obnoza.local.model.SpotData
import de.obnoza.ui.button.MediumPrimaryButton
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.util.openBrowser
import de.obnoza.view.spot.detail.model.SpotDetailItem
import de.obnoza.view.spot.detail.view.util.TypeRow
import de.obnoza.view.travelguide.VideoPlayer
import de.obnoza.view.travelguide.VideoPlayerOverlay

@Composable
fun SpotDetailTourView(
    spotData: SpotDetailItem,
    spotDetail: SpotData,
    onPreviousClick: () -> Unit,
    onNextClick: () -> Unit,
    showVideo: Boolean,
    onAcceptDataPrivacyClick: () -> Unit,
    onFullScreenClick: (View, Boolean) -> Unit,
    onExitFullScreenMode: (Boolean) -> Unit
) {
    val context = LocalContext.current

    Column {
        // weight(1f) lets this column take all the height of the outer Column, and verticalScroll
        // scrolls everything inside it, including the navigation buttons at the end.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            TypeRow(spotData)

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = Html.fromHtml(spotData.tourTitle ?: "", 0).toString(),
                color = LtTheme.colors.dark,
                style = LtTheme.typography.headline3
            )

            // permanentlyClosed is nullable, so the comparison with true treats null as not
            // closed.
            if (spotData.spot.permanentlyClosed == true) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.spot_details_permanently_closed),
                    color = Color.Red,
                    style = LtTheme.typography.textLink
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Opening hours show unless the spot is permanently closed; a null flag counts as open.
            // CUSTOM spots never show them.
            if (spotData.spot.permanentlyClosed != true && spotDetail.spotType != SpotData.SpotType.CUSTOM) {
                Text(
                    text = spotData.openingHourText(),
                    color = LtTheme.colors.darkGrey,
                    style = LtTheme.typography.copy
                )
            }

            // The grey rounded district badge and its spacer appear only for a non-empty name.
            if (spotData.districtName.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))

                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(3.dp))
                        .background(LtTheme.colors.grey)
                ) {
                    Text(
                        text = spotData.districtName,
                        modifier = Modifier.padding(
                            horizontal = 8.dp,
                            vertical = 2.dp
                        ),
                        color = LtTheme.colors.darkGrey,
                        style = LtTheme.typography.copy
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Like the title, the description is stripped to plain text, and null becomes empty.
            Text(
                text = Html.fromHtml(spotData.tourDescription ?: "", 0).toString(),
                color = LtTheme.colors.darkGrey,
                style = LtTheme.typography.copy
            )

            // With consent given but a null or empty youtubeId, nothing is drawn here, neither
            // player nor overlay.
            if (showVideo) {
                if (!spotData.youtubeId.isNullOrEmpty()) {
                    VideoPlayer("", spotData.youtubeId, onFullScreenClick, onExitFullScreenMode)
                }
            } else {
                // The accept action goes back to the caller, which must switch showVideo to true
                // for the player to appear on recomposition.
                VideoPlayerOverlay(
                    onAcceptDataPrivacyClick = onAcceptDataPrivacyClick,
                    onOpenDataPrivacyClick = {
                        context.openBrowser(context.getString(R.string.privacy_url))
                    }
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Positions are compared as 1-based: at position 1 of 5, previous is disabled and
                // next is enabled. At position 5 of 5, next is disabled.
                MediumPrimaryButton(
                    text = stringResource(R.string.tour_spots_previous_button),
                    onClick = onPreviousClick,
                    enabled = spotData.currentPosition!! > 1
                )
                MediumPrimaryButton(
                    text = stringResource(R.string.tour_spots_next_button),
                    onClick = onNextClick,
                    enabled = spotData.currentPosition!! < spotData.totalItems!!
                )
            }
        }
    }
}
