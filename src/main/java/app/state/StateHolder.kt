package app.state

import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.model.TestableAnnotation

/**
 * Holds an app state and a result handler; the handler may be null.
 */
@TestableAnnotation
class StateHolder(state: AppState, helper: ResultHandler?) {
    private val state: AppState
    private val helper: ResultHandler?

    init {
        this.state = state
        this.helper = helper
    }

    fun getState(): AppState {
        return state
    }

    fun getHelper(): ResultHandler? {
        return helper
    }
}
