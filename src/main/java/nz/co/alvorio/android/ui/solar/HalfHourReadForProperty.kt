/*
 * Maps a property to a Single. For a feed-in property whose user has a smart meter, it fetches the
 * half-hour usages between startTime and endTime, hands each batch to HalfHourReadsKeeper, and
 * merges the property with the reads through PropertyWithReadsCombiner. Any other property yields
 * Triple(property, false, null) at once.
 */
package nz.co.alvorio.android.ui.solar

import combine.CombineFunction

import combine.TripleCombiner

import rx.functions.Func1

import java.util.Arrays
import java.util.Date

import nz.co.alvorio.android.model.Property
import nz.co.alvorio.android.repository.ActionAdapter

import rx.internal.operators.OnSubscribeCombineLatest
import rx.internal.util.ScalarSynchronousObservable

import rx.Observable
import rx.Single

internal class HalfHourReadForProperty(
    private val interactor: GetHalfHourReadForCurrentPropertyInteractor,
    private val startTime: Date,
    private val endTime: Date
) : Func1<Any?, Single<*>> {

    override fun call(maybeProperty: Any?): Single<*> {
        // A null or non-Property input fails this cast.
        val property = maybeProperty as Property

        return if (property.isFeedInAndUserHasSmartMeter) {
            val propertyObservable = ScalarSynchronousObservable.create(property)
            val halfHourReads = interactor.repository
                .getHalfHourUsages(property.consumerId, startTime, endTime)
                .doOnNext(ActionAdapter(1, HalfHourReadsKeeper(interactor)))
            val combiner = CombineFunction(TripleCombiner(PropertyWithReadsCombiner.INSTANCE))
            // The property stream emits once, so each reads emission produces one combined value.
            // toSingle expects exactly one value in total.
            val combined = Observable.unsafeCreate(OnSubscribeCombineLatest(Arrays.asList<Observable<*>>(propertyObservable, halfHourReads), combiner))
            combined.toSingle()
        } else {
            ScalarSynchronousObservable.create(Triple(property, false, null)).toSingle()
        }
    }
}
