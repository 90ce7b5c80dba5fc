/*
 * Gives PaymentPresenterFactory a second name; both refer to the same type.
 */
package nz.co.alvorio.android.module

typealias MakePaymentPresenterFactory = PaymentPresenterFactory
