/*
 * Camera frame analyser that runs the ML Kit scanner, limited to EAN-8 and EAN-13, at most once
 * per second and passes each decoded raw value to the callback. The timestamp field gates every
 * call to analyze. Frames inside the one-second window are closed at once. Accepted frames stay
 * open until the asynchronous scan completes.
 */
package de.obnoza.view.scanner.util

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Analyzes images to extract two barcodes formats: EAN-8 and EAN-13
 */
class ScannerAnalyser(
    val onBarcodeFound: (barCode: String?) -> Unit,
) : ImageAnalysis.Analyzer {

    /**
     * Time in milliseconds of the last accepted frame; starting at zero lets the first frame pass
     * the gate.
     */
    private var lastAnalyzedTimeStamp = 0L

    private val scanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_EAN_8,
                Barcode.FORMAT_EAN_13)
            .build())

    /**
     * Takes an image and tries to extract the above-mentioned barcode formats from it,
     * at most once per second
     */
    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        val currentTimeStamp = System.currentTimeMillis()
        val mediaImage = imageProxy.image
		// Example: with the last scan at 10000 ms, a frame at 10600 ms is closed unscanned and one
		// at 11000 ms is scanned.
		if (currentTimeStamp - lastAnalyzedTimeStamp >= TimeUnit.SECONDS.toMillis(1)) {
            if (mediaImage != null) {
                val inputImage = InputImage.fromMediaImage(
					mediaImage,
					imageProxy.imageInfo.rotationDegrees)
                scanner.process(inputImage)
                    .addOnSuccessListener {barcodes ->
                        if (barcodes.size > 0) {
                            barcodes.forEach {
                                // Called once per barcode, so one frame can report several values,
                                // and a null raw value is passed through as is.
                                onBarcodeFound(it.rawValue)
                            }
                        }
                    }
                    .addOnFailureListener {
                        Timber.e("Nothing found")
                    }
                    .addOnCompleteListener {
                        // Runs after success or failure, so the frame is released on both paths.
                        imageProxy.close()
                    }
            }
            lastAnalyzedTimeStamp = currentTimeStamp
		} else {
            imageProxy.close()
        }
    }


}
