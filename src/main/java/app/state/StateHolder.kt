/*
 * Keeps an AppState and an optional ResultHandler fixed at construction and returns them unchanged
 * through two getters, and the handler may be null.
 */
package app.state

import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.model.TestableAnnotation

@TestableAnnotation
class StateHolder(state: AppState, resultHandler: ResultHandler?) {
    private val state: AppState
    private val resultHandler: ResultHandler?

    init {
        this.state = state
        this.resultHandler = resultHandler
    }

    fun getState(): AppState {
        return state
    }

    fun getResultHandler(): ResultHandler? {
        return resultHandler
    }
}
