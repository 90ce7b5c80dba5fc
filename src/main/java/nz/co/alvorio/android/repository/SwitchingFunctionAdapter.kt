/*
 * One Func1 type that checks function results by kind, and that also acts as an ExoPlayer listener
 * event that reports a load error.
 */
package nz.co.alvorio.android.repository

import java.io.IOException
import media.LoadEventListener
import media.LoadEventListener.EventTime
import rx.functions.Func1

@Suppress("UNCHECKED_CAST")
class SwitchingFunctionAdapter private constructor(private val kind:Int, private val target: Any?):
        Func1<Any?, Any?>, com.google.android.exoplayer2.util.ListenerSet.Event<LoadEventListener> {

    /**
     * Stores the function as the target. Built this way, call works, but invoke fails its
     * MediaLoadData cast.
     */
    constructor(kind: Int, function: (Any?) -> Any?) : this(kind, function as Any?)

    /**
     * Of the event arguments only mediaLoadData is kept, under kind 2. Built this way, invoke
     * works, but call fails its function cast.
     */
    constructor(eventTime: EventTime, loadEventInfo: media.LoadEventInfo, mediaLoadData: media.MediaLoadData, error: IOException,
                wasCanceled: Boolean) : this(2, mediaLoadData)

    override fun call(value: Any?): Any? {
        // Kind 0 needs a List result. Every other kind, 2 included, needs an rx.Single<*>.
        when (kind) {
            0 -> {
                val function = target as (Any?) -> Any?
                return function.invoke(value) as List<*>
            }
            else -> {
                val function = target as (Any?) -> Any?
                return function.invoke(value) as rx.Single<*>
            }
        }
    }

    /**
     * Passes the stored MediaLoadData to each listener's onLoadError.
     */
    override fun invoke(listener: LoadEventListener) {
        listener.onLoadError(target as media.MediaLoadData)
    }
}
