/*
 * Static helpers for the keyboard, browser links, starting activities and the dialler, callable
 * from Java.
 */
package nz.co.alvorio.android.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager

object ActivityUtils {

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        // Does nothing for a null activity or when no view has focus.
        activity?.currentFocus?.let { hideKeyboard(it) }
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Opens the URL in the browser. */
    @JvmStatic
    fun openUrl(context: Context?, url: String) {
        // A null context makes this a no-op. A URL no app can open makes startActivity throw
        // ActivityNotFoundException.
        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    @JvmStatic
    fun start(activity: Activity, intent: Intent) = activity.startActivity(intent)

    /** Whether the device can place a phone call. */
    @JvmStatic
    fun isCallSupported(context: Context) = context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

    /** Opens the dialler with the number filled in. */
    @JvmStatic
    fun startPhoneCallActivity(context: Context, phoneNumber: String) = context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
}
