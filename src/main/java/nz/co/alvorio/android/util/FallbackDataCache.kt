/*
 * Stores each key as a whole JSON file under dir, using Gson in both directions.
 */
package nz.co.alvorio.android.util

import com.google.gson.Gson
import java.io.File
import java.lang.reflect.Type

/** Keeps each value as JSON in its own file, <dir>/<key>.json, for when the server can't be reached. */
class FallbackDataCache(private val dir: File, private val gson: Gson) : DataCache {
    /**
     * Each write replaces the whole file.
     */
    override fun write(key: String, value: Any) = File(dir, "$key.json").writeText(gson.toJson(value))

    /**
     * A key with no file reads as null. The type lets generic values come back fully typed.
     */
    override fun <T> read(key: String, type: Type): T? = File(dir, "$key.json").takeIf { it.exists() }?.let { gson.fromJson<T>(it.readText(), type) }
}
