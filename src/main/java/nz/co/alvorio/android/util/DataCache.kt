/*
 * A read result may be null. The file-backed implementation returns null for a key never written.
 */
package nz.co.alvorio.android.util

import java.lang.reflect.Type

/** Values kept under a key between runs of the app. */
interface DataCache {
    fun write(key: String, value: Any)

    fun <T> read(key: String, type: Type): T?
}
