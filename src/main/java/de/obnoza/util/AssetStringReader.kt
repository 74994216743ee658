/*
 * Loads JSON files from the app's assets and parses them with one shared Moshi instance, either as
 * a single value of a given class or as a list of a reified element type. Both readers catch only
 * failures while opening or reading the asset, returning null; parsing runs after the catch, so
 * its errors reach the caller.
 */
package de.obnoza.util

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException

class AssetStringReader(val context: Context) {

    /**
     * Kotlin reflection adapters are added last, so built-in and registered adapters are tried
     * first.
     */
    val moshi: Moshi = Moshi.Builder()
        .addLast(KotlinJsonAdapterFactory())
        .build()

    @Throws(IOException::class)
    fun <T> readJsonFromAssets(fileName: String, classType: Class<T>): T? {
        val jsonString = try {
            context.assets.open(fileName)
                .bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return moshi.adapter(classType).fromJson(jsonString)
    }

    @Throws(IOException::class)
    inline fun <reified T> readJsonFromAssets(fileName: String): List<T>? {
        val jsonString = try {
            context.assets.open(fileName)
                .bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        val type = Types.newParameterizedType(List::class.java, T::class.java)
        return moshi.adapter<List<T>>(type).fromJson(jsonString)
    }

    fun getString(resId: Int): String = context.getString(resId)
}
