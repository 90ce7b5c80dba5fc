/*
 * Runs one of two deferred calls picked by kind: kind 0 reports payload as a codec error to the
 * player's analytics collector, kind 1 calls f0 on a DRM listener.
 */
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
                // Only the window index and media period id are read from the dispatcher; any kind
                // other than 0 or 1 does nothing.
                val dispatcher = owner as com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher
                (payload as com.google.android.exoplayer2.drm.DrmSessionEventListener).f0(dispatcher.windowIndex, dispatcher.mediaPeriodId)
            }
        }
    }
}
