/*
 * Declares one injection entry point for the your-rates fragment.
 */
package app.injection

import nz.co.alvorio.android.ui.rates.YourRatesFragment

interface YourRatesInjectorContract {
    fun inject(fragment: YourRatesFragment)
}
