/*
 * Adapts a Kotlin function to a Play services success listener for a Task.
 */
package app.lambdas

import com.google.android.gms.tasks.OnSuccessListener

/** Hands a task's result to the function. */
class SuccessForwarder<T>(private val function: (T) -> Unit) : OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        function.invoke(result)
    }
}
