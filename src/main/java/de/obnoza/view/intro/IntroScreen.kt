/*
 * Shows the intro onboarding as a sequence of pages from OnboardingFactory, with a remembered
 * index choosing the title, image, message and highlighted dot. Each page's type picks its
 * buttons. Tracking pages record the choice through IntroViewModel and move to the next page,
 * while the push page finishes onboarding. Finishing saves the onboarding, then navigates to the
 * Spot tab with the back stack cleared.
 */
package de.obnoza.view.intro

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.vanpra.composematerialdialogs.rememberMaterialDialogState
import de.obnoza.ui.screen.BottomNavItem
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.view.onboarding.OnboardingContainer
import de.obnoza.view.onboarding.OnboardingContent
import de.obnoza.view.onboarding.OnboardingFactory
import de.obnoza.view.onboarding.PushButtonRow
import de.obnoza.view.onboarding.RequestNotificationPermissionDialog
import de.obnoza.view.onboarding.TrackingButtonRow
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun IntroScreen(
    navController: NavHostController,
    viewModel: IntroViewModel = koinViewModel()
) {
    // Remembered dialog state handed to RequestNotificationPermissionDialog.
    val state = rememberMaterialDialogState()
    val content = OnboardingFactory.createIntroData()
    // Remembered so the page survives recomposition; starts at the first page.
    var index by remember { mutableIntStateOf(0) }
    // Set only by the push accept button on Android 13 and later, and cleared when the permission
    // is granted.
    var showDialog by remember { mutableStateOf(false) }

    OnboardingContainer(
        stringResource(content[index].title),
        content[index].imageResource,
        stringResource(content[index].message)
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Types other than Push and Tracking get no button row here.
            when(content[index].type) {
                OnboardingContent.OnboardingTyp.Push -> {
                    PushButtonRow(
                        acceptClick = {
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                                showDialog = true
                            } else {
                                viewModel.saveOnboarding()
                                navController.navigate(BottomNavItem.Spot.route) {
                                    // Popping up to the graph id inclusive empties the back stack,
                                    // so Back from Spot cannot reach the intro again.
                                    popUpTo(navController.graph.id) { inclusive = true }
                                }
                            }
                        }
                    )
                }
                OnboardingContent.OnboardingTyp.Tracking -> {
                    // Both buttons advance one page and differ only in the flag passed to
                    // enableOrDisableTracking.
                    TrackingButtonRow(
                        acceptClick = {
                            index++
                            viewModel.enableOrDisableTracking(true)
                        },
                        deniedClick = {
                            index++
                            viewModel.enableOrDisableTracking(false)
                        }
                    )
                }
                else -> {}
            }
            // One dot per page, with the highlight following index.
            DotsIndicator(
                content.size,
                index,
                LtTheme.colors.plasticPink,
                LtTheme.colors.grey,
                Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
            )
        }

        if(showDialog) {
            RequestNotificationPermissionDialog(
                dialogState = state,
                onGranted = {
                    showDialog = false
                    viewModel.saveOnboarding()
                    navController.navigate(BottomNavItem.Spot.route) {
                        // Same exit as the pre-13 path.
                        popUpTo(navController.graph.id) { inclusive = true }
                    }
                }
            )
        }
    }

}

/**
 * Draws totalDots 5dp circles in a row, filling the one at selectedIndex with selectedColor; e.g.
 * 3 dots with selectedIndex 1 give unselected, selected, unselected. An index outside 0 until
 * totalDots highlights none.
 */
@Composable
fun DotsIndicator(
    totalDots: Int,
    selectedIndex: Int,
    selectedColor: Color,
    unSelectedColor: Color,
    modifier: Modifier
){
    LazyRow(
        modifier = modifier
    ) {
        items(totalDots){
            if(it == selectedIndex) {
                Box(modifier = Modifier
                    .size(5.dp)
                    .clip(CircleShape)
                    .background(selectedColor))
            } else {
                Box(modifier = Modifier
                    .size(5.dp)
                    .clip(CircleShape)
                    .background(unSelectedColor))
            }
            // Gaps go only between dots: with 3 dots, spacers follow dots 0 and 1 but not 2.
            if(it != totalDots-1) {
                Spacer(modifier = Modifier.padding(horizontal = 8.dp))
            }
        }
    }
}
