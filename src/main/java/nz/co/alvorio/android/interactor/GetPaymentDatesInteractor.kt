/*
 * Gives PaymentDatesInteractor a second name and makes no new type.
 */
package nz.co.alvorio.android.interactor

typealias GetPaymentDatesInteractor = PaymentDatesInteractor
