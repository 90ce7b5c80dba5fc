/*
 * Puts the shop list in the container, with the demo flag and a copy of the selected account's
 * products as its arguments. The cart is layered over the list on the back stack. The cart opens
 * either from the shop's own callback or when a product's detail screen returns RESULT_OK. Popping
 * the back stack returns to the list.
 */
package nz.co.alvorio.android.ui.shop

import android.content.Intent
import android.os.Bundle
import android.view.View
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.ui.BaseActivity
import nz.co.alvorio.android.ui.walkthrough.WalkthroughActivity
import nz.co.alvorio.android.ui.widget.sidenavigation.NavigationDrawerFragment

/** Hosts the shop list with the selected account's products, and the cart over it. */
class ShopActivity : BaseActivity(), ShopFragment.ShopCallbacks, NavigationDrawerFragment.NavigationListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop)
        (application as AlvorioApplication).component.inject(this)
        // This runs only without saved state, because after recreation the fragment manager
        // restores the shop fragment itself. With no selected account, the product list is empty.
        savedInstanceState ?: supportFragmentManager.beginTransaction().replace(R.id.container, ShopFragment().apply {
            arguments = Bundle().apply {
                putBoolean("extra_demo", appState.isDemoMode)
                putParcelableArrayList("extra_products", ArrayList(appState.selectedAccount?.products.orEmpty()))
            }
        }).commit()
        // A shopper's first shop opens the walkthrough, once.
        val preferences = (application as AlvorioApplication).component.sharedPreferences.get()
        if (appState.selectedAccount?.experience == "shopper" && !preferences.getBoolean("shopperWalkthroughShown", false)) {
            // The flag is written before the walkthrough starts, so a recreated activity does not
            // open it a second time.
            preferences.edit().putBoolean("shopperWalkthroughShown", true).apply()
            startActivity(Intent(this, WalkthroughActivity::class.java))
        }
    }

    /**
     * This throws if the line has no product model. The launcher's result comes back through
     * handleActivityResult.
     */
    override fun onProductTapped(transitionView: View, product: ShopProduct) = resultLauncher.launch(ProductDetailActivity.newIntent(this, product.product!!))

    /** Buy on a product's detail comes back OK: the cart opens. */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) checkout() else super.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCartOpened() = checkout()

    fun checkout() {
        // It is added to the back stack so Back or popBackStack lands on the shop list again.
        supportFragmentManager.beginTransaction().replace(R.id.container, CartFragment()).addToBackStack(null).commit()
    }

    /** The results' Return goes back to the shop. */
    override fun onNavigationItemSelected(id: Int) {
        supportFragmentManager.popBackStack()
    }
}
