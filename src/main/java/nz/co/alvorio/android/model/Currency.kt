/*
 * Wraps a dollar float. add returns the plain Float sum, not a new Currency.
 */
package nz.co.alvorio.android.model

/** A dollar amount that sums with another. */
class Currency(private val dollars: Float) {
    fun add(other: Currency) = dollars + other.dollars
}
