/*
 * Serves either as an activity result callback tagged 2012 for the settings screen or as a Play
 * services Task continuation over a CountDownLatch.
 */
package app.settings

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResult
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.Utils
import java.util.concurrent.CountDownLatch
import nz.co.alvorio.android.ui.settings.MainPreferenceFragment

class SettingsResultLatchCallback(@JvmField val target: Any) : ActivityResultCallback<ActivityResult>, Continuation<Any?, Any?> {
    /**
     * Passes on the returned intent, which may be null, under the 2012 tag.
     */
    override fun onActivityResult(result: ActivityResult) { (target as MainPreferenceFragment).handleResult(2012, result.data) }

    /**
     * The target must be a CountDownLatch here but a MainPreferenceFragment in onActivityResult,
     * so one instance can only serve one role.
     */
    override fun then(task: Task<Any?>): Any? = Utils.a(target as CountDownLatch, task)
}
