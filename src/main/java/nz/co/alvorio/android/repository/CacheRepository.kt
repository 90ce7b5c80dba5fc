/*
 * defer runs the cache read again on each subscription, on the given scheduler. save writes at
 * once on the caller's thread.
 */
package nz.co.alvorio.android.repository

import nz.co.alvorio.android.util.DataCache
import rx.Observable
import rx.Scheduler

/** Stores values in the data cache and reads them back on the scheduler; a missing value completes empty. */
class CacheRepository(private val cache: DataCache, private val scheduler: Scheduler) {
    fun save(key: String, value: Any) = cache.write(key, value)

    fun <T : Any> load(key: String, type: Class<T>): Observable<T> =
        Observable.defer { cache.read<T>(key, type)?.let { Observable.just(it) } ?: Observable.empty() }.subscribeOn(scheduler)
}
