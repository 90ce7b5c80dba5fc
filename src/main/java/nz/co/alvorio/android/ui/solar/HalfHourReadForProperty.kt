package nz.co.alvorio.android.ui.solar

import combine.CombineFunction

import com.google.android.exoplayer2.C_2

import functions.ListTransform

import java.util.Arrays
import java.util.Date

import nz.co.alvorio.android.model.Property
import nz.co.alvorio.android.repository.ActionAdapter

import rx.internal.operators.OnSubscribeCombineLatest
import rx.internal.operators.i_2
import rx.internal.util.ScalarSynchronousObservable

import reactive.SingleValue
import reactive.Stream

/**
 * Pairs a property with its half-hour reads between startTime and endTime.
 */
internal class HalfHourReadForProperty(
    private val interactor: GetHalfHourReadForCurrentPropertyInteractor,
    private val startTime: Date,
    private val endTime: Date
) : ListTransform {

    override fun invoke(maybeProperty: Any?): Any? {
        // The cast admits no null.
        val property = maybeProperty as Property

        // Only feed-in properties with a smart meter query the repository; the property stream and
        // the reads are combined by latest values.
        return if (property.isFeedInAndUserHasSmartMeter) {
            val propertyObservable = ScalarSynchronousObservable(property)
            val halfHourReads = interactor.repository
                .getHalfHourReads(property.consumerId, startTime, endTime)
                .map(ActionAdapter(1, `GetHalfHourReadForCurrentPropertyInteractor$useRetrofit$1`(interactor)))
            val combiner = CombineFunction(C_2(`GetHalfHourReadForCurrentPropertyInteractor$useRetrofit$2`.INSTANCE))
            val combined = Stream.create(OnSubscribeCombineLatest(Arrays.asList<Stream<*>>(propertyObservable, halfHourReads), combiner))
            SingleValue(i_2(combined))
        } else {
            // Other properties emit Triple(property, false, null) without fetching reads.
            SingleValue(i_2(ScalarSynchronousObservable(Triple(property, false, null))))
        }
    }
}
