package app.injection

import nz.co.alvorio.android.ui.legal.LegalFragment

/**
 * What ActivityComponent.createAddressStore returns: the legal links injector.
 */
interface AddressStore {
    fun inject(fragment: LegalFragment)
}
