/*
 * Holds the main preferences fragment, exposed as a plain Java field.
 */
package preferences

import nz.co.alvorio.android.ui.settings.MainPreferenceFragment

class MainPreferenceModule(@JvmField val view: MainPreferenceFragment)
