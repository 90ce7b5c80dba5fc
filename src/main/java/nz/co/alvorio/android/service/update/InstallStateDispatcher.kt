package nz.co.alvorio.android.service.update

import com.google.android.play.core.install.a_2
import com.google.android.play.core.install.b_2

class InstallStateDispatcher(private val listener: Function1<*, *>) : a_2 {
    /**
     * Hands the state, null included, to the listener as received.
     */
    override fun a(state: b_2?) {
        (this.listener as Function1<Any?, Any?>).invoke(state);
    }
}
