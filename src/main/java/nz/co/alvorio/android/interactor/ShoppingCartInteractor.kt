package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.presenter.CartResultsPresenter

/** Binds the paid cart to the results screen: the lines stay while it shows and leave the cart when it goes. */
class ShoppingCartInteractor {
    private var presenter: CartResultsPresenter? = null

    fun attach(presenter: CartResultsPresenter) {
        this.presenter = presenter
    }

    fun detach() {
        presenter?.appState?.currentShoppingCart?.products?.clear()
        presenter = null
    }
}
