/*
 * Holds the UnableToPayFragment that AppComponent2.createContractStore passes on to a new
 * UnableToPayInjector.
 */
package accountflows

import nz.co.alvorio.android.ui.paymentoptions.unabletopay.UnableToPayFragment

class UnableToPayModule(val fragment: UnableToPayFragment)
