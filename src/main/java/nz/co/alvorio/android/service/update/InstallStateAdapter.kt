package nz.co.alvorio.android.service.update

import com.google.android.play.core.install.a_2
import com.google.android.play.core.install.b_2

class InstallStateAdapter(private val listener: Function1<*, *>) : a_2 {
    /**
     * Forwards the state, null included, to the listener unchanged.
     */
    override fun a(state: b_2?) {
        (this.listener as Function1<Any?, Any?>).invoke(state);
    }
}
