package events

import nz.co.alvorio.android.core.ShoppingCart

/** Posted when the cart changes; change is 0 when a product's dollars change without adding or removing it. */
class AccountUpdatedEvent(val cart: ShoppingCart, val change: Int)
