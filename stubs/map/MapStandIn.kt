package de.obnoza.stubs.map

import android.os.Bundle
import android.view.View
import androidx.core.view.doOnLayout
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzaj
import com.google.android.gms.internal.maps.zzar
import com.google.android.gms.internal.maps.zzk
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.internal.IUiSettingsDelegate
import com.google.android.gms.maps.internal.zzad
import com.google.android.gms.maps.internal.zzan
import com.google.android.gms.maps.internal.zzap
import com.google.android.gms.maps.internal.zzav
import com.google.android.gms.maps.internal.zzd
import com.google.android.gms.maps.internal.zzp
import com.google.android.gms.maps.internal.zzt
import com.google.android.gms.maps.internal.zzv
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowViewGroup

/**
 * Stand-in for the map renderer of Google Play services, which these machines lack: under Robolectric
 * a MapView never hands out its map, so none of the app's map content would run. As a Robolectric
 * shadow of MapView, the stand-in hands maps-compose a real GoogleMap whose internal delegate is a
 * [StandInMap]: it keeps the camera, a projection that follows the camera and the view's size (Web
 * Mercator, 256 dp per tile as on a device), the markers and polylines added to it, and the listeners
 * set on it, which tests fire (a tap on a marker, its info window or the map). It draws nothing. The
 * delegates of play-services-maps 19.2.0 for markers, polylines, bitmaps and listeners have obfuscated
 * member names; each is named here after the public member that calls it. A member that nothing calls
 * throws.
 * Tests and the start command use it with
 * `@Config(shadows = [MapStandIn.View::class], instrumentedPackages = ["com.google.android.gms.maps"])`.
 */
object MapStandIn {
    /** The maps handed out whose view is not destroyed, the newest last. */
    val maps = mutableListOf<StandInMap>()

    @Implements(value = MapView::class, isInAndroidSdk = false)
    class View : ShadowViewGroup() {
        @RealObject private lateinit var view: MapView
        private var map: StandInMap? = null

        /** The map, on the main thread once the view is laid out (its projection needs the size). */
        @Implementation
        fun getMapAsync(callback: OnMapReadyCallback) {
            CameraUpdateFactory.zza(cameraUpdates)
            BitmapDescriptorFactory.zza(bitmaps)
            val map = map ?: StandInMap(view).also { map = it; maps += it }
            view.doOnLayout { view.post { callback.onMapReady(GoogleMap(map.delegate)) } }
        }

        // The real ones load the renderer from Google Play services and, lacking it, show its error
        // (or, never created, fail when paused).
        @Implementation fun onCreate(state: Bundle?) {}
        @Implementation fun onStart() {}
        @Implementation fun onResume() {}
        @Implementation fun onPause() {}
        @Implementation fun onStop() {}
        @Implementation fun onDestroy() { maps.remove(map) }
    }

    /** A camera update as CameraUpdateFactory makes it: the new position from the current one. */
    private fun interface CameraMove { fun from(position: CameraPosition): CameraPosition }

    private val cameraUpdates = proxy<ICameraUpdateFactoryDelegate> { method, args ->
        ObjectWrapper.wrap(when (method.name) {
            "newCameraPosition" -> CameraMove { args[0] as CameraPosition }
            "newLatLng" -> CameraMove { CameraPosition(args[0] as LatLng, it.zoom, it.tilt, it.bearing) }
            "newLatLngZoom" -> CameraMove { CameraPosition(args[0] as LatLng, args[1] as Float, it.tilt, it.bearing) }
            else -> unsupported(method)
        })
    }

    /** BitmapDescriptorFactory's delegate (zzk): a descriptor holds the bitmap or the hue it was made from. */
    private val bitmaps = proxy<zzk> { method, args ->
        when (method.name) {
            "zze", "zzg" -> ObjectWrapper.wrap(args[0]!!) // defaultMarker(hue), fromBitmap(bitmap)
            else -> unsupported(method)
        }
    }

    /** The delegate of one map: what GoogleMap's public members call. */
    class StandInMap(private val view: android.view.View) {
        var camera = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)
            private set
        val markers = mutableListOf<PlacedMarker>()
        val polylines = mutableListOf<PlacedPolyline>()
        private val listeners = mutableMapOf<String, Any?>()
        private var loaded = false

        val delegate: IGoogleMapDelegate = proxy { method, args ->
            val name = method.name
            when {
                name == "addMarker" -> PlacedMarker(args[0] as MarkerOptions).delegate
                name == "addPolyline" -> PlacedPolyline(args[0] as PolylineOptions).delegate
                name == "getCameraPosition" -> camera
                name == "moveCamera" || name.startsWith("animateCamera") -> move(args[0] as IObjectWrapper, args.last() as? zzd)
                name == "stopAnimation" -> Unit // moves end at once
                name == "clear" -> { markers.clear(); polylines.clear() }
                name == "getProjection" -> projection
                name == "getUiSettings" -> uiSettings
                name.startsWith("setOn") || name == "setInfoWindowAdapter" -> {
                    listeners[name.removePrefix("set")] = args[0]
                    if (name == "setOnMapLoadedCallback") load()
                }
                // Settings (map type, zoom limits, padding, …) change nothing the stand-in draws.
                name.startsWith("set") -> if (method.returnType == Boolean::class.java) true else Unit
                else -> unsupported(method)
            }
        }

        private val uiSettings = proxy<IUiSettingsDelegate> { method, _ ->
            if (method.name.startsWith("set")) Unit else unsupported(method)
        }

        private val projection = proxy<IProjectionDelegate> { method, _ ->
            if (method.name == "getVisibleRegion") visibleRegion() else unsupported(method)
        }

        /** The marker titled [title]. */
        fun marker(title: String) = markers.single { it.title == title }

        /** A tap on [marker]; returns what the app's listener returned. */
        fun click(marker: PlacedMarker): Boolean = (listeners["OnMarkerClickListener"] as zzav).zzb(marker.delegate)

        /** A tap on the info window of [marker]. */
        fun clickInfoWindow(marker: PlacedMarker) = (listeners["OnInfoWindowClickListener"] as zzad).zzb(marker.delegate)

        /** A tap on the map at [point], off any marker. */
        fun click(point: LatLng) = (listeners["OnMapClickListener"] as zzan).zzb(point)

        /** Loaded once, when the map's content first asks to hear of it (the map is laid out by then). */
        private fun load() {
            if (loaded || listeners["OnMapLoadedCallback"] == null) return
            loaded = true
            view.post { (listeners["OnMapLoadedCallback"] as zzap?)?.zzb() }
        }

        /** The camera takes its new position at once; the listeners hear of it as the main thread goes on. */
        private fun move(update: IObjectWrapper, done: zzd?) {
            camera = (ObjectWrapper.unwrap(update) as CameraMove).from(camera)
            view.post {
                (listeners["OnCameraMoveStartedListener"] as zzv?)?.zzb(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
                (listeners["OnCameraMoveListener"] as zzt?)?.zzb()
                done?.zzc() // CancelableCallback.onFinish
                (listeners["OnCameraIdleListener"] as zzp?)?.zzb()
            }
        }

        /** The corners of the view at the camera's target and zoom, in Web Mercator with 256 dp a tile. */
        private fun visibleRegion(): VisibleRegion {
            val density = view.resources.displayMetrics.density
            val world = 256.0 * 2.0.pow(camera.zoom.toDouble())
            val sinLat = sin(Math.toRadians(camera.target.latitude))
            val x = (camera.target.longitude + 180) / 360 * world
            val y = (0.5 - ln((1 + sinLat) / (1 - sinLat)) / (4 * PI)) * world
            fun at(dx: Double, dy: Double) = LatLng(
                Math.toDegrees(atan(sinh(PI * (1 - 2 * (y + dy) / world)))),
                (x + dx) / world * 360 - 180
            )
            val halfWidth = view.width / density / 2.0
            val halfHeight = view.height / density / 2.0
            val nearLeft = at(-halfWidth, halfHeight)
            val farRight = at(halfWidth, -halfHeight)
            return VisibleRegion(nearLeft, at(halfWidth, halfHeight), at(-halfWidth, -halfHeight), farRight, LatLngBounds(nearLeft, farRight))
        }

        /** A marker as added through MarkerOptions and then changed through Marker, whose calls reach this delegate (zzaj). */
        inner class PlacedMarker(options: MarkerOptions) {
            val position: LatLng = options.position
            val title: String? = options.title
            /** The bitmap (the app's drawing or its composable's) or the default marker's hue. */
            var icon: Any? = options.icon?.let { ObjectWrapper.unwrap(it.zza()) }
                private set

            val delegate: zzaj = proxy { method, args ->
                when (method.name) {
                    "zzt" -> { icon = (args[0] as IObjectWrapper?)?.let { ObjectWrapper.unwrap(it) } } // setIcon
                    "zzz" -> Unit // setTag: nothing reads it back
                    "zzo" -> markers.remove(this) // remove
                    "zzE" -> args[0] === delegate // equals
                    else -> unsupported(method)
                }
            }

            init { markers += this }
        }

        /** A polyline as added through PolylineOptions and then changed through Polyline, whose calls reach this delegate (zzar). */
        inner class PlacedPolyline(options: PolylineOptions) {
            var points: List<LatLng> = options.points.toList()
                private set

            val delegate: zzar = proxy { method, args ->
                when (method.name) {
                    @Suppress("UNCHECKED_CAST")
                    "zzw" -> { points = (args[0] as List<LatLng>).toList() } // setPoints
                    "zzz" -> Unit // setTag: nothing reads it back
                    else -> unsupported(method)
                }
            }

            init { polylines += this }
        }
    }

    private fun unsupported(method: Method): Nothing =
        throw UnsupportedOperationException("${method.declaringClass.simpleName}.${method.name} is not in the map stand-in")

    /** An implementation of [T] whose members [answer]s; Object's members go by identity. */
    private inline fun <reified T> proxy(crossinline answer: (Method, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { self, method, args ->
            when (method.name) {
                "equals" -> self === args[0]
                "hashCode" -> System.identityHashCode(self)
                "toString" -> "stand-in ${T::class.java.simpleName}"
                else -> answer(method, args ?: emptyArray())
            }
        } as T
}
