package app.callbacks

class DeferredTask(
    val kind: Int,
    val owner: Any,
    val payload: Any,
) : Runnable
{
    override fun run()
    {
        // kind fixes how owner and payload are cast.
        when (kind)
        {
            0 -> (owner as PlayerEventDispatcher).listener.player.analyticsCollector.onCodecError(payload as Exception)
            1 ->
            {
                val listenerAndHandler = owner as com.google.android.exoplayer2.drm.a_2.a_3
                (payload as com.google.android.exoplayer2.drm.a_2).f0(listenerAndHandler.a, listenerAndHandler.b)
            }
        }
    }
}
