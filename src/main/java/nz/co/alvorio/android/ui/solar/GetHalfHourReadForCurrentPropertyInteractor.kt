/*
 * The interactor holds the half-hour reads, which the keeper function stores on it and then
 * returns null. The combiner pairs a property with reads in a Triple whose middle value is always
 * true.
 */
package nz.co.alvorio.android.ui.solar

import nz.co.alvorio.android.model.HalfHourUsage
import nz.co.alvorio.android.repository.HalfHourReadRepository

/** The solar half-hour reads of a property, kept as they arrive. */
class GetHalfHourReadForCurrentPropertyInteractor(@JvmField val repository: HalfHourReadRepository) {
    @JvmField var halfHourReads: List<HalfHourUsage>? = null
}

@Suppress("UNCHECKED_CAST")
class HalfHourReadsKeeper(private val interactor: GetHalfHourReadForCurrentPropertyInteractor) : (Any?) -> Any? {
    override fun invoke(reads: Any?): Any? {
        // The cast checks only that the value is a List or null; the element type is not checked.
        interactor.halfHourReads = reads as List<HalfHourUsage>?
        return null
    }
}

class PropertyWithReadsCombiner : (Any?, Any?) -> Any? {
    override fun invoke(property: Any?, reads: Any?): Any? = Triple(property, true, reads)

    companion object {
        @JvmField val INSTANCE = PropertyWithReadsCombiner()
    }
}
