package nz.co.alvorio.android.presenter

import app.listener.ShopItemHandler
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.ui.shop.ShopFragment

/** The shop list and the session it reads the cart, account and billing periods from. */
class ShopPresenter(override val fragment: ShopFragment, val store: AppState) : ShopItemHandler
