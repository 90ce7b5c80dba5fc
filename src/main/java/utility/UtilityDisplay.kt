/*
 * Lets a view be cleared and then given electricity or gas entries.
 */
package utility

/** Shows one entry per utility of the properties (electricity, gas). */
interface UtilityDisplay {
    fun clearUtilities()
    fun addElectricity()
    fun addGas()
}
