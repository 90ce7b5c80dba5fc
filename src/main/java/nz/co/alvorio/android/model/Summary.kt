/*
 * Wraps the payment plan that AdjustPaymentsPresenter reads its adjustment from.
 */
package nz.co.alvorio.android.model

class Summary(val paymentPlan: PaymentPlan)
