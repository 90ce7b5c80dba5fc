package nz.co.alvorio.android.presenter

import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.interactor.ShoppingCartInteractor
import nz.co.alvorio.android.ui.shop.ShoppingCartResultsFragment

/** The checkout results screen: the paid cart's lines from appState; binder pays it and empties the cart when the results close. */
class CartResultsPresenter(
    @JvmField val view: ShoppingCartResultsFragment,
    @JvmField val binder: ShoppingCartInteractor,
    @JvmField val appState: AppState,
)
