/*
 * Gives UpdatePaymentAmountInteractor a second name and makes no new type.
 */
package nz.co.alvorio.android.interactor

typealias PaymentAmountInteractor = UpdatePaymentAmountInteractor
