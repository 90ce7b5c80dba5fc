/*
 * Adapts a Kotlin function to Play Core's InstallStateUpdatedListener, so a lambda can be
 * registered with AppUpdateManager. The function is cast unchecked to accept any argument.
 */
package nz.co.alvorio.android.service.update

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

class InstallStateAdapter(private val listener: Function1<*, *>) : InstallStateUpdatedListener {
    /**
     * Forwards the state to the listener unchanged.
     */
    override fun onStateUpdate(state: InstallState) {
        (this.listener as Function1<Any?, Any?>).invoke(state);
    }
}
