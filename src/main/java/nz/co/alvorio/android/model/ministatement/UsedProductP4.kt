/*
 * Holds one statement line: a product name and its price, which defaults to zero.
 */
package nz.co.alvorio.android.model.ministatement

class UsedProductP4 {
    var name: String? = null
    var price = 0f
}
