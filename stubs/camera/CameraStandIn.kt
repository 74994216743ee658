package de.obnoza.stubs.camera

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.UseCase
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import de.obnoza.view.scanner.util.ScannerAnalyser
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers

/**
 * Stand-in for the scanner's camera, a device that Robolectric lacks: CameraX finds no stream
 * configuration there and ML Kit's barcode reader is native code. As Robolectric shadows of CameraX's
 * camera provider and ImageAnalysis, binding succeeds without a camera, and [show] takes the place of
 * a frame in which the barcode reader found a code: it hands the code to the app's own ScannerAnalyser,
 * on the executor the app set it with. Tests use it with
 * `@Config(shadows = [CameraStandIn.Provider::class, CameraStandIn.Analysis::class, CameraStandIn.Bound::class],
 * instrumentedPackages = ["androidx.camera.core", "androidx.camera.lifecycle"])`.
 */
object CameraStandIn {
    private val analysers = mutableMapOf<ImageAnalysis, Pair<Executor, ImageAnalysis.Analyzer>>()
    private val bound = mutableListOf<UseCase>()

    /** The camera sees [code]: every bound ImageAnalysis's analyser gets it, as from the barcode reader. */
    fun show(code: String) {
        bound.filterIsInstance<ImageAnalysis>().mapNotNull { analysers[it] }.forEach { (executor, analyser) ->
            executor.execute { (analyser as ScannerAnalyser).onBarcodeFound(code) }
        }
    }

    /** Whether a camera is bound with an analyser, as the scanner tab binds it. */
    val isScanning get() = bound.any { it in analysers }

    @Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider\$Companion", isInAndroidSdk = false)
    class Provider {
        @Implementation
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(
            ReflectionHelpers.callConstructor(
                ProcessCameraProvider::class.java,
                ReflectionHelpers.ClassParameter(Class.forName("androidx.camera.lifecycle.LifecycleCameraProviderImpl"), null)
            )
        )
    }

    @Implements(value = ProcessCameraProvider::class, isInAndroidSdk = false)
    class Bound {
        @Implementation
        fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera? {
            bound += useCases
            return null
        }

        @Implementation
        fun unbindAll() {
            bound.clear()
        }
    }

    @Implements(value = ImageAnalysis::class, isInAndroidSdk = false)
    class Analysis {
        @RealObject private lateinit var analysis: ImageAnalysis

        @Implementation
        fun setAnalyzer(executor: Executor, analyzer: ImageAnalysis.Analyzer) {
            analysers[analysis] = executor to analyzer
        }
    }
}
