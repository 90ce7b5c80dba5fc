/*
 * Reads dimension resources as whole pixels. Both methods make the same call, and a null context
 * throws.
 */
package nz.co.alvorio.android.util

import android.content.Context

object ResourceUtils {
    @JvmStatic
    fun getPixelSize(context: Context?, dimenId: Int) = context!!.resources.getDimensionPixelSize(dimenId)

    @JvmStatic
    fun dimenToPixels(context: Context?, dimenId: Int) = getPixelSize(context, dimenId)
}
