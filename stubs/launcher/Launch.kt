// The start command's host part (stubs/launcher/start.sh): Robolectric plays Android. It starts the
// stand-in server of stubs/server on this machine, starts LNYApplication and MainActivity as Android
// does (with a deep link as ACTION_VIEW), lets the app settle, prints the texts on the screen and
// writes target/launch/screen.png. The devices these machines lack stand in as in the tests: the
// map renderer (stubs/map) and the scanner's camera (stubs/camera). Run through Maven as a test
// class; it is no test of the app.
package de.obnoza.stubs.launcher

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import de.obnoza.AppHost
import de.obnoza.stubs.camera.CameraStandIn
import de.obnoza.stubs.map.MapStandIn
import java.io.File
import java.nio.file.Path
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    shadows = [MapStandIn.View::class, CameraStandIn.Provider::class, CameraStandIn.Analysis::class, CameraStandIn.Bound::class],
    instrumentedPackages = ["com.google.android.gms.maps", "androidx.camera.core", "androidx.camera.lifecycle"]
)
class Launch {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun launch() {
        if (System.getProperty("launch.firstStartDone").toBoolean()) AppHost.finishFirstStart()
        val scenario = AppHost.launch(System.getProperty("launch.uri")?.takeIf { it.isNotBlank() }?.let(Uri::parse))
        repeat(30) { Thread.sleep(100); compose.waitForIdle() }
        println("---- texts on the screen")
        AppHost.texts(compose).forEach(::println)
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val png = File("target/launch/screen.png").apply { parentFile.mkdirs() }
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("---- screen: ${png.absolutePath}")
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun prepare() {
            AppHost.prepare(Path.of(System.getProperty("launch.data", "stubs/server/data.json")))
        }
    }
}
