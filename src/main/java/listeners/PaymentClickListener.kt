/*
 * Callback for a payment click, given the clicked item's index.
 */
package listeners

interface PaymentClickListener {
    fun onPaymentClicked(index: Int)
}
