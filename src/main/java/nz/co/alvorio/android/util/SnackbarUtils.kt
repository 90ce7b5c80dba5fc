/*
 * Builds a long-duration Snackbar on the view. The caller must still call show.
 */
package nz.co.alvorio.android.util

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

object SnackbarUtils {
    @JvmStatic
    fun make(view: View, context: Context, message: String): Snackbar = Snackbar.make(context, view, message, Snackbar.LENGTH_LONG)
}
