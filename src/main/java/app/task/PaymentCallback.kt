/*
 * Receives a payment outcome as a single integer index.
 */
package app.task

interface PaymentCallback {
    fun onResult(index: Int)
}
