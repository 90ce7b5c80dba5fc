/*
 * Adapts a Play services task failure callback to ErrorListener; listener must be an
 * ErrorListener, or onFailure throws ClassCastException.
 */
package callbacks

import com.google.android.gms.tasks.OnFailureListener

/** Hands a task's failure to the error listener. */
class FailureForwarder(@JvmField val listener: Any?) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        (listener as ErrorListener).onError(exception)
    }
}
