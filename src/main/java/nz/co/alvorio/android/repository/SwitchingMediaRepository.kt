/*
 * Lets code use the name SwitchingMediaRepository for SwitchingRepository.
 */
package nz.co.alvorio.android.repository

typealias SwitchingMediaRepository = SwitchingRepository
