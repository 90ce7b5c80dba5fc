/*
 * One class that serves three roles around a single target: an activity result callback, a
 * two-argument function and a one-argument action. The target must be a MainPreferenceFragment for
 * results and a Kotlin function otherwise, so each instance can serve only one role.
 */
package app.settings

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResult
import rx.functions.Action1
import rx.functions.Func2
import nz.co.alvorio.android.model.ConsumerProductRates
import nz.co.alvorio.android.ui.settings.MainPreferenceFragment

class ChangePinResultCallback(@JvmField val target: Any) : ActivityResultCallback<ActivityResult>, Func2<Any?, Any?, Any?>, Action1<Any?> {
    /**
     * Forwards the returned intent, which may be null, tagged with 2010.
     */
    override fun onActivityResult(result: ActivityResult) { (target as MainPreferenceFragment).handleResult(2010, result.data) }

    /**
     * The function's result is cast to a nullable array of ConsumerProductRates.
     */
    @Suppress("UNCHECKED_CAST")
    override fun call(first: Any?, second: Any?): Any? =
        (target as (Any?, Any?) -> Any?).invoke(first, second) as Array<ConsumerProductRates>?

    @Suppress("UNCHECKED_CAST")
    override fun call(value: Any?) {
        (target as (Any?) -> Any?).invoke(value)
    }
}
