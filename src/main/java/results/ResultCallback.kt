/*
 * The one hook each result callback implements; the result arrives untyped.
 */
package results

/** Told the result of a launched request. */
interface ResultCallback {
    fun onResult(result: Any?)
}
