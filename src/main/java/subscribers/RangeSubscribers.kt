/*
 * Both subscribers ignore every event, errors included. FullRangeSubscriber behaves the same way;
 * only its type differs.
 */
package subscribers

import nz.co.alvorio.android.services.dto.SmartTariffDto
import rx.Subscriber

/** Starts an eager TOU request; its result is kept by the cache, so this one ignores it. */
open class DailyRangeSubscriber : Subscriber<SmartTariffDto>() {
    override fun onNext(t: SmartTariffDto) {}

    override fun onError(e: Throwable) {}

    override fun onCompleted() {}
}

class FullRangeSubscriber : DailyRangeSubscriber()
