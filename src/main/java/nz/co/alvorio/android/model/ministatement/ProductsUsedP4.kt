/*
 * Holds a statement period's line items and totals as a MiniStatement. retrieveAllProducts returns
 * only products, so entries in creditsAndRebates are never part of its result.
 */
package nz.co.alvorio.android.model.ministatement

import statements.MiniStatement

/** A period's statement: the powerpacks and other products used, concessions, and the totals the API sends. */
class ProductsUsedP4 : MiniStatement {
    var products: List<UsedProductP4> = emptyList()
    var creditsAndRebates: List<UsedProductP4> = emptyList()
    var totalCost = 0f
    var totalSavingsPrice = 0f
    var usageRebateTotal = 0f
    var concessionTotal = 0f
    var feedInTotal = 0f

    override fun retrieveAllProducts() = products
}
