/*
 * Swallows RxJava errors, so passing it as onError avoids the missing-handler exception.
 */
package app.lambdas

import rx.functions.Action1

class IgnoreErrorAction : Action1<Throwable> {
    override fun call(throwable: Throwable) {}
}
