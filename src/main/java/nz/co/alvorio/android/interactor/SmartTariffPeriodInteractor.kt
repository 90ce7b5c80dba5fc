/*
 * Gives SmartTariffInteractor a second name and makes no new type.
 */
package nz.co.alvorio.android.interactor

typealias SmartTariffPeriodInteractor = SmartTariffInteractor
