/*
 * Bridges a Play services Task to an RxJava Emitter by signalling completion when the task
 * finishes, whether it succeeded or failed.
 */
package app.lambdas

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import rx.Emitter

/**
 * Completes the emitter once the task is done, after its success or failure listener.
 */
class EmitterCompleter<T>(private val emitter: Emitter<*>) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        emitter.onCompleted()
    }
}
