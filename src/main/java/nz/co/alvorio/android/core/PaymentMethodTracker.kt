/*
 * Reads account and cart from AppState on each call, so they follow any new selection.
 */
package nz.co.alvorio.android.core

import nz.co.alvorio.android.model.Account

/** The cart's view of the session: the selected account, its cart and how the cart is paid (instant or autopay). */
class PaymentMethodTracker(private val appState: AppState) {
    enum class PaymentChoice { INSTANT, AUTOPAY }

    @JvmField var paymentChoice = PaymentChoice.INSTANT

    /**
     * Declared non-null, so this call throws when no account is selected.
     */
    fun account(): Account = appState.selectedAccount

    fun shoppingCart(): ShoppingCart = appState.currentShoppingCart
}
