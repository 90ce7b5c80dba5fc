/*
 * Bridges suspend lambdas to continuations and routes failures to RxJava observers. The suppressed
 * visibility checks let it reach runtime internals such as BaseContinuationImpl.create.
 * createCoroutineUnintercepted builds the continuation, and intercepted then hands it to the
 * context's dispatcher. throwIfFatal rethrows throwables that must not be swallowed. reportError
 * calls it first and only then attaches the value and calls onError.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted as createFromSuspendFunction
import kotlin.coroutines.intrinsics.intercepted as interceptedByRuntime
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import rx.Observer
import rx.exceptions.CompositeException
import rx.exceptions.OnCompletedFailedException
import rx.exceptions.OnErrorFailedException
import rx.exceptions.OnErrorNotImplementedException
import rx.exceptions.OnErrorThrowable

public fun <R : Continuation<*>, T> (suspend R.() -> T).createCoroutineUnintercepted(receiver: R, completion: Continuation<T>): Continuation<Unit> {
    // A compiled suspend lambda is a BaseContinuationImpl, so create builds its state machine from
    // the receiver and completion.
    return if (this is BaseContinuationImpl)
        create(receiver, completion)
    else
        // A plain suspend function gets wrapped to suit the completion's context
        createFromSuspendFunction(receiver, completion)
}

/**
 * Only a ContinuationImpl is intercepted; any other continuation, or a null result, comes back
 * unchanged.
 */
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.interceptedByRuntime() as Continuation<T>? ?: this

fun throwIfMultiple(exceptions: ArrayList<Throwable>?) {
    if (exceptions != null && exceptions.isNotEmpty()) {
        val count = exceptions.size
        // Several errors are thrown together as one CompositeException, while a null or empty list
        // throws nothing.
        if (count != 1) {
            throw CompositeException(exceptions)
        }
        val ex = exceptions[0]
        if (ex is RuntimeException) {
            throw ex
        } else if (ex is Error) {
            throw ex
        } else {
            // A single checked error is wrapped in RuntimeException, and unchecked ones are
            // rethrown as they are.
            throw RuntimeException(ex)
        }
    }
}

fun throwIfFatal(t: Throwable?) {
    // Errors that must never be swallowed are rethrown at once
    if (t is VirtualMachineError) {
        throw t
    } else if (t is ThreadDeath) {
        throw t
    } else if (t is LinkageError) {
        throw t
    } else if (t is OnErrorNotImplementedException) {
        throw t
    } else if (t is OnErrorFailedException) {
        throw t
    } else if (t is OnCompletedFailedException) {
        throw t
    }
}

fun <T> reportError(error: Throwable, observer: Observer<*>, value: T) {
    throwIfFatal(error)
    OnErrorThrowable.addValueAsLastCause(error, value)
    observer.onError(error)
}
