/*
 * Caches the Observable per key, so load runs once per key until clear. Synchronized methods keep
 * concurrent calls sharing one result.
 */
package nz.co.alvorio.android.util

import rx.Observable

class ResultCache<K, V>(initialCapacity: Int) {
    private val results = HashMap<K, Observable<V>>(initialCapacity)

    @Synchronized
    fun get(key: K, load: (K) -> Observable<V>): Observable<V> = results.getOrPut(key) { load(key) }

    @Synchronized
    fun clear() = results.clear()
}
