/*
 * Exposes a statement's used products as a list of UsedProductP4 entries.
 */
package statements

import nz.co.alvorio.android.model.ministatement.UsedProductP4

/** A loaded statement, as the mini statement button hands it to the powerpacks-used list. */
interface MiniStatement {
    fun retrieveAllProducts(): List<UsedProductP4>
}
