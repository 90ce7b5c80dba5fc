/*
 * Declares the single injection entry point for the legal links fragment.
 */
package app.injection

import nz.co.alvorio.android.ui.legal.LegalFragment

/**
 * What ActivityComponent.createLegalInjector returns: the legal links injector.
 */
interface LegalFragmentInjector {
    fun inject(fragment: LegalFragment)
}
