package app.callbacks

import android.util.Log
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController

class DeferredTask(
    val kind: Int,
    val owner: Any,
    val payload: Any,
) : Runnable
{
    override fun run()
    {
        // kind fixes how owner and payload are cast. Any value other than 0 or 1 runs the fragment
        // operation branch.
        when (kind)
        {
            0 -> (owner as PlayerEventDispatcher).listener.`this$0`.r.V(payload as Exception)
            1 ->
            {
                val listenerAndHandler = owner as com.google.android.exoplayer2.drm.a_2.a_3
                (payload as com.google.android.exoplayer2.drm.a_2).f0(listenerAndHandler.a, listenerAndHandler.b)
            }
            else ->
            {
                val operation = owner as SpecialEffectsController.Operation
                val effect = payload as DefaultSpecialEffectsController.TransitionEffect
                // The verbose check only guards building the message. operation.c(effect) runs
                // whether or not logging is enabled.
                if (Log.isLoggable("FragmentManager", Log.VERBOSE))
                {
                    // the message text is built but not written out
                    operation.toString()
                }
                operation.c(effect)
            }
        }
    }
}
