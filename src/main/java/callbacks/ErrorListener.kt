/*
 * FailureForwarder casts its listener to this type and passes each failure's exception here.
 */
package callbacks

/** Told of a failed task. */
interface ErrorListener {
    fun onError(error: Exception)
}
