/*
 * Serves two roles over one untyped target: an activity-result callback that forwards results to
 * ContactUsActivity, and a Func1 that yields a PeriodList.
 */
package nz.co.alvorio.android.repository

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import nz.co.alvorio.android.model.PeriodList
import nz.co.alvorio.android.ui.contactus.ContactUsActivity
import rx.functions.Func1

class ContactUsResultAdapter(val target:Any): ActivityResultCallback<ActivityResult>, Func1<Any?, PeriodList> {

    override fun onActivityResult(result: ActivityResult) {
        // This works only when the target is a ContactUsActivity. The result is passed on under
        // the fixed request code 1000, with its result code and data.
        val activity = target as ContactUsActivity
        activity.handleActivityResult(1000, result.resultCode, result.data)
    }

    @Suppress("UNCHECKED_CAST")
    override fun call(value: Any?): PeriodList {
        // This works only when the target is a function, so an instance built for the activity
        // role fails here.
        val function = target as (Any?) -> Any?
        return function.invoke(value) as PeriodList
    }

}
