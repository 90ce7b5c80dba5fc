/*
 * Adapts a Kotlin function to Play Core's InstallStateUpdatedListener. The function is cast
 * unchecked so that it takes any argument.
 */
package nz.co.alvorio.android.service.update

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

class InstallStateForwarder(private val listener: Function1<*, *>) : InstallStateUpdatedListener {
    /**
     * Passes the state straight to the listener.
     */
    override fun onStateUpdate(state: InstallState) {
        (this.listener as Function1<Any?, Any?>).invoke(state);
    }
}
