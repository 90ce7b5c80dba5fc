package nz.co.alvorio.android.util

import android.app.Activity
import android.content.Intent

object ActivityUtils {
    @JvmStatic
    fun start(activity: Activity, intent: Intent) = activity.startActivity(intent)
}
