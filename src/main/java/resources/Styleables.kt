/*
 * Exposes the account selector's styleable attribute array to Java as a static field.
 */
package resources

import nz.co.alvorio.android.R

object Styleables {
    @JvmField val accountSelectorOverviewView: IntArray = R.styleable.AccountSelectorOverviewView
}
