/*
 * Runs a paged onboarding flow in Jetpack Compose. OnboardingScreen reads page content from
 * OnboardingFactory, keeps the current page index in remembered state and picks a button row from
 * the page's type. Button callbacks advance the index and pass the tracking and push choices to
 * OnboardingViewModel. The view model's state drives the loading text and the final navigation. On
 * the push page, newer Android versions go through RequestNotificationPermissionDialog before
 * advancing, and DotsIndicator renders one dot per page with the current one highlighted.
 */
package de.obnoza.view.onboarding

import android.Manifest
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.MaterialDialogState
import com.vanpra.composematerialdialogs.rememberMaterialDialogState
import de.obnoza.R
import de.obnoza.ui.button.LoadingButton
import de.obnoza.ui.button.MediumPrimaryButton
import de.obnoza.ui.button.MediumTertiaryButton
import de.obnoza.ui.screen.BottomNavItem
import de.obnoza.ui.theme.foundation.LtTheme
import org.koin.compose.viewmodel.koinViewModel

/**
 * The default parameter resolves the view model through Koin when the caller passes none.
 */
@Composable
fun OnboardingScreen(
    navController: NavHostController,
    model: OnboardingViewModel = koinViewModel()
) {
    // Collecting the view model's state flow makes the screen recompose whenever finish or
    // isLoading changes.
    val uiState by model.data.collectAsState()
    val dialogState = rememberMaterialDialogState()
    val onboardingData = OnboardingFactory.createOnboardingData()
    // The page index lives in remember so it survives recomposition. Callbacks move through pages
    // only by adding one to it, and it indexes onboardingData for title, image, message and type
    // alike.
    val currentIndex = remember { mutableIntStateOf(0) }
    // The push page sets this flag and the dialog's onGranted clears it; while it is true the
    // permission dialog stays in the composition.
    val openDialog = remember { mutableStateOf(false) }

    // Once the view model reports finish, the onboarding result is saved and the app moves to the
    // Spot tab.
    if (uiState.finish) {
        model.saveOnboarding()
        navController.navigate(route = BottomNavItem.Spot.route) {
            // Popping up to the graph's own id with inclusive set clears the whole back stack, so
            // pressing back from Spot cannot return to onboarding.
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }
    }

    OnboardingContainer(
        title = stringResource(id = onboardingData[currentIndex.intValue].title),
        image = onboardingData[currentIndex.intValue].imageResource,
        subtitle = stringResource(id = onboardingData[currentIndex.intValue].message)
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
            modifier = Modifier
        ) {
            // Shown while the view model reports loading; the Last page's button mirrors the same
            // flag as its spinner state.
            if (uiState.isLoading) {
                Text(
                    text = stringResource(id = R.string.data_loading),
                    color = LtTheme.colors.darkGrey,
                    textAlign = TextAlign.Center,
                    style = LtTheme.typography.copy
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            // Text and Tracking pages advance the index directly, and Push advances either
            // directly or through the permission dialog. Last calls loadAll instead of advancing,
            // leaving navigation to the finish flag.
            when (onboardingData[currentIndex.intValue].type) {
                OnboardingContent.OnboardingTyp.Text -> {
                    DefaultButtonRow(
                        buttonText = stringResource(id = R.string.onboarding_continue_button),
                        onClick = {
                            currentIndex.intValue += 1
                        },
                        isLoading = false
                    )
                }
                // Both choices advance to the next page and differ only in the flag handed to
                // enableOrDisableTracking, so declining does not stop the flow.
                OnboardingContent.OnboardingTyp.Tracking -> {
                    TrackingButtonRow(
                        acceptClick = {
                            currentIndex.intValue += 1
                            model.enableOrDisableTracking(true)
                        },
                        deniedClick = {
                            currentIndex.intValue += 1
                            model.enableOrDisableTracking(false)
                        }
                    )
                }
                // Push is enabled in the view model before the OS permission is settled. From
                // Android 13 (TIRAMISU) POST_NOTIFICATIONS is a runtime permission, so the dialog
                // is opened there; on older versions the index advances at once.
                OnboardingContent.OnboardingTyp.Push -> {
                    PushButtonRow(
                        acceptClick = {
                            model.enableOrDisablePush(true)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                openDialog.value = true
                            } else {
                                currentIndex.intValue += 1
                            }
                        }
                    )
                }
                OnboardingContent.OnboardingTyp.Last -> {
                    DefaultButtonRow(
                        buttonText = stringResource(id = R.string.onboarding_button_done_title),
                        onClick = {
                            model.loadAll()
                        },
                        isLoading = uiState.isLoading
                    )
                }
            }

            // The indicator gets the same index as the content, so its highlighted dot matches the
            // page shown.
            DotsIndicator(
                totalDots = onboardingData.size,
                selectedIndex = currentIndex.intValue,
                selectedColor = LtTheme.colors.plasticPink,
                unSelectedColor = LtTheme.colors.grey,
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
            )
        }

        // The dialog composes inside the container alongside the current push page; its onGranted
        // clears the flag and moves to the next page.
        if (openDialog.value) {
            RequestNotificationPermissionDialog(
                dialogState = dialogState,
                onGranted = {
                    openDialog.value = false
                    currentIndex.intValue += 1
                },
            )
        }
    }
}

/**
 * Draws totalDots circles of 5 dp in a lazy row and colours only the one whose index equals
 * selectedIndex. A selectedIndex outside 0 until totalDots leaves every dot unselected.
 */
@Composable
fun DotsIndicator(
    totalDots: Int,
    selectedIndex: Int,
    selectedColor: Color,
    unSelectedColor: Color,
    modifier: Modifier
) {
    LazyRow(
        modifier = modifier,
    ) {
        items(totalDots) { index ->
            if (index == selectedIndex) {
                Box(
                    modifier = Modifier
                        .size(size = 5.dp)
                        .clip(shape = CircleShape)
                        .background(color = selectedColor)
                )
            } else {
                Box(
                    modifier = Modifier
                        .size(size = 5.dp)
                        .clip(shape = CircleShape)
                        .background(color = unSelectedColor)
                )
            }

            // Gaps go only between dots: with totalDots 4, spacers follow indexes 0, 1 and 2.
            // Horizontal padding of 8 dp on an empty Spacer makes each gap 16 dp wide.
            if (index != totalDots - 1) {
                Spacer(modifier = Modifier.padding(horizontal = 8.dp))
            }
        }
    }
}

/**
 * Wraps LoadingButton with bottom padding. The Text page always passes isLoading false, while the
 * Last page passes the view model's loading flag.
 */
@Composable
private fun DefaultButtonRow(buttonText: String, onClick: () -> Unit, isLoading: Boolean) {
    LoadingButton(
        text = buttonText,
        onClick = onClick,
        modifier = Modifier
            .padding(bottom = 24.dp)
            .wrapContentWidth(),
        loading = isLoading
    )
}

/**
 * IntrinsicSize.Max sizes the column to the intrinsic width of its widest button, keeping the two
 * buttons centred one above the other.
 */
@Composable
fun TrackingButtonRow(acceptClick: () -> Unit, deniedClick: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.width(IntrinsicSize.Max)
    ) {
        MediumPrimaryButton(
            text = stringResource(id = R.string.onboarding_tracking_accept_button_title),
            onClick = acceptClick
        )
        MediumTertiaryButton(
            text = stringResource(id = R.string.onboarding_tracking_denied_button_title),
            onClick = deniedClick
        )
    }
}

@Composable
fun PushButtonRow(acceptClick: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.width(IntrinsicSize.Max)
    ) {
        MediumPrimaryButton(
            text = stringResource(id = R.string.onboarding_push_accept_button_title),
            onClick = acceptClick
        )
        // Vertical padding of 16 dp on an empty Spacer reserves 32 dp below the single button.
        Spacer(modifier = Modifier.padding(vertical = 16.dp))
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RequestNotificationPermissionDialog(
    dialogState: MaterialDialogState,
    onGranted: () -> Unit
) {
    // rememberPermissionState keeps the status across recompositions and updates it after the
    // system request returns.
    val notifyPermissionState = rememberPermissionState(permission = Manifest.permission.POST_NOTIFICATIONS)

    // The first branch covers a permission that is already granted and the case where no rationale
    // is due, such as before the first request. The second branch covers an earlier denial, where
    // Android recommends explaining first.
    if (notifyPermissionState.status.isGranted || !notifyPermissionState.status.shouldShowRationale) {
        // Keyed on Unit, so the system request launches once when this branch enters composition,
        // not on every recomposition.
        LaunchedEffect(Unit) {
            notifyPermissionState.launchPermissionRequest()
        }
        // Either outcome calls onGranted, so the caller's page advances whether or not the
        // permission was given.
        if (notifyPermissionState.status.isGranted) {
            onGranted()
        } else {
            onGranted()
        }
        dialogState.hide()
    } else {
        // Because the effect is keyed on Unit, the dialog opens once when this branch is first
        // composed.
        LaunchedEffect(Unit) {
            dialogState.show()
        }
        // Back press and outside taps are disabled, so the OK button is the only way out. It
        // launches the system request, hides the dialog and advances through onGranted.
        MaterialDialog(
            dialogState = dialogState,
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            ),
            buttons = {
                positiveButton(
                    text = stringResource(id = android.R.string.ok),
                    onClick = {
                        notifyPermissionState.launchPermissionRequest()
                        dialogState.hide()
                        onGranted()
                    }
                )
            }
        ) {
            // No additional content
        }
    }
}
