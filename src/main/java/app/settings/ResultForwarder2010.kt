package app.settings

import activityresult.ActivityResultListener
import androidx.activity.result.ActivityResult
import functions.Action
import functions.BiFunc
import nz.co.alvorio.android.model.ConsumerProductRates
import nz.co.alvorio.android.ui.settings.MainPreferenceFragment

class ResultForwarder2010(@JvmField val target: Any) : ActivityResultListener<ActivityResult>, BiFunc, Action {
    override fun onActivityResult(result: ActivityResult) { (target as MainPreferenceFragment).handleResult(2010, result.e) }

    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any?, second: Any?): Any? =
        (target as (Any?, Any?) -> Any?).invoke(first, second) as Array<ConsumerProductRates>?

    @Suppress("UNCHECKED_CAST")
    override fun call(value: Any?) {
        (target as (Any?) -> Any?).invoke(value)
    }
}
