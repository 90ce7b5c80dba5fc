/*
 * Declares one injection entry point for the product rates fragment.
 */
package app.rates

import nz.co.alvorio.android.product.rates.ProductRatesFragment

interface ProductRatesInjectorContract {
    fun inject(fragment: ProductRatesFragment)
}
