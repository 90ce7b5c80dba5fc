/*
 * Gives SettingsPresenterFactory a second name; both names refer to one type.
 */
package nz.co.alvorio.android.module

typealias ChoosePaymentsAmountPresenterFactory = SettingsPresenterFactory
