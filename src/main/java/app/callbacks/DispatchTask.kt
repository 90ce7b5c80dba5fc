package app.callbacks

import com.google.firebase.remoteconfig.ConfigUpdate

class DispatchTask(
    val kind: Int,
    val owner: Any,
    val payload: Any,
) : Runnable
{
    override fun run()
    {
        // kind fixes what owner and payload must be. Any value other than 0 or 1 takes the last
        // branch, and a mismatched pair throws on the casts.
        when (kind)
        {
            0 -> (owner as PlayerEventDispatcher).listener.player.analyticsCollector.onDecoderReleased(payload as String)
            1 ->
            {
                val dispatcher = owner as com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher
                (payload as com.google.android.exoplayer2.drm.DrmSessionEventListener).c0(dispatcher.windowIndex, dispatcher.mediaPeriodId)
            }
            else -> com.google.firebase.remoteconfig.`RemoteConfigKt$configUpdates$1$registration$1`.a(
                owner as kotlinx.coroutines.channels.SendChannel<ConfigUpdate>,
                payload as ConfigUpdate
            )
        }
    }
}
