/*
 * action runs at most once per call: later property changes are not watched.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.model.Property
import rx.Observable
import schedulers.SchedulerProvider

/** Hands the session's current property to the main thread, for screens that redraw from it. */
class AccountStateInteractor(val appState: AppState, val schedulers: SchedulerProvider) {
    val disposables = Disposables()

    fun onCurrentProperty(action: (Property) -> Unit) {
        // The property is read when subscribed; a null one is filtered out so action never sees
        // it, and the subscription joins disposables.
        disposables.add(Observable.fromCallable { appState.currentProperty }.filter { it != null }
            .observeOn(schedulers.mainThread()).subscribe { action(it!!) })
    }
}
