/*
 * Lets presenters fetch formatted strings without holding a Context; the args fill the string's
 * placeholders.
 */
package common

import android.content.Context

/** The app's strings for presenters. */
class ResourceProvider(private val context: Context) {
    fun getString(id: Int, vararg args: Any): String = context.getString(id, *args)
}
