/*
 * Reads bundled assets, either parsed from JSON into a given type or as a raw stream.
 */
package nz.co.alvorio.android.util

import java.lang.reflect.Type

/**
 * Reads a JSON file that ships in the app's assets.
 */
interface AssetStore {
    fun <T> load(type: Class<T>, fileName: String): T

    /**
     * A Type, unlike a Class, can describe generic targets such as a list of a model.
     */
    fun <T> load(type: Type, fileName: String): T

    /** The file's bytes, for an asset that is not JSON. */
    fun open(fileName: String): java.io.InputStream
}
