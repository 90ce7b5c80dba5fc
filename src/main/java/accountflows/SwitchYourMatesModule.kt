/*
 * Holds one SwitchYourMatesFragment in a field that Java code reads directly through @JvmField.
 */
package accountflows

import nz.co.alvorio.android.ui.switchyourmates.SwitchYourMatesFragment

class SwitchYourMatesModule(@JvmField val fragment: SwitchYourMatesFragment)
