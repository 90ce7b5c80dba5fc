/*
 * Gives AdjustPaymentsAmountPresenter a second name, and both names denote one class.
 */
package nz.co.alvorio.android.presenter

typealias ChoosePaymentsAmountPresenter = AdjustPaymentsAmountPresenter
