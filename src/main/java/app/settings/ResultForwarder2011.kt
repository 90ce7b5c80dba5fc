package app.settings

import activityresult.ActivityResultListener
import androidx.activity.result.ActivityResult
import functions.Func
import nz.co.alvorio.android.ui.settings.MainPreferenceFragment

class ResultForwarder2011(@JvmField val target: Any) : ActivityResultListener<ActivityResult>, Func {
    /**
     * Tags the result with 2011. The target must be a MainPreferenceFragment here, but a function
     * in apply.
     */
    override fun onActivityResult(result: ActivityResult) { (target as MainPreferenceFragment).handleResult(2011, result.e) }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any?): Any? = (target as (Any?) -> Any?).invoke(value) as Map<*, *>?
}
