/*
 * Builds the barcode scanner screen in Compose. It asks for the camera permission, then shows
 * either a live back-camera preview or a grey placeholder, each with the same overlay and an
 * optional teaser badge. Camera frames go to ScannerAnalyser on a single background thread, and
 * its callback hands codes to the view model's findGuideByCode. Separately, events from the view
 * model's navigation flow either navigate to the travel guide route for a code or raise an error
 * dialog. Dialog visibility is kept in remembered Compose state that the dialogs' own callbacks
 * reset.
 */
package de.obnoza.view.scanner

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import android.text.Html
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import de.obnoza.R
import de.obnoza.ui.screen.BottomNavItem
import de.obnoza.ui.screen.Toolbar
import de.obnoza.ui.theme.foundation.LtTheme
import de.obnoza.ui.util.plus
import de.obnoza.util.CollectFlowEffect
import de.obnoza.util.openAppSettings
import de.obnoza.util.openBrowser
import de.obnoza.view.scanner.util.ScannerAnalyser
import org.koin.compose.viewmodel.koinViewModel
import java.util.concurrent.Executors

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ScannerView(
    navController: NavHostController,
    model: ScannerViewModel = koinViewModel(),
) {
    // The permission status is observable state, so when the user grants access this composable
    // recomposes and the box below switches from the placeholder to the camera preview.
    val cameraPermissionState = rememberPermissionState(
        android.Manifest.permission.CAMERA
    )
    val context = LocalContext.current
    // Starts true so the rationale dialog appears the first time a rationale is required. After OK
    // or dismiss it stays false for as long as this remembered state lives, so the dialog is not
    // shown again even while shouldShowRationale stays true.
    var showRationaleDialog by remember { mutableStateOf(true) }
    // Set by either failure event and cleared only by the error dialog's callback.
    var showErrorDialog by remember { mutableStateOf(false) }

    // Success carries the scanned code, which becomes part of the route. DataNotFound and
    // ErrorParsing are treated the same and only open the error dialog.
    de.obnoza.util.CollectFlowEffect(model.navigation) {
        when (it) {
            is ScannerNavigationEvent.Success -> {
                navController.navigate(
                    route = BottomNavItem.TravelGuide.createRoute(it.code)
                )
            }

            ScannerNavigationEvent.DataNotFound, ScannerNavigationEvent.ErrorParsing -> {
                showErrorDialog = true
            }
        }
    }

    // Ask for the camera permission as long as no rationale has to be shown first
    LaunchedEffect(Unit) {
        // Runs once when the screen enters the composition, so recomposition does not launch the
        // request again.
        if (cameraPermissionState.status.isGranted.not() && cameraPermissionState.status.shouldShowRationale.not()) {
            cameraPermissionState.launchPermissionRequest()
        }
    }

    // Both conditions must hold. In the rationale case the launch above is skipped, so this dialog
    // is what the user sees instead. Its OK and dismiss callbacks only hide it and do not request
    // the permission.
    if (cameraPermissionState.status.shouldShowRationale && showRationaleDialog) {
        // The first argument is always true here, because this branch is entered only when
        // shouldShowRationale is true.
        CameraPermissionDialog(
            cameraPermissionState.status.shouldShowRationale,
            onOkClick = {
                showRationaleDialog = false
            },
            onDismiss = {
                showRationaleDialog = false
            },
            onGoToAppSettingsClick = {
                context.openAppSettings()
            }
        )
    }

    if (showErrorDialog) {
        ErrorDialog(onConfirmClick = {
            showErrorDialog = false
        })
    }

    ScannerScreenWrapper(
        lazyListState = rememberLazyListState()
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            if (cameraPermissionState.status.isGranted) {
                // Passes the bound view model method as the analyser callback, so every String?
                // the analyser reports, null included, reaches findGuideByCode unchanged.
                CameraPreview(model::findGuideByCode)
                // Box draws later children on top, so this overlay sits above the camera preview.
                TransparentClipLayout(
                    modifier = Modifier.fillMaxSize(),
                    width = 300.dp,
                    height = 150.dp
                )
                // Drawn last and aligned to the bottom centre, so the badge lies above both the
                // preview and the overlay.
                if (!model.hideBadge)
                    ScannerBadgeView(modifier = Modifier.align(alignment = Alignment.BottomCenter))
            } else {
                // Shown while access is missing. The same overlay and badge follow, so the layout
                // matches the granted case apart from the grey background and message.
                Box(
                    modifier = Modifier.fillMaxSize()
                        .background(Color.Gray)
                ) {
                    Text(
                        text = stringResource(id = R.string.no_camera_access_message),
                        modifier = Modifier.padding(32.dp),
                        style = LtTheme.typography.textLink,
                        color = LtTheme.colors.white
                    )
                }
                TransparentClipLayout(
                    modifier = Modifier.fillMaxSize(),
                    width = 300.dp,
                    height = 150.dp
                )
                if (!model.hideBadge)
                    ScannerBadgeView(modifier = Modifier.align(alignment = Alignment.BottomCenter))
            }
        }
    }
}

@Composable
private fun CameraPreview(
    onCodeScanned: (String?) -> Unit,
) {

    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered so recomposition reuses one executor. Having a single thread means the analyser
    // processes frames one at a time.
    val cameraExecutor = remember { Executors.newSingleThreadExecutor() }
    DisposableEffect(cameraExecutor) {
        // The key never changes, so this runs only when the preview leaves the composition.
        // shutdown lets queued analysis finish but refuses new tasks.
        onDispose { cameraExecutor.shutdown() }
    }

    // The factory runs when the view is created, so the provider listener and bindings
    // are set up then and not on recomposition.
    AndroidView(
        factory = { context ->
            val mainExecutor = ContextCompat.getMainExecutor(context)
            val previewView = PreviewView(context).apply {
                // Scales the camera image to fill the view while keeping its aspect ratio,
                // cropping whatever overflows.
                scaleType = PreviewView.ScaleType.FILL_CENTER
            }
            val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

            cameraProviderFuture.addListener({
                // The listener runs only after the future completes, so get returns without
                // blocking. It runs on the main executor, where CameraX expects binding calls.
                val cameraProvider = cameraProviderFuture.get()

                val preview = Preview.Builder()
                    .build()
                    .also {
                        // Connects the preview use case to the PreviewView's surface, so frames
                        // appear in the view returned by the factory.
                        it.setSurfaceProvider(previewView.surfaceProvider)
                    }

                val imageCapture = ImageCapture.Builder()
                    .build()

                // With default settings, CameraX keeps only the latest frame while the analyser is
                // busy, so slow analysis drops frames instead of queueing them.
                val imageAnalysis = ImageAnalysis.Builder()
                    .build()

                // The analyser runs on cameraExecutor, off the main thread, and receives
                // onCodeScanned as its barcode callback.
                imageAnalysis.setAnalyzer(cameraExecutor, ScannerAnalyser(onBarcodeFound = onCodeScanned))

                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                // Clears whatever use cases were bound to the process-wide provider before, so the
                // binding below replaces them instead of adding to them.
                cameraProvider.unbindAll()
                // Ties the camera to lifecycleOwner: it runs while the owner is started, stops
                // when it stops, and is unbound when it is destroyed.
                cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    preview,
                    imageCapture,
                    imageAnalysis,
                )
            }, mainExecutor)

            previewView
        },
        modifier = Modifier.fillMaxSize()
    )
}

@Composable
private fun ScannerBadgeView(
    modifier: Modifier,
) {
    Card(
        modifier = modifier
            .padding(16.dp)
            .fillMaxWidth()
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The badge body, as in ScannerBadgeContent: teaser text with a shop link, and the
            // teaser image in the bottom end corner.
            val context = LocalContext.current
            val (textview, icon) = createRefs()
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .constrainAs(textview) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(8.dp)
            ) {
                // Flag 0 is the legacy HTML mode. Calling toString on the resulting Spanned drops
                // all styling spans, leaving plain text with entities resolved.
                Text(
                    text = Html.fromHtml(stringResource(R.string.travelguide_badge_text), 0).toString(),
                    style = LtTheme.typography.textLink
                )
                Spacer(modifier = Modifier.height(4.dp))
                // clip comes before background, so the blue fill gets rounded corners. clickable
                // comes before padding, so the padded area is tappable too. A tap passes the
                // travel_book_url string to context.openBrowser.
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(color = LtTheme.colors.blue)
                        .clickable { context.openBrowser(context.getString(R.string.travel_book_url)) }
                        .padding(6.dp)
                ) {
                    Text(
                        text = stringResource(R.string.search_teaser_button_title),
                        color = LtTheme.colors.white,
                        style = LtTheme.typography.mini
                    )
                }
            }
            // A null contentDescription marks the image as decorative for accessibility services.
            Image(
                painter = painterResource(id = R.drawable.scanner_teaser),
                contentDescription = null,
                modifier = Modifier.constrainAs(icon) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
            )
        }
    }
}

@Composable
private fun ScannerScreenWrapper(
    lazyListState: LazyListState,
    content: @Composable (PaddingValues) -> Unit,
) {
    // statusBarsPadding keeps the toolbar clear of the status bar. The content slot receives the
    // Scaffold's inner padding combined with 16 dp through the plus operator from
    // de.obnoza.ui.util.
    Scaffold(
        modifier = Modifier
            .statusBarsPadding(),
        topBar = {
            Toolbar(
                lazyListState = lazyListState
            ) {
            }
        },
        content = {
            content(it + PaddingValues(16.dp))
        }
    )
}

@Composable
private fun ErrorDialog(onConfirmClick: () -> Unit) {
    // onDismissRequest reuses onConfirmClick, so a back press or a tap outside closes the dialog
    // exactly as OK does, by clearing showErrorDialog in ScannerView.
    AlertDialog(
        onDismissRequest = onConfirmClick,
        confirmButton = {
            TextButton(onClick = onConfirmClick) {
                Text(stringResource(R.string.common_ok))
            }
        },
        title = {
            Text(stringResource(R.string.search_error_unknown_barcode_title))
        },
        text = {
            Text(stringResource(R.string.search_error_unknown_barcode_message))
        },
    )
}
