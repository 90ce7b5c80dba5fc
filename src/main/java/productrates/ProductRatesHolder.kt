/*
 * Holds the Fragment it was created with, readable as a property.
 */
package productrates

import androidx.fragment.app.Fragment

class ProductRatesHolder(val fragment: Fragment)
