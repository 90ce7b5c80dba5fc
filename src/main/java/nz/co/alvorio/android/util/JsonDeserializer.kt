/*
 * Loads assets through Gson.
 */
package nz.co.alvorio.android.util

import android.content.res.AssetManager
import com.google.gson.Gson
import java.lang.reflect.Type

class JsonDeserializer(private val assets: AssetManager, private val gson: Gson) : AssetStore {
    @Throws(java.io.IOException::class)
    override fun <T> load(type: Class<T>, fileName: String): T = load(type as Type, fileName)

    override fun <T> load(type: Type, fileName: String): T =
        assets.open(fileName).reader().use { gson.fromJson(it, type) }

    /**
     * The caller owns the returned stream and must close it.
     */
    override fun open(fileName: String): java.io.InputStream = assets.open(fileName)

    /**
     * Parses a given string rather than an asset.
     */
    fun <T> fromJson(type: Class<T>, json: String): T = gson.fromJson(json, type)
}
