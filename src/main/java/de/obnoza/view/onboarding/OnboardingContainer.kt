/*
 * Lays out an onboarding screen with a header image, a scrollable title and optional subtitle, and
 * the caller's content at the bottom. Screens taller than 800 dp get a full-width header, more top
 * padding and a decorative image in the top-end corner, while smaller screens crop the header to
 * 120 dp. The middle column takes whatever height is left, so the bottom content keeps its own
 * size and only the text scrolls.
 */
package de.obnoza.view.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import de.obnoza.R
import de.obnoza.ui.theme.foundation.LtTheme

@Composable
fun OnboardingContainer(
    title: String,
    image: Int,
    subtitle: String? = null,
    content: @Composable () -> Unit,
) {
    val config = LocalConfiguration.current
    // Height in dp, not physical pixels: 640 dp at density 2.0 stays 640, which is under 800.
    val isHuge = config.screenHeightDp > 800

    // Box draws its children in order, so the decorative image comes first and the column paints
    // over it.
    Box(modifier = Modifier.fillMaxSize()) {
        if (isHuge) {
            Image(
                painter = painterResource(R.drawable.loving_sign_big),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd),
                contentScale = ContentScale.FillWidth
            )
        }
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            val scale = if (isHuge) ContentScale.FillWidth else ContentScale.Crop
            // The else branch is the whole chain Modifier.height(120.dp).fillMaxWidth(). On huge
            // screens the height follows the image's aspect ratio under FillWidth. On smaller
            // screens Crop trims whatever overflows the fixed 120 dp.
            val modifier = if (isHuge) Modifier.fillMaxWidth() else Modifier
                .height(120.dp)
                .fillMaxWidth()
            Image(
                painter = painterResource(image),
                contentDescription = null,
                modifier = modifier,
                contentScale = scale,
            )
            // weight(1f) gives this column the height left after the header and bottom block.
            // Padding comes before verticalScroll, so the top gap stays fixed while the text
            // scrolls.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(top = if (isHuge) 48.dp else 32.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    style = LtTheme.typography.headline1,
                    textAlign = TextAlign.Center
                )

                // A null subtitle emits no Text, so its 10 dp top gap is gone too.
                subtitle?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 32.dp, top = 10.dp, end = 32.dp),
                        color = LtTheme.colors.darkGrey,
                        textAlign = TextAlign.Center,
                        style = LtTheme.typography.copy,
                    )
                }
            }
            // This column has no weight, so it is measured first at its natural height and stays
            // on screen however long the text is.
            Column(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 32.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                content()
            }
        }
    }
}
