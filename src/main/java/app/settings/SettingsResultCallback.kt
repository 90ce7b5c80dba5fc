/*
 * Serves either as an activity result callback for the settings screen or as an RxJava mapping
 * function whose result is checked as a Map.
 */
package app.settings

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResult
import rx.functions.Func1
import nz.co.alvorio.android.ui.settings.MainPreferenceFragment

class SettingsResultCallback(@JvmField val target: Any) : ActivityResultCallback<ActivityResult>, Func1<Any?, Any?> {
    /**
     * Tags the result with 2011. The target must be a MainPreferenceFragment here, but a function
     * in call.
     */
    override fun onActivityResult(result: ActivityResult) { (target as MainPreferenceFragment).handleResult(2011, result.data) }

    /**
     * A null result passes the cast, while a non-Map result throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun call(value: Any?): Any? = (target as (Any?) -> Any?).invoke(value) as Map<*, *>?
}
