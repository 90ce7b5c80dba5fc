/*
 * Gives existing PIN and session classes more names. No alias adds a type.
 */
package nz.co.alvorio.android.interactor

typealias PinPreferences = ProfileInteractor
typealias SavePinInteractor = ProfileInteractor
typealias GetPinInteractor = SessionPreferences
typealias PinSessionInteractor = CredentialValidator
