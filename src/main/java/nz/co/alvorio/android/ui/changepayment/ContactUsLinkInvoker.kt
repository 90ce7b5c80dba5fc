/*
 * Forwards each call to whatever onContactUsLinkClicked the adapter holds at that moment.
 */
package nz.co.alvorio.android.ui.changepayment

internal class ContactUsLinkInvoker(private val adapter: ChangePaymentDateAdapter) : () -> Unit {
    override fun invoke() = adapter.onContactUsLinkClicked()
}
