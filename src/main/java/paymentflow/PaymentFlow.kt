/*
 * PaymentFlow is another name for TopUpPaymentPresenter.
 */
package paymentflow

typealias PaymentFlow = nz.co.alvorio.android.ui.paymentoptions.topuppayment.TopUpPaymentPresenter
